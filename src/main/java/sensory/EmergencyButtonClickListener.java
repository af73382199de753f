/*
 * Click listener that sends every click to UnlockView.dialEmergency for the view given to create.
 * The constructor is private, so create is the only way to build one.
 */
package sensory;

import android.view.View;

import com.veldenia.vvlock.ui.widget.UnlockView;

public final class EmergencyButtonClickListener implements View.OnClickListener {
    private final UnlockView view;

    private EmergencyButtonClickListener(UnlockView lockView) {
        view = lockView;
    }

    public static View.OnClickListener create(UnlockView lockView){
        return new EmergencyButtonClickListener(lockView);
    }

    @Override
    public void onClick(View v) {
        UnlockView.dialEmergency(view);
    }
}

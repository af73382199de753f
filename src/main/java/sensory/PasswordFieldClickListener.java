/*
 * Click listener that calls UnlockView.clearPatternAnimation on the captured UnlockView each time
 * the clicked view fires.
 */
package sensory;

import android.view.View;

import com.veldenia.vvlock.ui.widget.UnlockView;

public final class PasswordFieldClickListener implements View.OnClickListener {
    private final UnlockView view;

    private PasswordFieldClickListener(UnlockView lockView) {
        view = lockView;
    }

    public static View.OnClickListener create(UnlockView lockView){
        return new PasswordFieldClickListener(lockView);
    }

    @Override
    public void onClick(View v) {
        UnlockView.clearPatternAnimation(view);
    }
}

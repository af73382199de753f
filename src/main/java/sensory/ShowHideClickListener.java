/*
 * Click listener that forwards each click to UnlockView.onToggleClicked for the UnlockView given
 * to create.
 */
package sensory;

import android.view.View;

import com.veldenia.vvlock.ui.widget.UnlockView;

public final class ShowHideClickListener implements View.OnClickListener {
    private final UnlockView view;

    private ShowHideClickListener (UnlockView lockView) {
        view = lockView;
    }

    public static View.OnClickListener create(UnlockView lockView){
        return new ShowHideClickListener(lockView);
    }

    @Override
    public void onClick(View v) {
        UnlockView.onToggleClicked(view);
    }
}

package sensory;

import android.view.View;

import com.veldenia.vvlock.ui.widget.UnlockView;

/**
 * Click listener that forwards the click to the unlock view's toggle handler and holds no other
 * state.
 */
public final class UnlockViewThirdClickListener implements View.OnClickListener {
    private final UnlockView view;

    private UnlockViewThirdClickListener (UnlockView lockView) {
        view = lockView;
    }

    public static View.OnClickListener create(UnlockView lockView){
        return new UnlockViewThirdClickListener(lockView);
    }

    @Override
    public void onClick(View v) {
        UnlockView.onToggleClicked(view);
    }
}

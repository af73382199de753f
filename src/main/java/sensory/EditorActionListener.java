/*
 * Adapts an UnlockView to TextView's editor-action callback. Each action passes only the key event
 * to the static UnlockView.onEditorAction, and its result decides whether the action counts as
 * handled.
 */
package sensory;

import android.view.KeyEvent;
import android.widget.TextView;

import com.veldenia.vvlock.ui.widget.UnlockView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final UnlockView view;

    private EditorActionListener(UnlockView lockView){
        view = lockView;
    }

    public static TextView.OnEditorActionListener create(UnlockView lockView) {
        return new EditorActionListener(lockView);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The TextView and actionId are ignored.
        return UnlockView.onEditorAction(view, event);
    }
}

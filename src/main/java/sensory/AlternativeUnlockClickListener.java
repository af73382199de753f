/*
 * Turns a click on any view into a submit on the held PINPatternFragment's altUnlocker, followed
 * by hiding that fragment's positive button.
 */
package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;

final public class AlternativeUnlockClickListener implements View.OnClickListener {

    private final PINPatternFragment fragment;

    private AlternativeUnlockClickListener(PINPatternFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call wraps the given fragment in a new instance, returned as a plain
     * View.OnClickListener.
     */
    public static View.OnClickListener create(PINPatternFragment fragment) {
        return new AlternativeUnlockClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The entry is submitted before the positive button is hidden.
        fragment.altUnlocker.onSubmit();
        fragment.setPositiveButtonVisible(false);
    }
}

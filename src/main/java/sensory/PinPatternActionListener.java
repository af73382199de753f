/*
 * Click listener whose only effect is to call PINPatternFragment.beginPatternConfirm with the held
 * fragment; the clicked view is ignored.
 */
package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;

final public class PinPatternActionListener implements View.OnClickListener {

    private final PINPatternFragment fragment;

    private PinPatternActionListener(PINPatternFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call.
     */
    public static View.OnClickListener create(PINPatternFragment fragment) {
        return new PinPatternActionListener(fragment);
    }

    @Override
    public void onClick(View v) {
        PINPatternFragment.beginPatternConfirm(fragment);
    }
}

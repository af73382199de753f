/*
 * Click listener that passes the held fragment to PINPatternFragment.handleBack, whatever view was
 * clicked.
 */
package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;

final public class PinPatternClickListener implements View.OnClickListener {

    private final PINPatternFragment fragment;

    private PinPatternClickListener(PINPatternFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(PINPatternFragment fragment) {
        return new PinPatternClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        PINPatternFragment.handleBack(fragment);
    }
}

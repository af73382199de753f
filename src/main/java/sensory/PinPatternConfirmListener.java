/*
 * Binds one PINPatternFragment to a View.OnClickListener that is obtained through the static
 * factory.
 */
package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;

/**
 * A click calls PINPatternFragment.saveConfirmedPattern on the fragment. The view is ignored.
 */
final public class PinPatternConfirmListener implements View.OnClickListener {

    private final PINPatternFragment fragment;

    private PinPatternConfirmListener(PINPatternFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor makes this factory the only way to get an instance, and it returns
     * the instance as a plain View.OnClickListener.
     */
    public static View.OnClickListener create(PINPatternFragment fragment) {
        return new PinPatternConfirmListener(fragment);
    }

    @Override
    public void onClick(View view) {
        PINPatternFragment.saveConfirmedPattern(fragment);
    }
}

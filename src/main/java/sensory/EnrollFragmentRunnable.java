package sensory;

import com.veldenia.tsapplock.ui.enroll.EnrollFragment;


/**
 * Defers EnrollFragment.updatePromptFor for one fragment and one position.
 */
public final class EnrollFragmentRunnable implements Runnable {
    private final EnrollFragment fragment;
    private final int position;

    private EnrollFragmentRunnable(EnrollFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void run() {
        EnrollFragment.updatePromptFor(this.fragment, this.position);
    }

    /**
     * The position is fixed here and is not read again when run() fires.
     */
    public static Runnable create(EnrollFragment fragment, int i) {
        return new EnrollFragmentRunnable(fragment, i);
    }
}

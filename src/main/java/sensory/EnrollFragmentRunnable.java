/*
 * Defers EnrollFragment.updatePromptFor for one fragment and position. Both are fixed at create
 * time, so the update uses the position as it was when the runnable was made, not when it runs.
 */
package sensory;

import com.veldenia.tsapplock.ui.enroll.EnrollFragment;


public final class EnrollFragmentRunnable implements Runnable {
    private final EnrollFragment fragment;
    private final int position;

    private EnrollFragmentRunnable(EnrollFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        EnrollFragment.updatePromptFor(this.fragment, this.position);
    }

    public static Runnable create(EnrollFragment fragment, int position) {
        return new EnrollFragmentRunnable(fragment, position);
    }
}

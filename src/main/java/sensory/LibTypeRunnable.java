/*
 * Defers LibTypeFragment.setupList for one fragment wherever a Runnable is expected; the fragment
 * reference is held until the runnable is dropped.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.LibTypeFragment;


public final class LibTypeRunnable implements Runnable {
    private final LibTypeFragment fragment;

    private LibTypeRunnable(LibTypeFragment libTypeFragment) {
        this.fragment = libTypeFragment;
    }

    @Override
    public void run() {
        LibTypeFragment.setupList(this.fragment);
    }

    public static Runnable create(LibTypeFragment libTypeFragment) {
        return new LibTypeRunnable(libTypeFragment);
    }
}

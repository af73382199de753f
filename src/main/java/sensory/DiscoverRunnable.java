package sensory;

import com.veldenia.tsapplock.ui.fragments.DiscoverFragment;


/**
 * Defers DiscoverFragment.setUpVideo for one fragment, holding a reference until the runnable
 * is dropped.
 */
public final class DiscoverRunnable implements Runnable {
    private final DiscoverFragment fragment;

    private DiscoverRunnable(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void run() {
        DiscoverFragment.setUpVideo(this.fragment);
    }

    public static Runnable create(DiscoverFragment discoverFragment) {
        return new DiscoverRunnable(discoverFragment);
    }
}

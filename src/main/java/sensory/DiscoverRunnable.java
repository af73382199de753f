package sensory;

import com.veldenia.tsapplock.ui.fragments.DiscoverFragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Defers DiscoverFragment.setupVideoView for one fragment, holding a reference until the runnable
 * is dropped.
 */
public final class DiscoverRunnable implements Runnable {
    private final DiscoverFragment fragment;

    private DiscoverRunnable(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        DiscoverFragment.setupVideoView(this.fragment);
    }

    public static Runnable create(DiscoverFragment discoverFragment) {
        return new DiscoverRunnable(discoverFragment);
    }
}

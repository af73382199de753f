/*
 * Each listener keeps a strong reference to its fragment for as long as the player holds the
 * listener; create returns it typed only as MediaPlayer.OnCompletionListener.
 */
package sensory;

import android.media.MediaPlayer;

import com.veldenia.tsapplock.ui.fragments.DiscoverFragment;


/**
 * Calls onVideoCompleted for the fragment given at creation; the MediaPlayer argument is ignored.
 */
public final class DiscoverCompletionListener implements MediaPlayer.OnCompletionListener {
    private final DiscoverFragment fragment;

    private DiscoverCompletionListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        DiscoverFragment.onVideoCompleted(this.fragment);
    }

    /**
     * Builds a new listener on every call, so two fragments never share one.
     */
    public static MediaPlayer.OnCompletionListener create(DiscoverFragment discoverFragment) {
        return new DiscoverCompletionListener(discoverFragment);
    }
}

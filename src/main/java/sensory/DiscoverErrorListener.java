/*
 * A single shared, stateless MediaPlayer error listener that ignores the player and both error
 * codes and returns whatever DiscoverFragment.onVideoError reports. MediaPlayer treats true as
 * handled and otherwise goes on to its completion listener.
 */
package sensory;

import android.media.MediaPlayer;

import com.veldenia.tsapplock.ui.fragments.DiscoverFragment;


public final class DiscoverErrorListener implements MediaPlayer.OnErrorListener {
    private static final DiscoverErrorListener instance = new DiscoverErrorListener();

    private DiscoverErrorListener() {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return DiscoverFragment.onVideoError();
    }

    public static MediaPlayer.OnErrorListener getInstance() {
        return instance;
    }
}

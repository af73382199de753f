/*
 * Shared, stateless error listener for movie playback. It shows the movie-error message and
 * returns false, and per MediaPlayer a false return makes the player go on to call its completion
 * listener.
 */
package sensory;

import android.media.MediaPlayer;

import com.veldenia.tsapplock.R;

public final class MovieErrorListener implements MediaPlayer.OnErrorListener {
	private static final MovieErrorListener INSTANCE = new MovieErrorListener();
	private MovieErrorListener() {}
	public static MediaPlayer.OnErrorListener getInstance() {
		return INSTANCE;
	}
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		BindingAdapters.showMessage(R.string.discover_movie_error);
		return false;
	}
}

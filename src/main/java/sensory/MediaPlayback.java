/*
 * Plays user media items by integer id through one reusable MediaPlayer. Each stop, completion or
 * load failure is reported to a PlaybackCallback, which also supplies the media for an id.
 * createPlayer must run before play, and release frees the player until createPlayer is called
 * again. playingId tracks the loaded item, with -1 meaning none.
 */
package sensory;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.UserMedia;

import java.io.IOException;

public final class MediaPlayback implements MediaPlayer.OnCompletionListener, PlaybackControl {
    public PlaybackCallback callback;
    private MediaPlayer player;
    private int playingId = -1;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (this.callback != null) {
            this.callback.onPlaybackEnded(this.playingId);
        }
        // Clearing the id makes a later play of the same item reload it from the start instead of
        // resuming.
        this.playingId = -1;
    }

    @Override
    public final void play(int id) {
        // Without a callback there is no way to look up media, so the request is ignored.
        if (this.callback == null) return;

        try {
            // The same id resumes the already prepared item, for example after pause.
            if (this.playingId == id) {
                this.player.start();
            } else {
                this.stopCurrent();

                UserMedia media = this.callback.getMedia(id);

                this.playingId = id;
                this.player.reset();
                // A non-empty name is used as the data source path; otherwise the media's URI is
                // opened through the application context.
                if (!TextUtils.isEmpty(media.name)) {
                    this.player.setDataSource(media.name);
                } else {
                    this.player.setDataSource(VVApplication.instance.getApplicationContext(), media.uri);
                }
                // prepare blocks the calling thread until the source is ready.
                this.player.prepare();
                this.player.start();
            }
        } catch (IOException e) {
            this.callback.onPlaybackEnded(this.playingId);
            this.playingId = -1;
            e.printStackTrace();
        }
    }

    private void stopCurrent() {
        // Only a playing item is reported and stopped; a paused one keeps its id until the next
        // load resets the player.
        if (this.player.isPlaying()) {
            this.callback.onPlaybackEnded(this.playingId);
            this.player.stop();
            this.playingId = -1;
        }
    }

    @Override
    public final void pause() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public final void release() {
        if (this.player != null) {
            this.stopCurrent();
            this.player.setOnCompletionListener(null);
            this.player.release();
            this.player = null;
        }
    }

    public final void createPlayer() {
        if (this.player == null) {
            this.player = new MediaPlayer();
            this.player.setOnCompletionListener(this);
        }
    }

    public interface PlaybackCallback {
        void onPlaybackEnded(int id);

        UserMedia getMedia(int id);
    }
}

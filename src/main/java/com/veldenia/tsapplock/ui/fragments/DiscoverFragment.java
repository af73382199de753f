/*
 * Plays a bundled video with a single floating button that toggles play and pause and swaps its
 * icon to match. After the view is created, a DiscoverRunnable is posted to run 300 ms later.
 * setUpVideo loads the raw resource and attaches error and completion listeners, and onVideoError
 * and onVideoCompleted show a message and reset the button. Pausing the fragment stops any
 * playback and resets the icon.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldenia.tsapplock.R;

import sensory.DiscoverCompletionListener;
import sensory.DiscoverErrorListener;
import sensory.DiscoverRunnable;
import sensory.BindingAdapters;
import sensory.LauncherHelper;
import sensory.TabHostFragment;

public class DiscoverFragment extends TabHostFragment {

    @Bind(R.id.discover_play_movie_fab)
    FloatingActionButton playMovieFab;

    @Bind(R.id.video_view)
    VideoView videoView;

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // A Handler created here uses the calling thread's looper, which in onViewCreated is the
        // main thread, so the runnable runs on the UI thread after 300 ms.
        new Handler().postDelayed(DiscoverRunnable.create(this), 300);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The icon is reset only when the video was playing; after a pause through the button it
        // already shows play.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            updatePlayButton(false);
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_discover;
    }

    @OnClick(R.id.discover_play_movie_fab)
    public void onPlayPauseMovie() {
        // The icon is set from the state before the toggle: pausing a playing video shows the play
        // icon, and starting a stopped one shows pause.
        boolean isPlaying = videoView.isPlaying();
        updatePlayButton(!isPlaying);
        if (isPlaying) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    private void updatePlayButton(final boolean isPlaying) {
        if (!isPlaying) {
            playMovieFab.setImageResource(android.R.drawable.ic_media_play);
        } else {
            playMovieFab.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Loads the bundled video into the video view.
     */
    public static void setUpVideo(DiscoverFragment fragment) {
        Uri uri = LauncherHelper.getResourceUri(R.raw.applock, fragment.getContext());
        // Passing null removes any media controller, so the floating button is the only playback
        // control.
        fragment.videoView.setMediaController(null);
        fragment.videoView.setVideoURI(uri);
        fragment.videoView.setOnErrorListener(DiscoverErrorListener.getInstance());
        fragment.videoView.setOnCompletionListener(DiscoverCompletionListener.create(fragment));
        fragment.videoView.requestFocus();
    }

    public static boolean onVideoError() {
        BindingAdapters.showMessage(R.string.discover_movie_error);
        // When a MediaPlayer error listener returns false, VideoView goes on to call the
        // completion listener as well.
        return false;
    }

    public static void onVideoCompleted(DiscoverFragment fragment) {
        fragment.updatePlayButton(false);
    }
}

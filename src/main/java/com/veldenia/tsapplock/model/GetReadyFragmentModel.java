/*
 * Drives the get-ready guide screen through three steps: an intro scroll view, a video with
 * playback controls, and a final screen. showStep makes at most one step's view visible and sets
 * the navigation bar and skip text to match. Showing the video step also flips playback.
 * togglePlayback, seekVideo and stopVideo act on that same video view. The views binding must be
 * assigned before any method runs, and every showStep call marks the shared flow manager's
 * enrollment guide as started.
 */
package com.veldenia.tsapplock.model;

import android.view.View;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.managers.WizardFlowManager;

import sensory.BindingAdapters;
import sensory.GetReadyFragmentBinding;
import com.squareup.otto.Bus;

/**
 * Model for the video guide layout.
 */
public final class GetReadyFragmentModel {
    public final WizardFlowManager flowManager;
    /**
     * Not set by the constructor, but every method reads it, so it must be assigned from outside
     * before first use.
     */
    public GetReadyFragmentBinding views;
    public final Bus bus;

    public enum GuideStep {
        START, VIDEO, FINAL
    }


    public GetReadyFragmentModel(WizardFlowManager flowManager, Bus bus) {
        this.flowManager = flowManager;
        this.bus = bus;
    }

    public final void showStep(GuideStep step) {
        // Stays null in the default branch, so in that case none of the three step views is shown.
        View shown = null;
        boolean toolbarShown;
        boolean skipShown;

        switch (step) {
            case START:
                shown = views.scrollView;
                skipShown = false;
                toolbarShown = false;
                break;
            case VIDEO:
                shown = views.videoView;
                skipShown = true;
                toolbarShown = true;
                break;
            case FINAL:
                shown = views.videoFinalScreen;
                skipShown = false;
                toolbarShown = true;
                break;
            default:
                skipShown = false;
                toolbarShown = true;
        }

        BindingAdapters.setVisible(views.scrollView, shown == views.scrollView);

        final boolean videoViewVisible = shown == views.videoView;
        BindingAdapters.setVisible(views.videoView, videoViewVisible);
        // Each call with the video step flips playback, so showing the video step again while the
        // video plays pauses it.
        if (videoViewVisible) {
            togglePlayback();
        }

        BindingAdapters.setVisible(views.navigationBar, toolbarShown);
        BindingAdapters.setVisible(views.videoFinalScreen, shown == views.videoFinalScreen);
        BindingAdapters.setVisible(views.skipText, skipShown);

        // Set on every call, whichever step is shown.
        flowManager.enrollGuideStatus = WizardFlowManager.ViewEnrollGuideStatus.STARTED;
    }

    /**
     * Read and cleared only by togglePlayback; nothing in this class sets it to true.
     */
    public boolean videoStartPending;

    public final void togglePlayback() {
        // The flag is cleared before showStep(VIDEO), which calls back into this method. Without
        // that, the two would recurse without end. That call starts the video and shows the pause
        // icon, so the toggle below is skipped.
        if (videoStartPending) {
            videoStartPending = false;
            showStep(GuideStep.VIDEO);
            views.videoView.start();
            return;
        }

        if (!views.videoView.isPlaying()) {
            views.startButton.setImageResource(R.drawable.ic_pause);
            views.videoView.start();
        } else {
            views.startButton.setImageResource(R.drawable.ic_play);
            views.videoView.pause();
        }
    }

    public final void seekVideo(boolean forward) {
        if (forward) {
            if (views.videoView.canSeekForward()) {
                // Moves by 15000 ms: a position of 40000 becomes 55000 going forward, or 25000
                // going backward.
                views.videoView.seekTo(views.videoView.getCurrentPosition() + 15000);
            }
        } else {
            if (views.videoView.canSeekBackward()) {
                views.videoView.seekTo(views.videoView.getCurrentPosition() - 15000);
            }
        }
    }

    public final void stopVideo() {
        if (views.videoView.isPlaying()) {
            // The icon is reset to play only when the video was playing; otherwise nothing
            // changes.
            views.videoView.stopPlayback();
            views.startButton.setImageResource(R.drawable.ic_play);
        }
    }
}

/*
 * Binds the discover screen's play button and video view into the fragment and makes a debounced
 * click on the button call onPlayPauseMovie. unbind nulls both fields; the click listener stays on
 * the button.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discover_play_movie_fab, "field 'playMovieFab' and method 'onPlayPauseMovie'");
    target.playMovieFab = finder.castView(view, R.id.discover_play_movie_fab, "field 'playMovieFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPlayPauseMovie();
      }
    });
    // The video view gets no listener here; its error and completion listeners are set when the
    // video is loaded.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    target.playMovieFab = null;
    target.videoView = null;
  }
}

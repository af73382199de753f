/*
 * Binds the date label, waveform group and play/pause frame of one VoiceLibAdapter row, and routes
 * taps on that frame to the holder's onPlayPauseClick, which plays or pauses the item according to
 * the frame's checked state.
 */
package com.veldenia.tsapplock.ui.adapter;

import butterknife.ButterKnife;

public class VoiceLibAdapter$VoiceLibViewHolder$$ViewBinder<T extends VoiceLibAdapter.VoiceLibViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.dateTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.voice_lib_item_date_tv, "field 'dateTv'"), com.veldenia.tsapplock.R.id.voice_lib_item_date_tv, "field 'dateTv'");
        target.waveformView = (com.veldenia.vvlock.ui.widget.WaveformViewGroup) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.voice_lib_item_graph_container, "field 'waveformView'"), com.veldenia.tsapplock.R.id.voice_lib_item_graph_container, "field 'waveformView'");
        android.view.View view;
        // The view is kept in a local because it is both assigned to playPauseChFl and given the
        // click listener.
        view = (android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.voice_lib_item_play, "field 'playPauseChFl'");
        target.playPauseChFl = (com.byoutline.secretsauce.views.CheckableFrameLayout) finder.castView(view, com.veldenia.tsapplock.R.id.voice_lib_item_play, "field 'playPauseChFl'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being debounced, so a quick double tap reaches onPlayPauseClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(android.view.View clickedView) {
                // castParam casts the clicked view to CheckableFrameLayout, the parameter type
                // onPlayPauseClick declares.
                target.onPlayPauseClick((com.byoutline.secretsauce.views.CheckableFrameLayout) finder.castParam(clickedView, "doClick", 0, "onPlayPauseClick", 0));
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the three field references are cleared here.
        target.dateTv = null;
        target.waveformView = null;
        target.playPauseChFl = null;
    }
}

package com.veldenia.tsapplock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.views.CheckableFrameLayout;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.MediaType;
import com.veldenia.vvlock.model.UserMedia;
import com.veldenia.vvlock.ui.widget.WaveformViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import sensory.FileParser;
import sensory.MediaPlayback;
import sensory.PlaybackControl;
import sensory.UserMediaStore;

/**
 * VoiceLibAdapter provides a binding from audio library items to RecyclerView.
 *
 */
public final class VoiceLibAdapter extends RecyclerView.Adapter implements MediaPlayback.PlaybackCallback {

    public UserMediaStore mediaLibrary;

    // audio playback
    final PlaybackControl playbackController;

    private final Context context;

    /** Audio library rendered in the adapter. */
    private ArrayList<UserMedia> mediaList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.voice_lib_list_item, parent, false);
        return new VoiceLibViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VoiceLibViewHolder holder = (VoiceLibViewHolder) viewHolder;
        UserMedia userMedia = getMediaAt(position);
        if (userMedia != null) {
            holder.dateTv.setText(userMedia.toString());

            try {
                // Only PLAYING shows as checked; PAUSED and STOPPED both show unchecked.
                boolean isPlaying = userMedia.audioState == UserMedia.AudioState.PLAYING;
                holder.playPauseChFl.setChecked(isPlaying);
                holder.waveformView.setIsPlaying(isPlaying);
                // Resetting the bars to the shared sample heights and clearing barsBuilt makes
                // rebuildBars build bars for this item.
                holder.waveformView.levels = WaveformViewGroup.sampleHeights;
                holder.waveformView.barsBuilt = false;
                holder.waveformView.rebuildBars();
                // If open throws an IOException, the row still shows this item's play state and
                // bars; only the waveform's player is not replaced.
                holder.waveformView.waveFile = FileParser.open(userMedia.name);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Holds the views of one voice library item. */
    public class VoiceLibViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.voice_lib_item_date_tv) TextView dateTv;
        @Bind(R.id.voice_lib_item_graph_container) WaveformViewGroup waveformView;
        @Bind(R.id.voice_lib_item_play) CheckableFrameLayout playPauseChFl;

        public VoiceLibViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.voice_lib_item_play)
        public void onPlayPauseClick(CheckableFrameLayout frameLayout) {
            int position = getAdapterPosition();
            UserMedia userMedia;
            if (frameLayout.isChecked()) {
                // play audio file for item @ position
                playbackController.play(position);
                // update model for current playing position
                userMedia = getMediaAt(position);
                // getMediaAt returns null for an out-of-range position, which would throw on this
                // assignment.
                userMedia.audioState = UserMedia.AudioState.PLAYING;
            } else {
                // pause current audio file playback
                playbackController.pause();
                // update model for current playing position
                userMedia = getMediaAt(position);
                userMedia.audioState = UserMedia.AudioState.PAUSED;
            }
            // refresh changed view item
            notifyItemChanged(position);
        }


    };

    /**
     * PlaybackCallback looks items up through this method, using the same sorted positions that
     * are passed to play().
     */
    @Override
    public UserMedia getMedia(int position) {
        return getMediaAt(position);
    }

    @Override
    public void onPlaybackEnded(int position) {
        // update model for current playing position
        UserMedia userMedia = getMediaAt(position);
        // The model is marked STOPPED before the row is refreshed, so the rebind shows it
        // unchecked.
        userMedia.audioState = UserMedia.AudioState.STOPPED;
        // refresh changed view item
        Object payload = new Object();
        notifyItemChanged(position, payload);
    }

    public VoiceLibAdapter(Context context, PlaybackControl playbackController) {
        this.context = context;
        this.playbackController = playbackController;
        // Injection must run before the next line, which reads mediaLibrary.
        VVApplication.mainComponent.inject(this);
        mediaList.addAll(mediaLibrary.listMedia(MediaType.AUDIO));
        // sort the media list
        Collections.sort(mediaList, new UserMedia.TimestampComparator());
    }

    /** Returns the item for the given position, or null if position is out-of-range. */
    public UserMedia getMediaAt(int position) {
        return  position < 0 || position >= mediaList.size() ? null : mediaList.get(position);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}

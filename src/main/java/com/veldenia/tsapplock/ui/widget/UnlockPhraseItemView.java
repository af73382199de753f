package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veldenia.tsapplock.R;
import com.veldenia.vvlock.model.UserMedia;

import sensory.BindingAdapters;
import sensory.LauncherHelper;
import sensory.MediaPlayback;
import sensory.UnlockPhraseListItemBinding;
import sensory.ViewUtils;

/**
 * {@code UnlockPhraseItemView} is one preset unlock phrase: a radio button, the phrase and a
 * play/stop button for its sample recording. The phrase and the sample come from the layout
 * attributes; without a sample the play button is hidden.
 */
public class UnlockPhraseItemView extends FrameLayout {

    public String phrase;
    public UserMedia media;
    /**
     * Set by the controller that owns this item before any play click.
     */
    public MediaPlayback playback;

    private UnlockPhraseListItemBinding binding;

    public UnlockPhraseItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public UnlockPhraseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.unlock_phrase_list_item, this, true);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.UnlockPhraseItemView, 0, 0);
        phrase = styledAttributes.getString(R.styleable.UnlockPhraseItemView_phrase);
        final int sample = styledAttributes.getResourceId(R.styleable.UnlockPhraseItemView_phraseSample, 0);
        styledAttributes.recycle();

        if (sample != 0) {
            media = new UserMedia(LauncherHelper.getResourceUri(sample, context));
        }
        ViewUtils.setUnlockPhrase(context, binding.nameText, phrase);
        BindingAdapters.setVisible(binding.checkableRow, media != null);
        binding.setPhraseItem(this);
    }

    public void setChecked(boolean checked) {
        binding.radioButton.setChecked(checked);
    }

    /**
     * Only PLAYING shows the play button as checked.
     */
    public void setAudioState(UserMedia.AudioState audioState) {
        if (media != null) {
            media.audioState = audioState;
        }
        binding.checkableRow.setChecked(audioState == UserMedia.AudioState.PLAYING);
    }
}

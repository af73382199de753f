/*
 * Drives the choose-phrase screen. The user picks one of three preset phrase items or types a
 * custom phrase in an editor, the choice is stored through UnlockPhraseManager, and the given
 * event is posted on the bus once a phrase is set. bind must run before any other instance method,
 * because it fills the binding and the view map those methods read. bind also makes this the
 * playback callback, so finished audio resets the matching item. A selection id of -1 means
 * nothing is chosen and hides the submit button.
 */
package sensory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.veldenia.tsapplock.ui.widget.UnlockPhraseItemView;
import com.veldenia.vvlock.model.UserMedia;

import java.util.HashMap;
import java.util.Map;
import com.squareup.otto.Bus;

/**
 * Class that controls phrase choice view behaviour.
 */
public final class UnlockPhraseController<EVENT> implements MediaPlayback.PlaybackCallback {


    public final MediaPlayback playback;

    public ChoosePhraseBinding binding;
    public final UnlockPhraseManager phraseManager;

    /**
     * Maps each item's view id to its view; built in bind and used to route playback callbacks by
     * view id.
     */
    private Map<Integer, UnlockPhraseItemView> phraseViews;

    private final Bus bus;

    /**
     * Posted unchanged to the bus after each successful submit; the caller chooses its type.
     */
    private final EVENT event;

    public UnlockPhraseController(
            MediaPlayback playback, Bus bus, UnlockPhraseManager phraseManager, EVENT event) {
        this.playback = playback;
        this.bus = bus;
        this.phraseManager = phraseManager;
        this.event = event;
    }

    public final void bind(ChoosePhraseBinding binding) {
        this.binding = binding;
        playback.callback = this;
        phraseViews = new HashMap<>();
        phraseViews.put(R.id.unlock_phrase_item_1, binding.phraseItem1);
        phraseViews.put(R.id.unlock_phrase_item_2, binding.phraseItem2);
        phraseViews.put(R.id.unlock_phrase_item_3, binding.phraseItem3);
        for (UnlockPhraseItemView v : phraseViews.values()) {
            v.playback = playback;
        }
        binding.bottomBar.fab.setOnClickListener(UnlockPhraseClickListener.create(this));
        binding.setViewModel(this);
        // Starts with no item checked, which also hides the submit button.
        selectPhraseItem(-1);
    }

    /**
     * Checks that the phrase given is not empty.
     *
     * @return true if phrase is not empty.
     */
    public static boolean isNotEmpty(CharSequence phrase) {
        return phrase.length() > 0;
    }

    /**
     * Submits current phrase. Posts the event if a phrase is set.
     */
    public final void onSubmit() {
        // While the editor is shown, the typed text is stored before the check below, so it
        // replaces any preset choice made earlier.
        if (isPhraseVisible()) {
            String newPhrase = binding.phraseEditText.getText().toString();
            phraseManager.setUnlockPhrase(newPhrase, true);
        }
        if (phraseManager.isUnlockPhraseSet()) {
            bus.post(event);
            // Clearing the selection after posting leaves no item checked and hides the button.
            selectPhraseItem(-1);
        } else {
            BindingAdapters.showMessage(R.string.didnt_choose_phrase);
        }
    }

    /**
     * Sets the phrase editor state.
     *
     * @param isEditing Whether or not user is editing a phrase.
     */
    public final void setEditing(boolean isEditing) {
        selectPhraseItem(-1);
        // Both modes start with the button hidden; in choose mode selectPhraseItem shows it again
        // once an item is picked.
        BindingAdapters.setVisible(binding.bottomBar.fab, false);
        BindingAdapters.setVisible(binding.chooseContainer, !isEditing);
        BindingAdapters.setVisible(binding.createContainer, isEditing);

        Context c = binding.getRoot().getContext();
        // The root view's context is cast to Activity, so this screen must be hosted directly by
        // an Activity.
        UiHelper.setFullScreen((Activity)c, isEditing);
        if (isEditing) {
            // Entering the editor clears any text typed earlier.
            binding.phraseEditText.setText("");
            UiHelper.showKeyboard(binding.phraseEditText, c);
        } else {
            UiHelper.hideKeyboard(binding.phraseEditText, c);
        }
    }

    public final void selectPhraseItem(int id) {
        // Shown for any id other than -1, even one that matches no item.
        BindingAdapters.setVisible(binding.bottomBar.fab, id != -1);
        for (UnlockPhraseItemView v : phraseViews.values()) {
            if (id == v.getId()) {
                v.setChecked(true);
                // Only the matched item writes its phrase, with false as the second argument where
                // onSubmit passes true. An id that matches no item checks nothing and leaves the
                // stored phrase as it was.
                phraseManager.setUnlockPhrase(v.phrase, false);
            } else {
                v.setChecked(false);
            }
        }
    }

    @Override
    public final UserMedia getMedia(int viewId) {
        // viewId must be one of the three item ids put into the map in bind; any other id gives
        // null here, and reading media from it throws.
        return phraseViews.get(viewId).media;
    }

    @Override
    public final void onPlaybackEnded(int viewId) {
        UnlockPhraseItemView itemView = phraseViews.get(viewId);
        itemView.setAudioState(UserMedia.AudioState.STOPPED);
    }

    private boolean isPhraseVisible() {
        return binding.createContainer.getVisibility() == View.VISIBLE;
    }

    public final boolean handleBackPressed() {
        // Back while editing leaves the editor and returns false; in the choice list nothing
        // changes and it returns true.
        if (isPhraseVisible()) {
            setEditing(false);
            return false;
        } else {
            return true;
        }
    }
}

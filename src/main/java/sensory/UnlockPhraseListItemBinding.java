/*
 * Binds one unlock-phrase list row to an UnlockPhraseItemView. setPhraseItem stores the item and
 * sets a dirty bit. executeBindings, run by the framework, copies and clears the bits under the
 * lock and attaches a cached click listener to the checkable row. On click, the listener reads the
 * row's checked state and either plays the item's phrase by id or pauses playback. It then updates
 * the item's audio state to match.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.byoutline.secretsauce.views.CheckableFrameLayout;
import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.UnlockPhraseItemView;
import com.veldenia.vvlock.model.UserMedia;

public final class UnlockPhraseListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.choose_phrase_rbtn, 2);
        sparseViewIds.put(R.id.choose_phrase_name_tv, 3);
        sparseViewIds.put(R.id.choose_phrase_sound_iv, 4);
    }
    /**
     * Bit 1 means the item changed and bit 2 means a full rebind, set by the constructor and
     * invalidateAll. executeBindings acts on either (mask 3).
     */
    private long mDirtyFlags = -1L;
    public final CustomFontTextView nameText;
    public final CheckableFrameLayout checkableRow;
    public final AppCompatRadioButton radioButton;
    public final ImageView soundIcon;
    private final LinearLayout rootLayout;

    private UnlockPhraseItemView item;

    private PhraseClickListener phraseClickListener;

    private UnlockPhraseListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 and 1 are tagged and have their tags cleared. The radio button, name text and
        // sound icon are found by id into slots 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds);
        this.nameText = (CustomFontTextView) bindings[3];
        this.checkableRow = (CheckableFrameLayout) bindings[1];
        this.checkableRow.setTag(null);
        this.radioButton = (AppCompatRadioButton) bindings[2];
        this.soundIcon = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setPhraseItem(UnlockPhraseItemView PhraseItem) {
        this.item = PhraseItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnlockPhraseItemView item = this.item;
        PhraseClickListener android2ViewViewOnClickListener = null;

        if ((dirtyFlags & 3) != 0) {

                // The one listener object is reused across passes and only its item is repointed,
                // so rebinding to another item keeps the same listener instance.
                if (item != null) {
                    if (phraseClickListener == null) {
                        phraseClickListener = new PhraseClickListener();
                    }
                    phraseClickListener.item = item;
                    android2ViewViewOnClickListener = item == null ? null : phraseClickListener;
                }
        }
        // With a null item the row's click listener is cleared.
        if ((dirtyFlags & 3) != 0) {
            this.checkableRow.setOnClickListener(android2ViewViewOnClickListener);
        }
    }
    public static UnlockPhraseListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/unlock_phrase_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnlockPhraseListItemBinding(bindingComponent, view);
    }
    public static final class PhraseClickListener implements View.OnClickListener{
        UnlockPhraseItemView item;

        @Override
        public final void onClick(View arg0) {
            // This is the item from the last binding pass. It is non-null, because the listener is
            // only attached with a non-null item.
            UnlockPhraseItemView item = this.item;
            // The cast holds because this listener is only attached to checkableRow. Example: a
            // checked row calls play with the item's id and marks the item PLAYING, while an
            // unchecked row pauses and marks it PAUSED.
            if (((CheckableFrameLayout) arg0).isChecked()) {
                item.playback.play(item.getId());
                item.setAudioState(UserMedia.AudioState.PLAYING);
            } else {
                // pause() takes no id, so it stops the player as a whole rather than one phrase.
                item.playback.pause();
                item.setAudioState(UserMedia.AudioState.PAUSED);
            }
            }
    }
}

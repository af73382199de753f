/*
 * Binds the unlock-phrase choosing screen to one UnlockPhraseController: three phrase items, a
 * title, an edit text and the included bottom bar. setViewModel stores the controller and sets bit
 * 2, bit 4 marks a full bind, and bit 1 is raised by the change callback for observer slot 0. On
 * bit 2 or 4, executeBindings points four cached listener objects at the controller and attaches
 * them, replacing the edit text's tracked text watcher, then runs the bottom bar's pending
 * bindings. The listeners forward clicks, editor actions and text changes to the controller, and
 * the text watcher shows or hides a floating button.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ListenerUtil;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.UnlockPhraseItemView;

public final class ChoosePhraseBinding extends ViewDataBinding {
   /**
    * Nested binding for the included bottom bar at slot 6.
    */
   public final TutorialPagerBinding bottomBar;
   public final CustomFontTextView titleText;
   public final LinearLayout chooseContainer;
   public final LinearLayout createContainer;
   public final AppCompatEditText phraseEditText;
   public final UnlockPhraseItemView phraseItem1;
   public final UnlockPhraseItemView phraseItem2;
   public final UnlockPhraseItemView phraseItem3;
   private final RelativeLayout rootLayout;
   /**
    * Nine slots: six tagged views, the include at 6, and the two containers found by id at 7 and
    * 8.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   private ConfirmListener confirmListener;
   private PhraseItemClickListener clickListener;
   private EditorActionListener editorActionListener;
   private PhraseTextWatcher textWatcherCallback;
   private UnlockPhraseController viewModel;

   static {
      // The include sits on the root view, slot 0, and its binding lands at slot 6.
      sIncludes.setIncludes(0, new String[]{"bottom_bar"}, new int[]{6}, new int[]{R.layout.bottom_bar});
      sViewsWithIds = new SparseIntArray();
      // These containers are found by resource id, not by binding tag, so the constructor does not
      // clear their tags.
      sViewsWithIds.put(R.id.choose_unlock_phrase_container_ll, 7);
      sViewsWithIds.put(R.id.create_unlock_phrase_container_ll, 8);
   }

   private ChoosePhraseBinding(DataBindingComponent component, View root) {
      // One observer slot, matching the single case of onFieldChange.
      super(component, root, 1);
      this.mDirtyFlags = -1L;
      Object[] bindings = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
      this.bottomBar = (TutorialPagerBinding)bindings[6];
      this.titleText = (CustomFontTextView)bindings[4];
      this.titleText.setTag((Object)null);
      this.chooseContainer = (LinearLayout)bindings[7];
      this.createContainer = (LinearLayout)bindings[8];
      this.phraseEditText = (AppCompatEditText)bindings[5];
      this.phraseEditText.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.phraseItem1 = (UnlockPhraseItemView)bindings[1];
      this.phraseItem1.setTag((Object)null);
      this.phraseItem2 = (UnlockPhraseItemView)bindings[2];
      this.phraseItem2.setTag((Object)null);
      this.phraseItem3 = (UnlockPhraseItemView)bindings[3];
      this.phraseItem3.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         // Bit 4 is the full-bind bit and is part of the 6 mask tested in executeBindings.
         this.mDirtyFlags = 4L;
      }

      this.bottomBar.invalidateAll();
      this.requestRebind();
   }

   /**
    * Slot 0 handler: field id 0 sets bit 1 and reports the change handled; any other id reports
    * false.
    */
   private boolean onPhraseChanged(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         result = handled;
      default:
         return result;
      }
   }

   public static ChoosePhraseBinding bind(View view, DataBindingComponent component) {
      // Rejects a view not tagged as this layout's root.
      if(!"layout/fragment_choose_phrase_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChoosePhraseBinding(component, view);
      }
   }

   public static ChoosePhraseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The root is not attached to parent; parent only supplies layout parameters.
      return (ChoosePhraseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_phrase, parent, false, DataBindingUtil.getDefaultComponent());
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.bottomBar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      boolean pending = true;
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return pending;
         }
      }

      // With no flags of its own, the answer depends on the bottom bar alone.
      if(!this.bottomBar.hasPendingBindings()) {
         pending = false;
      }

      return pending;
   }

   public final void setViewModel(UnlockPhraseController viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // The controller is not observed, so only bit 2 records the change.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Accepts no variable id; the typed setter is the only way to set the view model.
      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      // Only slot 0 is routed; any other slot reports no change.
      switch(localFieldId) {
      case 0:
         changed = this.onPhraseChanged(fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   protected final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Reads and clears the flags together under the lock, so a concurrent change is left for
         // the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      UnlockPhraseController viewModelValue = this.viewModel;
      EditorActionListener editorCallback = null;
      TextChangeBindings.OnTextChanged textChangedCallback;
      ConfirmListener confirmCallback;
      PhraseItemClickListener itemClickCallback;
      // 6 is 4 | 2. With a null view model the block is skipped, all four callbacks stay null and
      // the views below lose their listeners; editorCallback starts as null for that case.
      if((6L & dirtyFlags) != 0L && viewModelValue != null) {
         PhraseTextWatcher textWatcherInstance;
         // Cached once; each rebind only replaces its handler.
         if(this.textWatcherCallback == null) {
            textWatcherInstance = new PhraseTextWatcher();
            this.textWatcherCallback = textWatcherInstance;
         } else {
            textWatcherInstance = this.textWatcherCallback;
         }

         textWatcherInstance.handler = viewModelValue;
         if(viewModelValue != null) {
            textChangedCallback = textWatcherInstance;
         } else {
            textChangedCallback = null;
         }

         if(this.editorActionListener == null) {
            editorCallback = new EditorActionListener();
            this.editorActionListener = editorCallback;
         } else {
            editorCallback = this.editorActionListener;
         }

         editorCallback.handler = viewModelValue;
         if(viewModelValue == null) {
            editorCallback = null;
         }

         if(this.clickListener == null) {
            itemClickCallback = new PhraseItemClickListener();
            this.clickListener = itemClickCallback;
         } else {
            itemClickCallback = this.clickListener;
         }

         itemClickCallback.handler = viewModelValue;
         if(viewModelValue == null) {
            itemClickCallback = null;
         }

         if(this.confirmListener == null) {
            confirmCallback = new ConfirmListener();
            this.confirmListener = confirmCallback;
         } else {
            confirmCallback = this.confirmListener;
         }

         confirmCallback.handler = viewModelValue;
         if(viewModelValue == null) {
            confirmCallback = null;
         }
      } else {
         confirmCallback = null;
         itemClickCallback = null;
         textChangedCallback = null;
      }

      if((6L & dirtyFlags) != 0L) {
         this.titleText.setOnClickListener(confirmCallback);
         this.phraseEditText.setOnEditorActionListener(editorCallback);
         TextView editText = this.phraseEditText;
         TextChangeBindings.TextChangedWatcher watcher = null;
         // A new adapter watcher wraps the cached callback on each rebind; when the callback is
         // null, no watcher is added.
         if(textChangedCallback != null) {
            watcher = new TextChangeBindings.TextChangedWatcher(textChangedCallback);
         }

         // Swaps the previously tracked watcher for the new one.
         TextWatcher previous = ListenerUtil.trackListener(editText, watcher, com.android.databinding.library.baseAdapters.R.id.textWatcher);
         // Removing the previous watcher keeps exactly one attached. Without this, every rebind
         // would add another watcher and each text change would be handled several times.
         if(previous != null) {
            editText.removeTextChangedListener(previous);
         }

         if(watcher != null) {
            editText.addTextChangedListener(watcher);
         }

         // One listener serves all three items and tells them apart by view id.
         this.phraseItem1.setOnClickListener(itemClickCallback);
         this.phraseItem2.setOnClickListener(itemClickCallback);
         this.phraseItem3.setOnClickListener(itemClickCallback);
      }

      // Runs after the views here are updated, so the bottom bar settles in the same pass.
      this.bottomBar.executePendingBindings();
   }

   public static final class ConfirmListener implements View.OnClickListener {
      UnlockPhraseController handler;

      @Override
      public final void onClick(View view) {
         // Clicking the title only switches the controller into editing mode.
         this.handler.setEditing(true);
      }
   }

   public static final class EditorActionListener implements TextView.OnEditorActionListener {
      UnlockPhraseController handler;

      @Override
      public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
         UnlockPhraseController controller = this.handler;
         boolean submit;
         // A null event comes from the keyboard action button. For a key event only ACTION_UP
         // submits, so one key press submits once. Empty text never submits.
         if((event == null || event.getAction() == KeyEvent.ACTION_UP) && UnlockPhraseController.isNotEmpty(view.getText())) {
            submit = true;
         } else {
            submit = false;
         }

         if(submit) {
            controller.onSubmit();
         }

         // Returns false so the action is not reported as consumed and the editor's default
         // handling still runs.
         return false;
      }
   }

   public static final class PhraseItemClickListener implements View.OnClickListener {
      UnlockPhraseController handler;

      @Override
      public final void onClick(View view) {
         // Passes the clicked item's view id; the controller decides the selection from which of
         // the three items was clicked.
         this.handler.selectPhraseItem(view.getId());
      }
   }

   public static final class PhraseTextWatcher implements TextChangeBindings.OnTextChanged {
      UnlockPhraseController handler;

      @Override
      public final void onTextChanged(CharSequence text) {
         // Runs on every text change and shows the controller binding's bottom-bar fab only while
         // the text is non-empty.
         BindingAdapters.setVisible(this.handler.binding.bottomBar.fab, UnlockPhraseController.isNotEmpty(text));
      }
   }
}

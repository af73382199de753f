/*
 * Binds the face-visibility preference block. The face visibility held by the observed
 * AdvancedSettings decides which of the cross, mask and normal check boxes is checked, and every
 * update also hides the auto check box and the divider. setVisibility registers the field in
 * observer slot 0, so later value changes come back through onFieldChange. That change, or
 * invalidateAll, schedules executeBindings, which reads the settings once and writes all the
 * views.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.veldenia.tsapplock.model.FaceVisibility;
import com.veldenia.tsapplock.ui.widget.FaceVisibilityCheckBox;

/**
 * Binds one observable AdvancedSettings to four check boxes. Bit 1 means the observed field
 * changed. Bit 2 is the initial full-bind bit set by invalidateAll.
 */
public final class FaceVisibilityPreferenceBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   public final FaceVisibilityCheckBox autoCheckbox;
   public final FaceVisibilityCheckBox crossCheckbox;
   public final FaceVisibilityCheckBox maskCheckbox;
   public final FaceVisibilityCheckBox normalCheckbox;
   private final LinearLayout container;
   private final View divider;
   private long mDirtyFlags;
   private ObservableField<AdvancedSettings> visibility;

   private FaceVisibilityPreferenceBinding(DataBindingComponent component, View root) {
      super(component, root, 1);
      // Overwritten at once by invalidateAll below, which leaves only the full-bind bit.
      this.mDirtyFlags = -1L;
      // Six slots: the root at 0, check boxes at 1, 2, 4 and 5, and the divider at 3.
      Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
      this.autoCheckbox = (FaceVisibilityCheckBox)bindings[4];
      this.autoCheckbox.setTag((Object)null);
      this.crossCheckbox = (FaceVisibilityCheckBox)bindings[5];
      this.crossCheckbox.setTag((Object)null);
      this.maskCheckbox = (FaceVisibilityCheckBox)bindings[2];
      this.maskCheckbox.setTag((Object)null);
      this.normalCheckbox = (FaceVisibilityCheckBox)bindings[1];
      this.normalCheckbox.setTag((Object)null);
      this.container = (LinearLayout)bindings[0];
      this.container.setTag((Object)null);
      this.divider = (View)bindings[3];
      this.divider.setTag((Object)null);
      this.setRootTag(root);
      // Schedules the first pass before any field is set; with no field, that pass unchecks all
      // three boxes.
      this.invalidateAll();
   }

   /**
    * Field id 0 sets bit 1 and reports the change handled; any other id reports false.
    */
   private boolean onVisibilityChanged(int fieldId) {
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

   public static FaceVisibilityPreferenceBinding bind(View view, DataBindingComponent component) {
      // Rejects a view not tagged as this layout's root.
      if(!"layout/face_visibility_preference_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FaceVisibilityPreferenceBinding(component, view);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Sets only bit 2; the 3 mask in executeBindings treats it the same as a field change.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      // There are no included layouts, so only this binding's own flags count.
      synchronized(this) {
         boolean pending;
         if(this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   public final void setVisibility(ObservableField<AdvancedSettings> visibility) {
      // Moves observer slot 0 to the new field; later changes to it arrive as localFieldId 0 and
      // set bit 1.
      this.updateRegistration(0, visibility);
      this.visibility = visibility;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Accepts no variable id; setVisibility is the only way in.
      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onVisibilityChanged(fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   protected final void executeBindings() {
      boolean cross;
      boolean mask;
      boolean normal;
      long dirtyFlags;
      // The labelled block lets the MASK case leave with mask set to true; every other path falls
      // through to mask = false below.
      resolve: {
         synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
         }

         ObservableField<AdvancedSettings> visibilityField = this.visibility;
         // 3 is 2 | 1, so either a field change or a full bind recomputes the states.
         if((3L & dirtyFlags) != 0L) {
            AdvancedSettings settings;
            if(visibilityField != null) {
               settings = visibilityField.get();
            } else {
               settings = null;
            }

            FaceVisibility faceVisibility;
            // A null field, null settings or a null visibility leaves all three booleans false.
            if(settings != null) {
               faceVisibility = settings.getFaceVisibility();
            } else {
               faceVisibility = null;
            }

            // Compared by identity, so at most one of the three flags ends up true. Example:
            // NORMAL gives cross false and normal true, then falls through to mask false.
            if(faceVisibility == FaceVisibility.CROSS) {
               cross = true;
            } else {
               cross = false;
            }

            if(faceVisibility == FaceVisibility.NORMAL) {
               normal = true;
            } else {
               normal = false;
            }

            if(faceVisibility == FaceVisibility.MASK) {
               mask = true;
               break resolve;
            }
         } else {
            // These values go unused when no bit is set, because the view updates below are
            // skipped too.
            normal = false;
            cross = false;
         }

         mask = false;
      }

      if((dirtyFlags & 3L) != 0L) {
         // The auto box and the divider are hidden on every update, whatever the settings hold.
         BindingAdapters.setVisible(this.autoCheckbox, false);
         this.crossCheckbox.setChecked(cross);
         this.maskCheckbox.setChecked(mask);
         this.normalCheckbox.setChecked(normal);
         BindingAdapters.setVisible(this.divider, false);
      }
   }
}

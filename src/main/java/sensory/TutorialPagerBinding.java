/*
 * Binding for a layout with several root views holding a floating action button, a frame container
 * and a pager indicator, with no variables or observed fields. It maps those views and exposes
 * them as fields; its single dirty bit only records that a pass is due, and executeBindings just
 * clears it.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.PagerIndicator;

public final class TutorialPagerBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * The pager indicator is found by resource id at slot 2, so its tag is left alone.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   public final FloatingActionButton fab;
   public final FrameLayout container;
   public final PagerIndicator pagerIndicator;

   static {
      sViewsWithIds.put(R.id.pager_indicator, 2);
   }

   public TutorialPagerBinding(DataBindingComponent component, View[] roots) {
      // The first root serves as this binding's root, and there are zero observer slots.
      super(component, roots[0], 0);
      this.mDirtyFlags = -1L;
      // Every root is scanned into the same array, so each view lands at its fixed index whichever
      // root holds it. Sized 3 because the highest view index mapped is 2, the pager indicator.
      Object[] bindings = mapBindings(component, roots, 3, sIncludes, sViewsWithIds);
      this.fab = (FloatingActionButton)bindings[1];
      this.fab.setTag(null);
      this.container = (FrameLayout)bindings[0];
      this.container.setTag(null);
      this.pagerIndicator = (PagerIndicator)bindings[2];
      // Every root view of the merged layout points back to this binding.
      this.setRootTag(roots);

      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 1 is the only bit this binding uses.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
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

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observer slots are registered, so no change is ever routed here.
      return false;
   }

   @Override
   protected final void executeBindings() {
      // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings reports
      // false.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}

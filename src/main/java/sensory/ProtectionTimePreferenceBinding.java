/*
 * Binds the protection-time preference layout to an AppLockPreferenceController by giving the
 * SnappyRecyclerView a period-selection listener. The constructor calls invalidateAll to set the
 * full-rebind bit, and setViewModel sets bit 1. executeBindings, run by the framework, copies and
 * clears the bits under the lock and assigns the listener. Both views are found by their binding
 * tags, so no id table is needed.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.veldenia.tsapplock.ui.widget.SnappyRecyclerView;

public final class ProtectionTimePreferenceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = null;
        sparseViewIds = null;
    }
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind. executeBindings acts on
     * either (mask 3).
     */
    private long mDirtyFlags = -1L;
    public final SnappyRecyclerView timeRecyclerView;
    private final LinearLayout container;

    private AppLockPreferenceController viewModel;

    private ProtectionTimePreferenceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sparseViewIds);
        this.timeRecyclerView = (SnappyRecyclerView) bindings[1];
        this.timeRecyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    public final void setViewModel(AppLockPreferenceController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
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
        UnlockPeriodSelectionListener viewModelTimeListener = null;
        AppLockPreferenceController viewModel = this.viewModel;

        // Unlike the other bindings here, a new UnlockPeriodSelectionListener wrapping the current
        // controller is built on every pass that sees a bit. A null controller leaves
        // snapperListener null.
        if ((dirtyFlags & 3) != 0) {

                if (viewModel != null) {
                    viewModelTimeListener = new UnlockPeriodSelectionListener(viewModel);
                }
        }
        if ((dirtyFlags & 3) != 0) {
            this.timeRecyclerView.snapperListener = viewModelTimeListener;
        }
    }
    /**
     * The view must carry this layout's binding tag, or a RuntimeException is thrown.
     */
    public static ProtectionTimePreferenceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/protection_time_preference_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProtectionTimePreferenceBinding(bindingComponent, view);
    }
}

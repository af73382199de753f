/*
 * Binds the navigation drawer layout to a GlobalProtectionController and an observable enabled
 * flag. setPresenter and setEnabledState store their values and set dirty bits, and a change
 * inside the registered ObservableField sets the same bit through onFieldChange. executeBindings
 * copies and clears the bits under the lock, attaches a cached toggle listener for the presenter
 * and sets the toggle text to the enable or disable string. It skips setText when the text is
 * already equal. Clicking the toggle starts or stops TaskWatcherService and records the new
 * protection state.
 */
package sensory;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.service.TaskWatcherService;

public final class NavigationDrawerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.menu_items, 2);
    }
    /**
     * Bit 1 means the enabled state or its content changed, bit 2 means the presenter changed and
     * bit 4 means a full rebind. Mask 6 drives the listener and mask 5 drives the text.
     */
    private long mDirtyFlags = -1L;
    public final CustomFontTextView toggleText;
    private final LinearLayout container;
    public final ListView menuList;

    private GlobalProtectionController presenter;

    private ObservableField<Boolean> isEnabledState;

    private ToggleClickListener toggleClickListener;

    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observable local fields. Slot 0 is the enabled-state field
        // registered in setEnabledState.
        super(bindingComponent, root, 1);
        // Slots 0 and 1 are tagged views. The menu list has no binding tag and is found by id into
        // slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds);
        this.toggleText = (CustomFontTextView) bindings[1];
        this.toggleText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.menuList = (ListView) bindings[2];
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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

    /**
     * Bit 2 reaches only the listener branch, so a new presenter leaves the toggle text alone.
     */
    public final void setPresenter(GlobalProtectionController presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public final void setEnabledState(ObservableField<Boolean> EnabledState) {
        // Registered as local field 0, the id that onFieldChange routes to onEnabledChanged.
        updateRegistration(0, EnabledState);
        this.isEnabledState = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so other ids report no change. A true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged(fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(int fieldId) {
        // Only field id 0 marks bit 1. Any other id leaves the flags unchanged and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence enableText = null;
        ObservableField<Boolean> isEnabledState = this.isEnabledState;
        Boolean enabled = null;
        GlobalProtectionController presenter = this.presenter;
        ToggleClickListener android2ViewViewOnClickListener = null;
        boolean enabledBoolean = false;

        // Example: the first pass has flags 4, so 4 & 6 and 4 & 5 are both non-zero, and both the
        // listener and the text are set.
        if ((dirtyFlags & 6) != 0) {

                // With a null presenter the listener local stays null and the toggle loses its
                // click handler.
                if (presenter != null) {
                    if (toggleClickListener == null) {
                        toggleClickListener = new ToggleClickListener();
                    }
                    toggleClickListener.presenter = presenter;
                    android2ViewViewOnClickListener = presenter == null ? null : toggleClickListener;
                }
        }
        if ((dirtyFlags & 5) != 0) {

                // A missing field and a null value both give enabledBoolean false and enableText
                // null.
                if (isEnabledState != null) {
                    // read isEnabledState.get()
                    enabled = isEnabledState.get();
                }

                    enabledBoolean = ((enabled) != null) ? ((enabled).booleanValue()) : (false);
                if((dirtyFlags & 5) != 0) {
                    if(enabledBoolean) {
                            dirtyFlags |= 16L;
                    }
                    else {
                            dirtyFlags |= 8L;
                    }
                }

                    // True gives the disable string and false gives the enable string. Null gives
                    // null, which clears any text already shown.
                    enableText = ((enabled) != null) ? ((enabled).booleanValue() ? getRoot().getResources().getString(R.string.disable_applock) : getRoot().getResources().getString(R.string.enable_applock)) : (null);
        }
        if ((dirtyFlags & 6) != 0) {
            this.toggleText.setOnClickListener(android2ViewViewOnClickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // only replace the text when its content differs
            TextView textView = this.toggleText;
            CharSequence oldText = textView.getText();
            // A null new text and an empty old text count as equal. The returns below end
            // executeBindings(), so the text update must stay the last step.
            if (enableText != oldText && (enableText != null || oldText.length() != 0)) {
                // Spanned text is compared with equals, and plain text is compared character by
                // character below.
                if (enableText instanceof Spanned) {
                    if (enableText.equals(oldText)) {
                        return;
                    }
                } else {
                    boolean changed;
                    if ((enableText == null) != (oldText == null)) {
                        changed = true;
                    } else if (enableText == null) {
                        changed = false;
                    } else {
                        // Example: an old text of length 6 and a new one of length 7 differ at
                        // once. Equal lengths fall through to the loop, which stops at the first
                        // differing character.
                        int length = enableText.length();
                        changed = length != oldText.length();
                        for (int index = 0; !changed && index < length; index++) {
                            changed = enableText.charAt(index) != oldText.charAt(index);
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                textView.setText(enableText);
            }
        }
    }
    /**
     * Uses the default component set on DataBindingUtil.
     */
    public static NavigationDrawerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_navigation_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationDrawerBinding(bindingComponent, view);
    }
    public static final class ToggleClickListener implements View.OnClickListener{
        GlobalProtectionController presenter;

        @Override
        public final void onClick(View arg0) {
            // This is the presenter set by the last executeBindings pass. The listener is only
            // attached while it is non-null.
            GlobalProtectionController presenter = this.presenter;
            // The target state is the opposite of the presenter's current protectionEnabled value.
            boolean enable = !presenter.protectionEnabled.get().booleanValue();
            Context context = arg0.getContext();
            boolean running = GlobalProtectionController.isTaskWatcherRunning(context);
            // Running and disabling: protection is turned off, the watcher service is stopped and
            // the stopped toast is shown.
            if (running && !enable) {
                presenter.setProtection(false);
                context.stopService(new Intent(context, TaskWatcherService.class));
                Toast.makeText(context, context.getString(R.string.applock_stopped), Toast.LENGTH_SHORT).show();
            } else if (enable) {
                if (running) {
                    BindingAdapters.log("stopping task watcher that was already running");
                    context.stopService(new Intent(context, TaskWatcherService.class));
                }
                presenter.setProtection(true);
                Intent intent = new Intent(context, TaskWatcherService.class);
                intent.putExtra("startReason", presenter.getClass().getCanonicalName());
                context.startService(intent);
                Toast.makeText(context, context.getString(R.string.applock_running), Toast.LENGTH_SHORT).show();
            }
            // The new state is stored, and its observers told, in every branch, including the one
            // that does nothing else.
            presenter.protectionSetter.setProtectionEnabled(enable);
            }
    }
}

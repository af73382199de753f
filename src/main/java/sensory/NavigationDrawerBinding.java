package sensory;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.byoutline.secretsauce.views.CustomFontTextView;
import com.byoutline.shadow.ObservableField;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.service.TaskWatcherService;

/**
 * Binds the drawer's enable/disable toggle. Bit 1 is the observed enabled state, bit 2 the
 * presenter and bit 4 the initial full rebind.
 */
public final class NavigationDrawerBinding extends l  {

    private static final l.b includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.menu_items, 2);
    }
    private long mDirtyFlags = -1L;
    public final CustomFontTextView toggleText;
    private final LinearLayout container;
    public final ListView menuList;

    private GlobalProtectionController presenter;

    private ObservableField<Boolean> isEnabledState;

    private ToggleClickListener toggleClickListener;

    private NavigationDrawerBinding(sensory.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 3, includedLayouts, sparseViewIds);
        this.toggleText = (CustomFontTextView) bindings[1];
        this.toggleText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.menuList = (ListView) bindings[2];
        a(root);
        synchronized(this) {
            // Bit 4 falls inside both masks used below (5 and 6), so the first pass sets both the
            // text and the listener.
            mDirtyFlags = 4L;
        }
        d();
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setPresenter(GlobalProtectionController Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.d();
    }
    public final void setEnabledState(ObservableField<Boolean> EnabledState) {
        // Registered as local field 0, the id that a(int, int) routes to onEnabledChanged.
        a(0, EnabledState);
        this.isEnabledState = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.d();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state dirty and reports a change. Other ids are ignored.
     */
    private boolean onEnabledChanged(int fieldId) {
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
    protected final void b() {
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

        // Mask 6 matches a presenter change or the initial pass.
        if ((dirtyFlags & 6) != 0) {

                if (presenter != null) {
                    if (toggleClickListener == null) {
                        toggleClickListener = new ToggleClickListener();
                    }
                    toggleClickListener.presenter = presenter;
                    android2ViewViewOnClickListener = presenter == null ? null : toggleClickListener;
                }
        }
        // Mask 5 matches an enabled-state change or the initial pass.
        if ((dirtyFlags & 5) != 0) {

                if (isEnabledState != null) {
                    // read isEnabledState.get()
                    enabled = isEnabledState.get();
                }

                    // A null field or a null value counts as disabled.
                    enabledBoolean = ((enabled) != null) ? ((enabled).booleanValue()) : (false);
                if((dirtyFlags & 5) != 0) {
                    if(enabledBoolean) {
                            dirtyFlags |= 16L;
                    }
                    else {
                            dirtyFlags |= 8L;
                    }
                }

                    // The text offers to disable while enabled and to enable while disabled. A
                    // null value yields null text.
                    enableText = ((enabled) != null) ? ((enabled).booleanValue() ? c_2.getResources().getString(R.string.disable_applock) : c_2.getResources().getString(R.string.enable_applock)) : (null);
        }
        if ((dirtyFlags & 6) != 0) {
            this.toggleText.setOnClickListener(android2ViewViewOnClickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // only replace the text when its content differs
            TextView textView = this.toggleText;
            CharSequence oldText = textView.getText();
            // A null new text and an empty old text count as equal. The returns below end b(), so
            // the text update must stay the last step.
            if (enableText != oldText && (enableText != null || oldText.length() != 0)) {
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
    public static NavigationDrawerBinding bind(View view) {
        return bind(view, BindingUtils.getDefaultComponent());
    }

    public static NavigationDrawerBinding bind(View view, sensory.d_2 bindingComponent) {
        if (!"layout/fragment_navigation_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationDrawerBinding(bindingComponent, view);
    }
    public static final class ToggleClickListener implements View.OnClickListener{
        GlobalProtectionController presenter;

        @Override
        public final void onClick(View arg0) {
            GlobalProtectionController presenter = this.presenter;
            // The new state is the inverse of the stored preference. A null preference value
            // throws on unboxing.
            boolean enable = !presenter.enabledPreference.get().booleanValue();
            Context context = arg0.getContext();
            boolean running = GlobalProtectionController.isTaskWatcherRunning(context);
            // Disabling stops the watcher only if it runs. Disabling when it is not running
            // changes nothing here.
            if (running && !enable) {
                presenter.setEnabled(false);
                context.stopService(new Intent(context, TaskWatcherService.class));
                Toast.makeText(context, context.getString(R.string.applock_stopped), Toast.LENGTH_SHORT).show();
            } else if (enable) {
                // A running watcher is stopped first, so the start below runs it afresh with the
                // new reason.
                if (running) {
                    LogHelper.log("stopping task watcher that was already running");
                    context.stopService(new Intent(context, TaskWatcherService.class));
                }
                presenter.setEnabled(true);
                Intent intent = new Intent(context, TaskWatcherService.class);
                // The start reason is the presenter's class name.
                intent.putExtra("startReason", presenter.getClass().getCanonicalName());
                context.startService(intent);
                Toast.makeText(context, context.getString(R.string.applock_running), Toast.LENGTH_SHORT).show();
            }
            // The observer gets the new state in every branch, including the one that does
            // nothing.
            presenter.enabledObserver.onChanged(enable);
            }
    }
}

/*
 * Fills the successful-enrollment dialog content with three HTML-formatted strings. The binding
 * has no variables: the constructor and invalidateAll set the single dirty bit. executeBindings,
 * run by the framework, copies and clears that bit under the lock and passes each string resource
 * to HtmlTextHelper.setHtmlText. The texts are therefore written once per invalidation, not in
 * response to data changes.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;

public final class SuccessfulDialogContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.new_enrollment_info, 4);
    }
    /**
     * Only bit 1 is used. It is set by the constructor and invalidateAll, and no setter exists to
     * set it otherwise.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout contentLayout;
    private final ScrollView scrollView;
    private final CustomFontTextView enrollmentTitle;
    private final CustomFontTextView enrollmentBody1;
    private final CustomFontTextView enrollmentBody2;

    private SuccessfulDialogContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 hold tagged views whose tags are cleared below. The content layout has no
        // binding tag and comes from the id table at slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.enrollmentTitle = (CustomFontTextView) bindings[1];
        this.enrollmentTitle.setTag(null);
        this.enrollmentBody1 = (CustomFontTextView) bindings[2];
        this.enrollmentBody1.setTag(null);
        this.enrollmentBody2 = (CustomFontTextView) bindings[3];
        this.enrollmentBody2.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        if ((dirtyFlags & 1) != 0) {
             // The resource order differs from the field order: the title gets text_1, the first
             // body text_3 and the second body text_2.
             HtmlTextHelper.setHtmlText(this.enrollmentTitle, getRoot().getResources().getString(R.string.successful_enroll_text_1));
             HtmlTextHelper.setHtmlText(this.enrollmentBody1, getRoot().getResources().getString(R.string.successful_enroll_text_3));
             HtmlTextHelper.setHtmlText(this.enrollmentBody2, getRoot().getResources().getString(R.string.successful_enroll_text_2));
        }
    }
    public static SuccessfulDialogContentBinding inflate(LayoutInflater inflater) {
        DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with a null parent and attachToRoot false, so the caller is responsible for
        // placing the returned view.
        return bind(inflater.inflate(R.layout.successful_dialog_content, null, false), bindingComponent);
    }

    /**
     * Throws if the view lacks this layout's binding tag.
     */
    public static SuccessfulDialogContentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/successful_dialog_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuccessfulDialogContentBinding(bindingComponent, view);
    }
}

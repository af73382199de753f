/*
 * Binds the get-ready wizard screen layout to a GetReadyFragmentModel. bind or inflate maps the
 * layout's views and the included bottom bar into fields. setModel stores the model and sets a
 * dirty bit. executeBindings, run by the data-binding framework, copies and clears the bits under
 * this object's lock, then wires seven click listeners to the model. The listener objects are
 * cached per binding, and only their model field changes between passes. The included bottom bar
 * is invalidated, checked for pending work and executed together with this binding.
 */
package sensory;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import com.veldenia.tsapplock.model.WizardFragmentModel;

public final class GetReadyFragmentBinding extends ViewDataBinding {

    /**
     * The include sits inside the view at index 0, and its binding lands at index 8 of the 13-slot
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseViewIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0,
            new String[] {"bottom_bar"},
            new int[] {8},
            new int[] {R.layout.bottom_bar});
        // Views without binding tags are found by id and placed in slots 9 to 12. Slots 0 to 7
        // hold tagged views.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.video_final_screen_fl, 9);
        sparseViewIds.put(R.id.video_view, 10);
        sparseViewIds.put(R.id.get_ready_start_container_ll, 11);
        sparseViewIds.put(R.id.player_navigation_bar, 12);
    }
    /**
     * Bit 1 means the model changed and bit 2 means a full rebind. executeBindings acts when
     * either is set (mask 3).
     */
    private long mDirtyFlags = -1L;
    public final CustomFontTextView skipText;
    private final RelativeLayout bottomBarLayout;
    private final TutorialPagerBinding bottomBar;
    private final CustomFontTextView backText;
    private final CustomFontTextView videoText;
    private final CustomFontTextView enrollmentText;
    private final ImageView closeIcon;
    public final ImageView nextIcon;
    public final FloatingActionButton startButton;
    public final FrameLayout navigationBar;
    public final ScrollView scrollView;
    public final FrameLayout videoFinalScreen;
    public final VideoView videoView;

    private GetReadyFragmentModel model;
    /**
     * Each listener is created on the first pass that has a model and is reused afterwards.
     */
    private VideoClickListener videoClickListener;
    private EnrollmentClickListener enrollmentClickListener;
    private StartClickListener startClickListener;
    private CancelClickListener cancelClickListener;
    private ContinueClickListener continueClickListener;

    private GetReadyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 13 matches the slots used by the tables above. Each cast below relies on the
        // layout placing that view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, sparseViewIds);
        this.skipText = (CustomFontTextView) bindings[4];
        // Tagged views have their binding tag cleared once mapped. The id-found views in slots 9
        // to 12 never carried one.
        this.skipText.setTag(null);
        this.scrollView = (ScrollView) bindings[11];
        this.bottomBarLayout = (RelativeLayout) bindings[0];
        this.bottomBarLayout.setTag(null);
        this.bottomBar = (TutorialPagerBinding) bindings[8];
        this.backText = (CustomFontTextView) bindings[1];
        this.backText.setTag(null);
        this.videoText = (CustomFontTextView) bindings[2];
        this.videoText.setTag(null);
        this.enrollmentText = (CustomFontTextView) bindings[3];
        this.enrollmentText.setTag(null);
        this.closeIcon = (ImageView) bindings[5];
        this.closeIcon.setTag(null);
        this.nextIcon = (ImageView) bindings[7];
        this.nextIcon.setTag(null);
        this.startButton = (FloatingActionButton) bindings[6];
        this.startButton.setTag(null);
        this.navigationBar = (FrameLayout) bindings[12];
        this.videoFinalScreen = (FrameLayout) bindings[9];
        this.videoView = (VideoView) bindings[10];
        setRootTag(root);
        synchronized(this) {
            // Bit 2 forces the first executeBindings() pass to set every listener, even before a
            // model is given.
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so its first pass happens together with this
        // one.
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding's flags are non-zero or the included bottom bar reports
     * any.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks bit 1. If the initial bit is still set, the flags become 3 and one executeBindings()
     * pass covers both.
     */
    public final void setModel(GetReadyFragmentModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Always false, since no variable id is accepted, so the model can only be given through
     * setModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor registers zero observed fields, so no field change ever marks this binding
     * dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel during this pass sets a fresh bit,
        // which the next pass sees instead of this one clearing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetReadyFragmentModel model = this.model;
        VideoClickListener videoListener = null;
        EnrollmentClickListener enrollmentListener = null;
        StartClickListener startListener = null;
        CancelClickListener cancelListener = null;
        ContinueClickListener continueListener = null;

        // Example: after construction the flags are 2, and setModel(m) makes them 3. This pass
        // sees 3 & 3 = 3, points all five cached listeners at m and attaches them. A later
        // setModel(null) gives flags 1, the inner branch is skipped and every listener local stays
        // null.
        if ((dirtyFlags & 3) != 0) {

                if (model != null) {
                    // listeners are cached and rebound to the current model
                    if (videoClickListener == null) {
                        videoClickListener = new VideoClickListener();
                    }
                    videoClickListener.model = model;
                    videoListener = model == null ? null : videoClickListener;
                    if (enrollmentClickListener == null) {
                        enrollmentClickListener = new EnrollmentClickListener();
                    }
                    enrollmentClickListener.model = model;
                    enrollmentListener = model == null ? null : enrollmentClickListener;
                    if (startClickListener == null) {
                        startClickListener = new StartClickListener();
                    }
                    startClickListener.model = model;
                    startListener = model == null ? null : startClickListener;
                    if (cancelClickListener == null) {
                        cancelClickListener = new CancelClickListener();
                    }
                    cancelClickListener.model = model;
                    cancelListener = model == null ? null : cancelClickListener;
                    if (continueClickListener == null) {
                        continueClickListener = new ContinueClickListener();
                    }
                    continueClickListener.model = model;
                    continueListener = model == null ? null : continueClickListener;
                }
        }
        // Runs even when the model is null, so the seven views then get a null listener and stop
        // reacting to clicks. Skip, back and enrollment text share one listener, so all three post
        // the ENROLLMENT page event.
        if ((dirtyFlags & 3) != 0) {
            this.skipText.setOnClickListener(enrollmentListener);
            this.backText.setOnClickListener(enrollmentListener);
            this.videoText.setOnClickListener(videoListener);
            this.enrollmentText.setOnClickListener(enrollmentListener);
            this.closeIcon.setOnClickListener(cancelListener);
            this.nextIcon.setOnClickListener(continueListener);
            this.startButton.setOnClickListener(startListener);
        }
        // The bar's pending bindings run on every pass, even when this binding had no dirty bits.
        bottomBar.executePendingBindings();
    }

    /**
     * attachToRoot is false, so the caller adds the returned root view to the parent itself.
     */
    public static GetReadyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (GetReadyFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_get_ready, root, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this layout's binding tag. Any other view, or one without a tag, throws
     * before construction.
     */
    public static GetReadyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_get_ready_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GetReadyFragmentBinding(bindingComponent, view);
    }
    /**
     * Cancel and continue differ only in the direction flag passed to seekVideo: false here, true
     * in ContinueClickListener.
     */
    public static final class CancelClickListener implements View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached, and only to a non-null model.
         */
        GetReadyFragmentModel model;

        @Override
        public final void onClick(View view) {
                        this.model.seekVideo((false));
            }
    }
    public static final class ContinueClickListener implements View.OnClickListener{
        GetReadyFragmentModel model;

        @Override
        public final void onClick(View view) {
                        this.model.seekVideo((true));
            }
    }
    /**
     * Posts through the model's bus instead of calling the model, so whatever subscribes to
     * ChangeWizardFragmentEvent performs the page switch.
     */
    public static final class EnrollmentClickListener implements View.OnClickListener{
        GetReadyFragmentModel model;

        @Override
        public final void onClick(View view) {
                        this.model.bus.post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.ENROLLMENT));
            }
    }
    public static final class StartClickListener implements View.OnClickListener{
        GetReadyFragmentModel model;

        @Override
        public final void onClick(View view) {
                        this.model.togglePlayback();
            }
    }
    /**
     * Switches the current model to its VIDEO guide step.
     */
    public static final class VideoClickListener implements View.OnClickListener{
        GetReadyFragmentModel model;

        @Override
        public final void onClick(View view) {
                        this.model.showStep((com.veldenia.tsapplock.model.GetReadyFragmentModel.GuideStep.VIDEO));
            }
    }
}

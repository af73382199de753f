/*
 * Binds the advanced settings screen: five switch preferences and a hard-reset button are wired to
 * one AppLockPreferenceController and three observable fields, and two nested bindings drive the
 * included protection-time and face-visibility layouts. Each setter stores its value, sets its
 * dirty bit and requests a rebind. A field registered by a setter reports later changes through
 * onFieldChange, which sets the same bit. executeBindings takes and clears the flags under the
 * lock, then tests each group of views against a mask of its own bit plus the full-bind bit 128,
 * so a single change touches only its own views. The listener objects are created once, cached in
 * fields and pointed at the current handler on every handler rebind.
 */
package sensory;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.byoutline.secretsauce.views.CheckableDelegate;
import com.byoutline.secretsauce.views.CustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.CustomSwitchPreference;
import com.veldenia.vvlock.preference.Pref;

/**
 * Binding for the advanced settings screen with two included layouts. Dirty bits: 4 face
 * visibility, 8 usage stats, 16 home launcher, 64 handler, 128 initial full bind. Bits 1, 2 and 32 are
 * set only by the field-change callbacks for slots 0, 1 and 5.
 */
public final class AdvancedSettingsBinding extends ViewDataBinding {
   /**
    * Ten view slots. The single include entry sits on slot 1, the container, and places the
    * protection-time and face-visibility layouts at slots 8 and 9, which is where the constructor
    * reads their nested bindings.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Assigned only in setHandler. It is not observed, so a new handler reaches the views only
    * through bit 64.
    */
   private AppLockPreferenceController handler;
   public final FaceVisibilityPreferenceBinding faceVisibilityPreference;
   /**
    * Registered in observer slot 2. A change to its value sets bit 4 and refreshes the logging and
    * liveness switches.
    */
   private ObservableField<AdvancedSettings> faceVisibility;
   public final CustomFontTextView hardResetButton;
   /**
    * Created on the first pass that sees a non-null handler and reused afterwards, like the other
    * five listener fields. executeBindings reassigns its handler whenever bit 64 or 128 is set.
    */
   private AdminListener adminListener;
   private final CustomSwitchPreference userStatsPreference;
   private final ScrollView scrollView;
   private final LinearLayout container;
   public final ProtectionTimePreferenceBinding protectionTimePreference;
   /**
    * Dirty bitmask guarded by synchronized(this). Setters and field callbacks OR bits in, and
    * executeBindings reads and clears the whole mask in one step.
    */
   private long mDirtyFlags;
   private final CustomSwitchPreference launcherPreference;
   private LoggingListener loggingListener;
   private final CustomSwitchPreference loggingPreference;
   public final CustomSwitchPreference adminPreference;
   private ObservableField<Boolean> userStatsEnabled;
   private SetupLauncherListener setupLauncherListener;
   private HardResetListener hardResetListener;
   private LivenessListener livenessListener;
   private UserStatsListener userStatsListener;
   private final CustomSwitchPreference livenessPreference;
   private ObservableField<Boolean> launcherEnabled;

   static {
      // Layout names and resource ids are paired by position with slot indices 8 and 9.
      sIncludes.setIncludes(1, new String[]{"protection_time_preference", "face_visibility_preference"}, new int[]{8, 9}, new int[]{R.layout.protection_time_preference, R.layout.face_visibility_preference});
   }

   private AdvancedSettingsBinding(DataBindingComponent component, View root) {
      // Six observer slots, matching the six cases 0 to 5 of onFieldChange.
      super(component, root, 6);
      this.mDirtyFlags = -1L;
      // Fills a ten-element array indexed by each view's slot. The fixed indices read below follow
      // the layout's tagging, so the two must change together.
      Object[] bindings = mapBindings(component, root, 10, sIncludes, sViewsWithIds);
      this.faceVisibilityPreference = (FaceVisibilityPreferenceBinding)bindings[9];
      this.protectionTimePreference = (ProtectionTimePreferenceBinding)bindings[8];
      this.hardResetButton = (CustomFontTextView)bindings[7];
      // Clears the binding tag the layout placed on the view, now that the view has been mapped.
      this.hardResetButton.setTag((Object)null);
      this.adminPreference = (CustomSwitchPreference)bindings[5];
      this.adminPreference.setTag((Object)null);
      this.scrollView = (ScrollView)bindings[0];
      this.scrollView.setTag((Object)null);
      this.container = (LinearLayout)bindings[1];
      this.container.setTag((Object)null);
      this.loggingPreference = (CustomSwitchPreference)bindings[2];
      this.loggingPreference.setTag((Object)null);
      this.livenessPreference = (CustomSwitchPreference)bindings[3];
      this.livenessPreference.setTag((Object)null);
      this.userStatsPreference = (CustomSwitchPreference)bindings[4];
      this.userStatsPreference.setTag((Object)null);
      this.launcherPreference = (CustomSwitchPreference)bindings[6];
      this.launcherPreference.setTag((Object)null);
      // Tags the root so the binding can be looked up again from its view.
      this.setRootTag(root);
      synchronized(this) {
         // Marks every binding of this layout as dirty.
         this.mDirtyFlags = 128L;
      }

      // Nested bindings keep their own dirty state, so they are invalidated separately;
      // requestRebind then schedules the combined pass.
      this.protectionTimePreference.invalidateAll();
      this.faceVisibilityPreference.invalidateAll();
      this.requestRebind();
   }

   /**
    * Change handler for observer slot 5. Only field id 0, the library's whole-object change, sets
    * bit 32 and returns true; any other id returns false.
    */
   private boolean onChangeAdminEnabled(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }

         // Case 0 has no break: after setting the bit it falls into default, which returns the
         // now-true result.
         result = handled;
      default:
         return result;
      }
   }

   /**
    * Same pattern for slot 2, raising bit 4.
    */
   private boolean onChangeFaceVisibility(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         result = handled;
      default:
         return result;
      }
   }

   /**
    * Same pattern for slot 0, raising bit 1.
    */
   private boolean onChangeHandler(int fieldId) {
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

   /**
    * Same pattern for slot 3, raising bit 8.
    */
   private boolean onChangeUserStatsEnabled(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         result = handled;
      default:
         return result;
      }
   }

   /**
    * Same pattern for slot 1, raising bit 2.
    */
   private boolean onChangeState(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         result = handled;
      default:
         return result;
      }
   }

   /**
    * Same pattern for slot 4, raising bit 16.
    */
   private boolean onChangeLauncherEnabled(int fieldId) {
      boolean handled = true;
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         result = handled;
      default:
         return result;
      }
   }

   public static AdvancedSettingsBinding bind(View view, DataBindingComponent component) {
      // Rejects any view not tagged as the root of this layout, so the binding is never built over
      // the wrong view tree.
      if(!"layout/fragment_advanced_settings_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new AdvancedSettingsBinding(component, view);
      }
   }

   public static AdvancedSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With attachToParent false the root is not added to parent; parent only supplies layout
      // parameters.
      return (AdvancedSettingsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_settings, parent, false, DataBindingUtil.getDefaultComponent());
   }

   public static void initializeBindings() {}

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces the flags rather than ORing them, because bit 128 alone already selects every
         // view group in executeBindings.
         this.mDirtyFlags = 128L;
      }

      this.protectionTimePreference.invalidateAll();
      this.faceVisibilityPreference.invalidateAll();
      this.requestRebind();
   }

   /**
    * True when this binding's own flags are non-zero; otherwise true when either included binding
    * still has work pending.
    */
   @Override
   public final boolean hasPendingBindings() {
      boolean pending = true;
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return pending;
         }
      }

      if(!this.protectionTimePreference.hasPendingBindings()) {
         // Reached only when protection-time has nothing pending, so the answer comes from the
         // face-visibility binding alone.
         pending = this.faceVisibilityPreference.hasPendingBindings()?pending:false;
      }

      return pending;
   }

   public final void setHandler(AppLockPreferenceController handler) {
      this.handler = handler;
      // Only marks bit 64. Unlike the field setters there is no updateRegistration, because the
      // controller itself is not observed.
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   public final void setFaceVisibility(ObservableField<AdvancedSettings> faceVisibility) {
      // Moves observer slot 2 to the new field, so later changes to it arrive in onFieldChange as
      // localFieldId 2 and set bit 4. Passing null leaves the slot unregistered.
      this.updateRegistration(2, faceVisibility);
      this.faceVisibility = faceVisibility;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

   public final void setUserStatsEnabled(ObservableField<Boolean> userStatsEnabled) {
      // Slot 3 pairs with bit 8, as in setFaceVisibility.
      this.updateRegistration(3, userStatsEnabled);
      this.userStatsEnabled = userStatsEnabled;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   public final void setLauncherEnabled(ObservableField<Boolean> launcherEnabled) {
      // Slot 4 pairs with bit 16, as in setFaceVisibility.
      this.updateRegistration(4, launcherEnabled);
      this.launcherEnabled = launcherEnabled;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Accepts no variable id, so the generic path always reports false and values go through the
      // typed setters.
      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      // Routes a change from an observer slot to its handler. Slots 2, 3 and 4 are the ones the
      // setters register. Any unknown slot reports no change.
      switch(localFieldId) {
      case 0:
         changed = this.onChangeHandler(fieldId);
         break;
      case 1:
         changed = this.onChangeState(fieldId);
         break;
      case 2:
         changed = this.onChangeFaceVisibility(fieldId);
         break;
      case 3:
         changed = this.onChangeUserStatsEnabled(fieldId);
         break;
      case 4:
         changed = this.onChangeLauncherEnabled(fieldId);
         break;
      case 5:
         changed = this.onChangeAdminEnabled(fieldId);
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
         // Reads and clears the flags in one locked step, so a change arriving during this pass
         // sets a fresh bit and leads to another rebind instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Copies the fields into locals so the whole pass works with one value of each.
      AppLockPreferenceController handlerValue = this.handler;
      ObservableField<AdvancedSettings> faceVisibilityField = this.faceVisibility;
      ObservableField<Boolean> userStatsEnabledField = this.userStatsEnabled;
      ObservableField<Boolean> launcherEnabledField = this.launcherEnabled;
      LoggingListener loggingCallback = null;
      HardResetListener hardResetClick = null;
      UserStatsListener userStatsClick = null;
      AdminListener adminClick = null;
      SetupLauncherListener setupLauncherClick = null;
      LivenessListener livenessClick = null;
      boolean livenessChecked;
      boolean loggingChecked;
      // 192 is 128 | 64, meaning a full bind or a new handler. With a null handler the block is
      // skipped and every callback stays null, so the listener assignments below detach all
      // listeners.
      if((192L & dirtyFlags) != 0L && handlerValue != null) {
         LoggingListener loggingInstance;
         // Each listener is created once and cached; only its handler is replaced, so repeated
         // rebinds reuse the same objects.
         if(this.loggingListener == null) {
            loggingInstance = new LoggingListener();
            this.loggingListener = loggingInstance;
         } else {
            loggingInstance = this.loggingListener;
         }

         loggingInstance.handler = handlerValue;
         if(handlerValue != null) {
            loggingCallback = loggingInstance;
         } else {
            loggingCallback = null;
         }

         if(this.adminListener == null) {
            adminClick = new AdminListener();
            this.adminListener = adminClick;
         } else {
            adminClick = this.adminListener;
         }

         adminClick.handler = handlerValue;
         if(handlerValue == null) {
            adminClick = null;
         }

         if(this.userStatsListener == null) {
            userStatsClick = new UserStatsListener();
            this.userStatsListener = userStatsClick;
         } else {
            userStatsClick = this.userStatsListener;
         }

         userStatsClick.handler = handlerValue;
         if(handlerValue == null) {
            userStatsClick = null;
         }

         if(this.hardResetListener == null) {
            hardResetClick = new HardResetListener();
            this.hardResetListener = hardResetClick;
         } else {
            hardResetClick = this.hardResetListener;
         }

         hardResetClick.handler = handlerValue;
         if(handlerValue == null) {
            hardResetClick = null;
         }

         if(this.setupLauncherListener == null) {
            setupLauncherClick = new SetupLauncherListener();
            this.setupLauncherListener = setupLauncherClick;
         } else {
            setupLauncherClick = this.setupLauncherListener;
         }

         setupLauncherClick.handler = handlerValue;
         if(handlerValue == null) {
            setupLauncherClick = null;
         }

         if(this.livenessListener == null) {
            livenessClick = new LivenessListener();
            this.livenessListener = livenessClick;
         } else {
            livenessClick = this.livenessListener;
         }

         livenessClick.handler = handlerValue;
         if(handlerValue == null) {
            livenessClick = null;
         }
      }

      AdvancedSettings settings;
      // 132 is 128 | 4. Example: after setFaceVisibility alone, dirtyFlags is 4, so this block
      // runs while the 136 and 144 tests fail and the user-stats and launcher switches keep their
      // state.
      if((132L & dirtyFlags) != 0L) {
         if(faceVisibilityField != null) {
            settings = faceVisibilityField.get();
         } else {
            settings = null;
         }

         // A null field, or a field holding null, turns both switches off.
         if(settings != null) {
            livenessChecked = settings.isLivenessDetectionActive();
            loggingChecked = settings.isUploadImagesAndAudio();
         } else {
            livenessChecked = false;
            loggingChecked = false;
         }
      } else {
         // Placeholder values: when bits 4 and 128 are both clear, the switch update below is
         // skipped as well.
         loggingChecked = false;
         livenessChecked = false;
      }

      Boolean userStatsEnabledValue;
      // 136 is 128 | 8. The value stays null when no field has been set.
      if((136L & dirtyFlags) != 0L && userStatsEnabledField != null) {
         userStatsEnabledValue = userStatsEnabledField.get();
      } else {
         userStatsEnabledValue = null;
      }

      Boolean launcherEnabledValue;
      // 144 is 128 | 16, read the same way for the launcher switch.
      if((144L & dirtyFlags) != 0L && launcherEnabledField != null) {
         launcherEnabledValue = launcherEnabledField.get();
      } else {
         launcherEnabledValue = null;
      }

      if((192L & dirtyFlags) != 0L) {
         // When the handler block was skipped these callbacks are null, so a null handler leaves
         // no earlier listener attached.
         this.hardResetButton.setOnClickListener(hardResetClick);
         this.adminPreference.setOnClickListener(adminClick);
         // The logging switch reports through its checkable delegate instead of a click listener.
         this.loggingPreference.root.checkableDelegate.onCheckedChangeListener = loggingCallback;
         this.livenessPreference.setOnClickListener(livenessClick);
         this.userStatsPreference.setOnClickListener(userStatsClick);
         this.launcherPreference.setOnClickListener(setupLauncherClick);
      }

      if((dirtyFlags & 132L) != 0L) {
         this.loggingPreference.setChecked(loggingChecked);
         this.livenessPreference.setChecked(livenessChecked);
      }

      if((dirtyFlags & 136L) != 0L) {
         this.userStatsPreference.setChecked(userStatsEnabledValue);
      }

      if((dirtyFlags & 128L) != 0L) {
         // Depends only on the platform version, so it is applied on a full bind and never on
         // later partial rebinds.
         BindingAdapters.setVisible(this.userStatsPreference, DeviceAdminUtils.isLollipopOrAbove());
      }

      if((dirtyFlags & 144L) != 0L) {
         this.launcherPreference.setChecked(launcherEnabledValue);
      }

      // Nested bindings run their pending work at the end of this pass, so the whole screen
      // settles in one call.
      this.protectionTimePreference.executePendingBindings();
      this.faceVisibilityPreference.executePendingBindings();
   }

   /**
    * Attached to the admin switch. The cast requires a Checkable view. It passes the new checked
    * state and whether device admin is active to onToggleChanged, with fresh presenters built on
    * the same controller.
    */
   public static final class AdminListener implements View.OnClickListener {
      /**
       * Set by executeBindings before the listener is attached to any view.
       */
      AppLockPreferenceController handler;

      @Override
      public final void onClick(View view) {
         AppLockPreferenceController controller = this.handler;
         boolean checked = ((Checkable)view).isChecked();
         boolean adminActive = DeviceAdminUtils.isDeviceAdminActive(view.getContext());
         DeviceAdminDialogPresenter dialogPresenter = new DeviceAdminDialogPresenter(controller);
         AdminResetPresenter resetPresenter = new AdminResetPresenter(controller);
         controller.onToggleChanged(view, checked, adminActive, "adv_setup_admin", dialogPresenter, resetPresenter);
      }
   }

   /**
    * Does nothing when no activity can be found from the view. Otherwise it shows a dialog whose
    * OK button uses a ResetConfirmListener made from the controller's HardResetController and the
    * activity, and whose cancel button only dismisses.
    */
   public static final class HardResetListener implements View.OnClickListener {
      AppLockPreferenceController handler;

      @Override
      public final void onClick(View view) {
         AppLockPreferenceController controller = this.handler;
         Activity activity = AppLockPreferenceController.findActivity(view);
         if(activity != null) {
            HardResetController resetController = controller.hardResetController;
            AppLockDialog dialog = new AppLockDialog(activity);
            dialog.setTitle(R.string.hard_reset_dlg_ttl).setMessage(R.string.hard_reset_dlg_msg).setPositiveButton(R.string.btn_ok, ResetConfirmListener.create(resetController, activity)).setNegativeButton(R.string.btn_cancel, DismissOnClickListener.getInstance());
            dialog.show();
         }

      }
   }

   /**
    * Saves the liveness setting from the switch state and shows an explanation dialog with a plain
    * OK button.
    */
   public static final class LivenessListener implements View.OnClickListener {
      AppLockPreferenceController handler;

      @Override
      public final void onClick(View view) {
         AppLockPreferenceController controller = this.handler;
         boolean checked = ((Checkable)view).isChecked();
         // Must be read before savePreference; read afterwards it would equal checked and the
         // dialog would never appear. With the default false, a first switch-on counts as a
         // change. Example: previous false and checked true shows the dialog; previous true and
         // checked true does not.
         boolean previous = controller.preferences.getBoolean(Pref.LIVENESS_MOTION.getValue(), false);
         controller.savePreference(Pref.LIVENESS_MOTION, checked);
         // Explains liveness detection only when it has just been switched on.
         if(checked != previous && checked) {
            AppLockDialog dialog = new AppLockDialog(AppLockPreferenceController.findActivity(view));
            dialog.setTitle(R.string.adv_set_liveness_detec);
            dialog.setMessage(R.string.liveness_dialog_msg);
            dialog.setPositiveButton(android.R.string.ok, null);
            // The dialog can only be closed with its OK button.
            dialog.setCancelable(false);
            dialog.show();
         }

      }
   }

   /**
    * Attached through the logging switch's checkable delegate. Every checked change is saved
    * as-is, with no dialog.
    */
   public static final class LoggingListener implements CheckableDelegate.OnCheckedChangeListener {
      AppLockPreferenceController handler;

      @Override
      public final void onCheckedChanged(boolean checked) {
         this.handler.savePreference(Pref.LOGGING_ENABLED, checked);
      }
   }

   /**
    * Same flow as AdminListener, but the state it reports is whether this app is the default home
    * launcher.
    */
   public static final class SetupLauncherListener implements View.OnClickListener {
      AppLockPreferenceController handler;

      @Override
      public final void onClick(View view) {
         AppLockPreferenceController controller = this.handler;
         boolean checked = ((Checkable)view).isChecked();
         boolean defaultHome = LauncherHelper.isOwnDefaultHome(view.getContext());
         LauncherSetupPresenter confirmPresenter = new LauncherSetupPresenter(controller);
         LauncherErrorListener errorListener = new LauncherErrorListener(controller);
         controller.onToggleChanged(view, checked, defaultHome, "adv_setup_launcher", confirmPresenter, errorListener);
      }
   }

   /**
    * Reports whether usage-stats access is granted. Both callbacks given to onToggleChanged call
    * lockAndFinish with the target they receive.
    */
   public static final class UserStatsListener implements View.OnClickListener {
      AppLockPreferenceController handler;

      @Override
      public final void onClick(View view) {
         AppLockPreferenceController controller = this.handler;
         boolean checked = ((Checkable)view).isChecked();
         boolean hasAccess = DeviceAdminUtils.hasUsageStatsAccess(view.getContext());
         controller.onToggleChanged(view, checked, hasAccess, "adv_setup_userstats", target -> controller.lockAndFinish(target), target -> controller.lockAndFinish(target));
      }
   }
}

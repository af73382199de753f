/*
 * Shows the advanced settings screen: a snapping horizontal picker for how long an unlocked app
 * stays unlocked, four mutually exclusive face visibility boxes, and data-bound preference rows
 * backed by an injected AppLockPreferenceController. onCreateView inflates the binding, binds the
 * views and injects settingsModel and bus. It then wires the picker, posts a scroll to the saved
 * period, and hands the model's observable fields to the binding. onResume registers on the bus,
 * refreshes every model source and syncs the device admin switch. onPause unregisters and, if the
 * period changed, reports it in minutes.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.databinding.ObservableField;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.DeviceAdminStatusEvent;
import com.veldenia.tsapplock.ui.adapter.AppUnlockedMinutesAdapter;
import com.veldenia.tsapplock.ui.widget.CustomSwitchPreference;
import com.veldenia.tsapplock.ui.widget.FaceVisibilityCheckBox;
import com.veldenia.tsapplock.ui.widget.SnappyRecyclerView;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.preference.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sensory.AdvancedSettings;
import sensory.AdvancedSettingsBinding;
import sensory.AdvancedSettingsRunnable;
import sensory.AppLockPreferenceController;
import sensory.Callback;
import sensory.DeviceAdminUtils;
import sensory.ReadyRunnable;
import sensory.TabHostFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * Advanced settings fragment
 */
public class AdvancedSettingsFragment extends TabHostFragment {

    /**
     * Horizontal picker for how many minutes an app stays unlocked
     */
    @Bind(R.id.adv_set_keep_unlock_recycler)
    SnappyRecyclerView keepUnlockRecycler;

    /**
     * Layout manager of the keep-unlocked picker
     */
    private LinearLayoutManager keepUnlockLayoutManager;

    /**
     * Settings model
     */
    public AppLockPreferenceController settingsModel;

    /**
     * Inflated data binding for this layout; its root is the view that ButterKnife binds and the
     * place the device admin switch is looked up from.
     */
    private AdvancedSettingsBinding binding;

    /**
     * Event bus
     */
    public Bus bus;

    @Bind(R.id.face_vis_normal_chbx)
    FaceVisibilityCheckBox faceVisibilityNormal;

    @Bind(R.id.face_vis_mask_chbx)
    FaceVisibilityCheckBox faceVisibilityMask;

    @Bind(R.id.face_vis_blur_chbx)
    FaceVisibilityCheckBox faceVisibilityBlur;

    @Bind(R.id.face_vis_cross_chbx)
    FaceVisibilityCheckBox faceVisibilityCross;

    /**
     * The four face visibility boxes, filled in onCreateView; onFaceVisClick walks this list to
     * leave exactly one of them checked.
     */
    ArrayList<FaceVisibilityCheckBox> faceVisibilityBoxes;

    /**
     * Maps a check box view id to the string stored under Pref.FACE_VISIBILITY. Every id routed to
     * onFaceVisClick has an entry, so the lookup there yields a value for those clicks.
     */
    public Map<Integer, String> faceVisibilityValues;

    public static AdvancedSettingsFragment newInstance() {
        return new AdvancedSettingsFragment();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = AdvancedSettingsBinding.inflate(inflater, container);
        View root = binding.getRoot();
        // Fields annotated with @Bind are filled from root here, so keepUnlockRecycler and the
        // check boxes can only be used after this call.
        ButterKnife.bind(this, root);

        // Injection must come before the first use of settingsModel here and of bus in onResume().
        VVApplication.mainComponent.inject(this);

        // Set up horizontal swipe-ready recycler view and its linear layout manager
        keepUnlockLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        keepUnlockRecycler.setLayoutManager(keepUnlockLayoutManager);

        // Set the adapter
        @SuppressWarnings("ConstantConditions")
        final AppUnlockedMinutesAdapter minutesAdapter
                = new AppUnlockedMinutesAdapter(getContext());
        keepUnlockRecycler.setAdapter(minutesAdapter);

        // Set snap enabled
        keepUnlockRecycler.setSnapEnabled(true, true);

        // Scroll to the saved unlock period once the recycler has been laid out
        keepUnlockRecycler.post(AdvancedSettingsRunnable.create(this));

        // Cleared before the model's fields are bound; onResume later starts ReadyRunnable on this
        // model in a new thread.
        settingsModel.ready = false;
        // Kept on the model and set checked in onResume(), so it must be assigned here before onResume() runs.
        settingsModel.switchPreference = (CustomSwitchPreference) binding.getRoot().findViewById(
                R.id.deviceAdminCustomSwitchPref);
        // Associate data
        ObservableField<AdvancedSettings> settingsField = settingsModel.advancedSettings.field;
        binding.setFaceVisibility(settingsField);

        binding.setUserStatsEnabled(settingsModel.usageStatsAccess.field);
        binding.setLauncherEnabled(settingsModel.defaultHome.field);

        AdvancedSettingsBinding.initializeBindings();

        binding.faceVisibilityPreference.setVisibility(settingsField);

        binding.setHandler(settingsModel);

        binding.protectionTimePreference.setViewModel(settingsModel);

        // onFaceVisClick compares view ids, not positions, so the order of this list does not
        // matter.
        faceVisibilityBoxes = new ArrayList<>();
        faceVisibilityBoxes.add(faceVisibilityNormal);
        faceVisibilityBoxes.add(faceVisibilityMask);
        faceVisibilityBoxes.add(faceVisibilityBlur);
        faceVisibilityBoxes.add(faceVisibilityCross);

        // Logged on every view creation, so coming back to this tab after its view was destroyed
        // logs the event again.
        eventLogger.logType(VVEventType.OPEN_APP_SETTINGS);

        faceVisibilityValues = new HashMap<>();
        faceVisibilityValues.put(R.id.face_vis_normal_chbx, "CLEAR");
        faceVisibilityValues.put(R.id.face_vis_mask_chbx, "OBSCURED");
        faceVisibilityValues.put(R.id.face_vis_cross_chbx, "HIDDEN");
        faceVisibilityValues.put(R.id.face_vis_blur_chbx, "OBSCURED");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause(), so onDeviceAdminChange is delivered between
        // those calls.
        bus.register(this);
        // Each source first notifies observers of its field, so bound views redraw with the
        // current value, and then refreshes itself.
        for (Callback option : settingsModel.allSources) {
            option.field.notifyChange();
            option.refresh();
        }
        // Reads the live device admin state on every resume because it can change while the screen
        // is away; changes made while resumed arrive through onDeviceAdminChange.
        settingsModel.switchPreference.setChecked(DeviceAdminUtils.isDeviceAdminActive(VVApplication.appContext));
        // The model's ready step runs on a new background thread on each resume instead of on the
        // UI thread.
        new Thread(ReadyRunnable.create(settingsModel)).start();
    }

    @Override
    public final void onPause() {
        bus.unregister(this);
        // Example: a stored period of 300000 ms is sent as 5; integer division drops any partial
        // minute.
        if (settingsModel.periodChanged) {
            // Stored period is in milliseconds, the index preference is in minutes
            settingsModel.notifyPreference(Pref.APP_UNLOCK_PERIOD_ENUM_IDX,
                    Long.valueOf(settingsModel.preferences.getLong(
                            Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), 0L) / 60000L));
        }
        super.onPause();
    }

    /**
     * Reached through the view binder's debounced listener for any of these four ids.
     */
    @OnClick({R.id.face_vis_normal_chbx, R.id.face_vis_mask_chbx, R.id.face_vis_cross_chbx, R.id.face_vis_blur_chbx})
    public void onFaceVisClick(View v) {
        int viewId = v.getId();
        // Checks the clicked box and unchecks every other box, so exactly one stays checked
        // whatever the previous state was.
        for (FaceVisibilityCheckBox checkBox : faceVisibilityBoxes) {
            checkBox.setChecked(checkBox.getId() == viewId);
        }
        Pref prefKey = Pref.FACE_VISIBILITY;
        String prefValue = faceVisibilityValues.get(viewId);
        // apply() writes asynchronously, and the model is notified on the next line without
        // waiting for the disk write.
        VVApplication.mainComponent.sharedPreferences().edit().putString(
                prefKey.getValue(), prefValue).apply();
        settingsModel.notifyPreference(prefKey, faceVisibilityValues.get(viewId));
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_settings;
    }

    @Subscribe
    public void onDeviceAdminChange(DeviceAdminStatusEvent deviceAdminStatusEvent) {
        // A null event is ignored and the switch keeps its state.
        if (deviceAdminStatusEvent != null) {
            settingsModel.setSwitchChecked(deviceAdminStatusEvent.active);
        }
    }

    /**
     * Scrolls the keep-unlocked picker to the saved unlock period in minutes.
     */
    public static void scrollToUnlockPeriod(AdvancedSettingsFragment fragment) {
        // Uses the manager created in onCreateView, so this must not run before onCreateView has set it.
        LinearLayoutManager layoutManager = fragment.keepUnlockLayoutManager;
        // The minute count is used directly as the adapter position; for example 300000 ms gives
        // position 5. An offset of 0 puts that item at the start edge of the list.
        layoutManager.scrollToPositionWithOffset((int) (fragment.settingsModel.periodMillis / 60000L), 0);
    }
}

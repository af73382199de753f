/*
 * Holds the shared state behind the app-lock settings screen and routes switch changes to
 * per-switch actions. A toggle goes through onToggleChanged, which resolves the hosting Activity
 * from the view and hands it to an ActivityAction such as DeviceAdminDialogPresenter or
 * AdminResetPresenter. Dialog listeners, UnlockPeriodSelectionListener and ReadyRunnable reach
 * back into its public and package fields. Preference changes are stored and logged here, but
 * logging stays off until ready is set, so changes made before ReadyRunnable runs are not
 * reported.
 */
package sensory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.veldenia.tsapplock.ui.widget.CustomSwitchPreference;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.preference.Pref;

import java.util.Arrays;
import java.util.List;

public final class AppLockPreferenceController {
    /**
     * Started before the user is sent to a system screen, both in lockAndFinish and in
     * DeviceAdminClickListener.
     */
    final TimedFlag timeout;
    public final Callback<AdvancedSettings, Void> advancedSettings;
    public final long periodMillis;
    public final Callback<Boolean, Void> usageStatsAccess;
    public final Callback<Boolean, Void> defaultHome;
    private final Callback<Boolean, Void> deviceAdminActive;
    public final HardResetController hardResetController;
    public final SharedPreferences preferences;
    private final EventLogger eventLogger;
    /**
     * Public and not final, so callers can replace the whole list, not only read it.
     */
    public List<Callback> allSources;
    /**
     * Must be assigned before setSwitchChecked is called, because that method dereferences it.
     */
    public CustomSwitchPreference switchPreference;
    /**
     * Gates logIfReady; it starts false and ReadyRunnable sets it true after its short sleep.
     */
    public boolean ready = false;
    /**
     * Set by UnlockPeriodSelectionListener once a new unlock period has been stored; nothing in
     * this class clears it.
     */
    public boolean periodChanged = false;

    public AppLockPreferenceController(final Callback<AdvancedSettings, Void> advancedSettings,
                                       final long periodMillis,
                                       final Callback<Boolean, Void> usageStatsAccess,
                                       final Callback<Boolean, Void> defaultHome,
                                       final Callback<Boolean, Void> deviceAdminActive,
                                       final TimedFlag timeout,
                                       final HardResetController hardResetController,
                                       final SharedPreferences preferences,
                                       final EventLogger eventLogger) {
        this.advancedSettings = advancedSettings;
        this.periodMillis = periodMillis;
        this.usageStatsAccess = usageStatsAccess;
        this.defaultHome = defaultHome;
        this.deviceAdminActive = deviceAdminActive;
        this.timeout = timeout;
        this.hardResetController = hardResetController;
        this.preferences = preferences;
        this.eventLogger = eventLogger;

        // A fixed-size list in the order settings, usage stats, home, admin. Arrays.asList rejects add
        // and remove.
        this.allSources = Arrays.asList(advancedSettings, usageStatsAccess, defaultHome, deviceAdminActive);
    }

    /**
     * Static, so it can log without a controller. Each call sends one PREFERENCE_CHANGED event
     * with the preference name and new value, and skips the ready check.
     */
    public static void logPreferenceChange(final EventLogger eventLogger, final String name, final Object newValue) {
        final LogEvent event = new LogEvent(VVEventType.PREFERENCE_CHANGED);
        event.put("PrefName", name);
        event.put("NewValue", newValue);
        eventLogger.send(event);
    }

    public final void setSwitchChecked(final boolean isChecked) {
        switchPreference.setChecked(isChecked);
    }

    /**
     * currentValue is the state before the tap. pref is only used as the logged name; nothing is
     * written to preferences here.
     */
    public final void onToggleChanged(final View view,
                                      final boolean isChecked,
                                      final boolean currentValue,
                                      final String pref,
                                      final ActivityAction onEnable,
                                      final ActivityAction onDisable) {
        // An equal value ends the call before any action runs or anything is logged, so events
        // that repeat the same state are ignored.
        if (isChecked == currentValue) {
            // no change
            return;
        }

        // If the view's context is not itself an Activity, the call ends silently, with no action
        // and no log.
        final Activity activity = findActivity(view);
        if (activity == null) {
            return;
        }

        if (isChecked) {
            onEnable.present(activity);
        } else {
            onDisable.present(activity);
        }
        // Logs the requested state after the action, even if a dialog later reverts it, for
        // example when DismissDialogListener unchecks the switch.
        logIfReady(pref, isChecked);
    }

    /**
     * Looks only at the view's direct context. A ContextWrapper around an Activity gives null,
     * because the wrapper chain is not walked.
     */
    public static Activity findActivity(final View v) {
        final Context context = v.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Starts the timeout flag first, then opens the system usage-access settings from the given
     * activity.
     */
    final void lockAndFinish(final Activity activity) {
        timeout.start();
        DeviceAdminUtils.openUsageAccessSettings(activity);
    }

    /**
     * Logs before writing. apply updates the in-memory preferences at once and queues the disk
     * write.
     */
    public final void savePreference(final Pref pref, final boolean newValue) {
        notifyPreference(pref, newValue);
        preferences.edit()
                .putBoolean(pref.getValue(), newValue)
                .apply();
    }

    /**
     * Only logs, under the preference's string key; it stores nothing.
     */
    public final void notifyPreference(final Pref pref, final Object newValue) {
        logIfReady(pref.getValue(), newValue);
    }

    private void logIfReady(final String name, final Object newValue) {
        if (ready) {
            logPreferenceChange(eventLogger, name, newValue);
        }
    }

    /**
     * Implemented by presenters that need the current Activity, for example
     * DeviceAdminDialogPresenter and AdminResetPresenter.
     */
    interface ActivityAction {
        void present(Activity activity);
    }
}

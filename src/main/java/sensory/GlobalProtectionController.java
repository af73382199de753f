/*
 * Holds the global protection flag provider and setter for other code to read. setProtection
 * passes the requested state and the global-protection preference key to the event logger.
 * isTaskWatcherRunning reports whether TaskWatcherService appears among the running services.
 */
package sensory;

import android.app.ActivityManager;
import android.content.Context;

import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.vvlock.preference.Pref;
import javax.inject.Provider;

public final class GlobalProtectionController {

    public final Provider<Boolean> protectionEnabled;

    public final ProtectionSetter protectionSetter;

    public GlobalProtectionController(Provider<Boolean> protectionEnabled,
                               ProtectionSetter protectionSetter,
                               EventLogger eventLogger) {
        this.protectionEnabled = protectionEnabled;
        this.protectionSetter = protectionSetter;
        this.eventLogger = eventLogger;
    }

    public final void setProtection(boolean enabled) {
        AppLockPreferenceController.logPreferenceChange(eventLogger, Pref.GLOBAL_PROTECTION_STATUS.getValue(), enabled);
    }

    public static boolean isTaskWatcherRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the count limit, so no listed service is cut off before the
        // class-name comparison; the method returns false when none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TaskWatcherService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private final EventLogger eventLogger;
}

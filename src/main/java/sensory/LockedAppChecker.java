/*
 * Asks AppUnlockTracker whether an app needs a security check and, if so, starts one through
 * SecurityCheckLauncher, optionally in a fresh task.
 */
package sensory;

import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LockedAppChecker {

    final SecurityCheckLauncher launcher;
    private Logger logger;
    private final AppUnlockTracker unlockTracker;

    public LockedAppChecker(AppUnlockTracker unlockTracker, SecurityCheckLauncher launcher) {
        logger = LoggerFactory.getLogger(getClass());
        this.unlockTracker = unlockTracker;
        this.launcher = launcher;
    }

    /**
     * Launches SecurityCheckActivity when the given app needs a check.
     * Returns whether the activity was launched.
     */
    public final boolean checkAndLaunch(Context context, String lockedApp, boolean newTask) {
        // true means a check is needed. Otherwise nothing is launched and false is returned.
        boolean needsLaunch = unlockTracker.checkAccess(lockedApp);
        if (needsLaunch) {
            logger.debug("Launching SecurityCheckActivity");
            if (newTask) {
                // NEW_TASK with CLEAR_TASK starts the check in a new task that replaces any
                // existing one. Android requires NEW_TASK when the context is not an activity.
                launcher.launch(context, lockedApp, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                launcher.launch(context, lockedApp, 0);
            }
            return true;
        }
        return false;
    }
}

package sensory;

import android.app.Activity;

/**
 * The home-launcher switch turned off: HomeActivity is disabled (and its defaults cleared), so
 * HOME goes to another launcher again.
 */
public final class LauncherErrorListener implements AppLockPreferenceController.ActivityAction {
    private final AppLockPreferenceController controller;

    public LauncherErrorListener(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void present(final Activity activity) {
        DeviceAdminUtils.hideHomeActivity(activity);
    }
}

/*
 * When present runs with the current Activity, it removes the app's device-admin rights through
 * DeviceAdminUtils and then shows a long toast with the admin-settings-reset message.
 */
package sensory;

import android.app.Activity;
import android.widget.Toast;

import com.veldenia.tsapplock.R;

public final class AdminResetPresenter implements AppLockPreferenceController.ActivityAction {
    private final AppLockPreferenceController controller;

    public AdminResetPresenter(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void present(final Activity activity) {
        // Removes the device admin, then confirms it with a long toast.
        DeviceAdminUtils.removeDeviceAdmin(activity);
        Toast.makeText(activity, R.string.admin_settings_reset, Toast.LENGTH_LONG).show();
    }
}

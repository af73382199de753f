package sensory;

import android.app.Activity;
import android.content.DialogInterface;

final class LauncherSetupCancelListener implements DialogInterface.OnCancelListener {
    private final AppLockPreferenceController controller;
    private final Activity activity;

    private LauncherSetupCancelListener(final AppLockPreferenceController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        DeviceAdminUtils.updateHomeState(activity);
        dialog.dismiss();
        // Does the same steps as LauncherSetupCancelClickListener, but runs when the dialog is cancelled
        // instead of when a button is pressed.
        controller.defaultHome.field.notifyChange();
    }

    public static DialogInterface.OnCancelListener create(final AppLockPreferenceController controller, final Activity activity) {
        return new LauncherSetupCancelListener(controller, activity);
    }
}

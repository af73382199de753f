package sensory;

import android.app.Activity;
import android.content.DialogInterface;

final class LauncherSetupCancelClickListener implements DialogInterface.OnClickListener {
    private final AppLockPreferenceController controller;
    private final Activity activity;

    private LauncherSetupCancelClickListener(final AppLockPreferenceController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        DeviceAdminUtils.updateHomeState(activity);
        dialog.dismiss();
        // Refreshes the home state, then notifies the phrase option so its observers re-read it.
        // LauncherSetupPresenter attaches this to the negative button. Keep it in step with
        // LauncherSetupCancelListener.
        controller.defaultHome.field.notifyChange();
    }

    public static DialogInterface.OnClickListener create(final AppLockPreferenceController controller, final Activity activity) {
        return new LauncherSetupCancelClickListener(controller, activity);
    }
}

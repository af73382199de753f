/*
 * Shows the device-admin explanation dialog for the given activity. The confirm button goes to
 * DeviceAdminClickListener, which starts the activation request, and the cancel button goes to
 * DismissDialogListener, which unchecks the switch.
 */
package sensory;

import android.app.Activity;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.DeviceAdminDialogBuilder;

public final class DeviceAdminDialogPresenter implements AppLockPreferenceController.ActivityAction {
    private final AppLockPreferenceController controller;

    public DeviceAdminDialogPresenter(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void present(final Activity activity) {
        final AppLockPreferenceController controller = this.controller;
        final DeviceAdminDialogBuilder builder = new DeviceAdminDialogBuilder(activity);
        builder.setTitle(R.string.dialog_title_important);
        // Cancelling is turned off, so the dialog is meant to be closed through one of its two
        // buttons, each of which has its own follow-up.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.dialog_ok_got_it, DeviceAdminClickListener.create(controller, activity));
        builder.setNegativeButton(R.string.dialog_cancel, DismissDialogListener.create(controller));
        builder.show();
    }
}

/*
 * Handles the cancel button of the device-admin dialog: it closes the dialog and unchecks the
 * controller's switch.
 */
package sensory;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final AppLockPreferenceController controller;

    private DismissDialogListener(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // setSwitchChecked reaches switchPreference, so a controller without one assigned throws
        // here.
        controller.setSwitchChecked(false);
    }

    public static DialogInterface.OnClickListener create(final AppLockPreferenceController controller) {
        return new DismissDialogListener(controller);
    }
}

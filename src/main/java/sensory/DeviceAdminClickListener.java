/*
 * Handles the confirm button of the device-admin dialog. It starts the controller's timeout, then
 * asks the system to show its device-admin activation screen for this app's
 * DeviceAdminEnabledReceiver, with the app's explanation text.
 */
package sensory;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.receiver.DeviceAdminEnabledReceiver;

final class DeviceAdminClickListener implements DialogInterface.OnClickListener {
    private final AppLockPreferenceController controller;
    private final Activity activity;

    private DeviceAdminClickListener(final AppLockPreferenceController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Activity activity = this.activity;
        // Started before leaving the app, so the timer is already running when the system screen
        // appears.
        controller.timeout.start();
        final ComponentName name = new ComponentName(activity.getPackageName(), DeviceAdminEnabledReceiver.class.getName());
        final Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", name);
        intent.putExtra("android.app.extra.ADD_EXPLANATION", activity.getString(R.string.admin_receiver_description));
        // The outcome comes back to this activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    public static DialogInterface.OnClickListener create(final AppLockPreferenceController controller, final Activity activity) {
        return new DeviceAdminClickListener(controller, activity);
    }
}

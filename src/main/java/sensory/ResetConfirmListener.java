/*
 * Confirm handler for the hard-reset dialog. It closes the dialog, stores a wait popup on the
 * controller, removes device admin, hides the home activity and disables protection. It then runs
 * ResetRunnable on a new thread so the reset does not block the UI thread.
 */
package sensory;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.veldenia.tsapplock.R;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
	private final HardResetController controller;
	private final Activity activity;

	private ResetConfirmListener(HardResetController controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	public static DialogInterface.OnClickListener create(
			HardResetController controller,
			Activity activity) {
		return new ResetConfirmListener(controller, activity);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HardResetController controller = this.controller;
		Activity activity = this.activity;
		dialog.dismiss();
		// Flagged as dismissing so a tap leaves it up; ResetDialogRunnable dismisses it once the
		// reset has finished.
		controller.progressPopup = UiHelper.showProgressPopup(
				activity,
				activity.getWindow().getDecorView(),
				activity.getString(R.string.hard_reset_wait));
		controller.progressPopup.dismissing = true;
		DeviceAdminUtils.removeDeviceAdmin((Context) activity);
		DeviceAdminUtils.hideHomeActivity(activity);
		controller.protectionSetter.setProtectionEnabled(false);
		// ResetRunnable posts the follow-up dialog back to the UI thread when the reset is done.
		new Thread(ResetRunnable.create(controller, activity)).start();
	}
}

/*
 * Exit button of the post-reset dialog. It hides any wait popup, finishes the activity and then
 * calls HardResetController.exitApplication so the whole app closes, not just this screen.
 */
package sensory;

import android.app.Activity;
import android.content.DialogInterface;

final class ResetExitListener implements DialogInterface.OnClickListener {

	private final HardResetController controller;
	private final Activity activity;
	private ResetExitListener(HardResetController controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}
	public static DialogInterface.OnClickListener create(HardResetController controller, Activity activity) {
		return new ResetExitListener(controller, activity);
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Activity activity = this.activity;
		controller.dismissProgress();
		activity.finish();
		HardResetController.exitApplication(activity);
	}
}

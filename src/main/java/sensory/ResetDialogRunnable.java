/*
 * Runs on the UI thread after the reset. It hides the wait popup, then shows a dialog whose
 * negative button exits the app and whose positive button restarts at the start activity.
 */
package sensory;

import android.app.Activity;
import android.content.DialogInterface;

import com.veldenia.tsapplock.R;

final class ResetDialogRunnable implements Runnable {
	private final HardResetController controller;
	private final Activity activity;

	ResetDialogRunnable(HardResetController controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public final void run() {
		HardResetController controller = this.controller;
		Activity activity = this.activity;
		controller.dismissProgress();
		DialogInterface.OnClickListener exitListener = ResetExitListener.create(controller, activity);
		DialogInterface.OnClickListener restartListener = ResetRestartListener.create(controller, activity);
		AppLockDialog dialog = new AppLockDialog(activity);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle(R.string.reset_dialog_title)
				.setMessage(R.string.reset_dialog_message)
				.setNegativeButton(R.string.reset_dialog_exit, exitListener)
				.setPositiveButton(R.string.btn_ok, restartListener)
				.setCancelable(false)
				.create();
		dialog.show();
	}
}

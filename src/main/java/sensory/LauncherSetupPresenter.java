/*
 * Offers, as an ActivityAction run against a given activity, to make the app the home launcher.
 * present() builds a LauncherSetupDialog, wires its two buttons and its cancel handling to
 * listeners bound to the controller and the activity, and shows it.
 */
package sensory;

import android.app.Activity;

import com.veldenia.tsapplock.R;

public final class LauncherSetupPresenter implements AppLockPreferenceController.ActivityAction {
    private final AppLockPreferenceController controller;

    public LauncherSetupPresenter(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void present(final Activity activity) {
        final AppLockPreferenceController controller = this.controller;
        // Because setCancelable(false) is set, the cancel listener only covers a cancel made in
        // code, and it does the same work as the negative button.
        final LauncherSetupDialog builder = new LauncherSetupDialog(activity);
        // Continue starts the home-launcher switch. Cancel refreshes the home state and notifies
        // the phrase option.
        builder.setPositiveButton(R.string.btn_continue, HomeLauncherClickListener.create(activity))
                .setNegativeButton(R.string.btn_cancel, LauncherSetupCancelClickListener.create(controller, activity))
                .setCancelable(false)
                .setOnCancelListener(LauncherSetupCancelListener.create(controller, activity));
        builder.show();
    }
}

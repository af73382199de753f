/*
 * Handles the confirm button of the launcher setup dialog by sending the user to the system HOME
 * intent, and then closes the dialog.
 */
package sensory;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.veldenia.tsapplock.ui.home.HomeActivity;
import com.veldenia.tsapplock.ui.widget.NonExistenHome;

final class HomeLauncherClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    private HomeLauncherClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Context context = this.activity;
        // Refreshes the home state first, then enables HomeActivity and NonExistenHome, so both
        // are on when the HOME intent starts.
        DeviceAdminUtils.updateHomeState(context);
        DeviceAdminUtils.enableComponent(context, HomeActivity.class);
        DeviceAdminUtils.enableComponent(context, NonExistenHome.class);
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        context.startActivity(intent);
        // NonExistenHome is disabled again right after the intent is sent. DONT_KILL_APP keeps the
        // app's process alive through this change.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, NonExistenHome.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        dialog.dismiss();
    }

    public static DialogInterface.OnClickListener create(final Activity activity) {
        return new HomeLauncherClickListener(activity);
    }
}

/*
 * Static helpers for the app's device admin receiver, its home activity component and usage
 * access. Admin state is checked against a ComponentName built from this package and
 * DeviceAdminEnabledReceiver. hideHomeActivity clears this package's preferred-activity choices
 * and disables HomeActivity, and enableComponent turns a given activity back on.
 * hasUsageStatsAccess reports whether the usage stats app-op is allowed, and
 * openUsageAccessSettings opens the system screen where it is granted.
 */
package sensory;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.veldenia.tsapplock.receiver.DeviceAdminEnabledReceiver;
import com.veldenia.tsapplock.ui.activities.StartActivity;
import com.veldenia.tsapplock.ui.home.HomeActivity;

public final class DeviceAdminUtils {

    public static void removeDeviceAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context.getPackageName(), DeviceAdminEnabledReceiver.class.getName());
        // removeActiveAdmin does not complete synchronously, so isDeviceAdminActive can still
        // return true right after this call.
        if (dpm.isAdminActive(admin)) {
            dpm.removeActiveAdmin(admin);
        }
    }

    public static boolean isDeviceAdminActive(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context.getPackageName(), DeviceAdminEnabledReceiver.class.getName());
        return dpm.isAdminActive(admin);
    }

    public static void hideHomeActivity(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        // Clearing preferred activities first drops any saved "always" choice of this package as a
        // default before the component is disabled.
        packageManager.clearPackagePreferredActivities(context.getPackageName());
        ComponentName cn = new ComponentName(context, HomeActivity.class);
        // DONT_KILL_APP keeps this app's process running while the component state changes.
        packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Records the current default home app, which HomeActivity forwards HOME to while it is the
     * default itself.
     */
    public static void updateHomeState(Context context) {
        StartActivity.saveDefaultLauncher(context);
    }

    public static void enableComponent(Context context, Class<?> activityClass) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName cn = new ComponentName(context, activityClass);
        // Takes any activity class of this package; passing HomeActivity undoes the disable done
        // by hideHomeActivity.
        packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(21)
    public static boolean hasUsageStatsAccess(Context context) {
        // Before API 21 there is no usage access app-op to check, so access is reported as
        // granted.
        if (!isLollipopOrAbove()) {
            return true;
        }

        boolean result = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
            // MODE_DEFAULT or MODE_IGNORED reads as no access, as does a failed package lookup.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            result = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return result;
    }

    @TargetApi(21)
    public static void openUsageAccessSettings(Activity activity) {
        // Request code 1 is the value the calling activity receives in onActivityResult.
        activity.startActivityForResult(new Intent(
                Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
    }

}

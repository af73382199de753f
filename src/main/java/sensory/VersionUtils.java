/*
 * Reads the installed app version and a previously stored one from SharedPreferences. It also
 * copies version or failure details into a LogEvent for upgrade reporting. Nothing here writes the
 * stored version; savedVersion only reads the last_version_code and last_version_name keys.
 */
package sensory;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VersionUtils {

    public static VersionInfo currentVersion(Context context) {
        VersionInfo version;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = new VersionInfo(pi.versionCode, pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, code -1 and the name "unknown" are
            // returned instead.
            version = new VersionInfo(-1, "unknown");
        }

        return version;
    }

    public static VersionInfo savedVersion(SharedPreferences preferences, int unknownVersionCode) {
        // The caller chooses the code returned when none is stored, so it can match the -1 that
        // currentVersion uses or any other marker.
        int oldVersionCode = preferences.getInt("last_version_code", unknownVersionCode);
        String oldVersionName = preferences.getString("last_version_name", "unknown");

        return new VersionInfo(oldVersionCode, oldVersionName);
    }

    public static void logOldVersion(VersionInfo version, LogEvent event) {
        event.put("oldVersionCode", version.versionCode);
        event.put("oldVersionName", version.versionName);
    }

    public static void logUpgradeFailure(Exception e, LogEvent event, String label) {
        event.put("upgradeSuccess", false);
        event.put("failureReason", label);
        // Both the exception object and its formatted stack trace are added, under separate keys.
        event.put("exception", e);
        event.put("exceptionStack", StackTraces.getStackTraceString(e));
    }

    public static final class VersionInfo {
        public final int versionCode;
        public final String versionName;

        public VersionInfo(int versionCode, String versionName) {

            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }
}

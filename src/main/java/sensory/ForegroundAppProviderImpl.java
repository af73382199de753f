/*
 * Finds the app in the foreground. On Lollipop and above it takes the package used most recently
 * among usage stats from the past two minutes. Below Lollipop it takes the top activity of the
 * first running task. The task list is read on every call, because the emergency flag comes from
 * its top activity in both branches.
 */
package sensory;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ForegroundAppProviderImpl implements ForegroundAppProvider {

    private final Context context;

    public ForegroundAppProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isDialer(String packageName) {
        return LauncherHelper.hasDialerPackage(packageName, context);
    }

    @Override
    public final ForegroundAppInfo getForegroundApp() {
        String foregroundApp = null;
        boolean isOwnApp = false;
        boolean isEmergency = false;

        Context context = this.context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is used. A null or empty list leaves runningTaskInfo null, which
        // turns off both the pre-Lollipop lookup and the emergency check.
        List<RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(10);
        RunningTaskInfo runningTaskInfo = (taskInfoList == null || taskInfoList.isEmpty()) ? null : taskInfoList.get(0);

        if (DeviceAdminUtils.isLollipopOrAbove()) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long currentTime = System.currentTimeMillis();
            // The window starts 1000 * 60 * 2 = 120000 ms before now. An empty result leaves
            // foregroundApp null.
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    currentTime - 1000 * 60 * 2, currentTime);

            if (usageStatsList != null && usageStatsList.size() != 0) {
                // Most recently used first
                Collections.sort(usageStatsList, new Comparator<UsageStats>() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public final int compare(UsageStats lhs, UsageStats rhs) {
                        // The arguments are swapped so that later times sort first. For example,
                        // times 500 and 900 order as 900, 500.
                        return Long.compare(rhs.getLastTimeUsed(), lhs.getLastTimeUsed());
                    }
                });
                foregroundApp = usageStatsList.get(0).getPackageName();
            }
        } else if (runningTaskInfo != null) {
            ComponentName topActivity = runningTaskInfo.topActivity;
            foregroundApp = topActivity.getPackageName();
        }

        if (foregroundApp != null) {
            isOwnApp = foregroundApp.equals(context.getPackageName());
            // Set only when some package was found, even on the usage-stats path where that
            // package came from a different source.
            if (runningTaskInfo != null && runningTaskInfo.topActivity.getClassName().contains("Emergency"))
                isEmergency = true;
        }

        return new ForegroundAppInfo(foregroundApp, isOwnApp, isEmergency);
    }
}

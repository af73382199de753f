/*
 * Answers package-manager questions for the app: its own label, version and build timestamp, which
 * launchable apps to show, which activity is the home screen, and whether a dialer package is
 * present. getLauncherApps builds the launchable-app list by merging MAIN activities of the
 * LAUNCHER and DEFAULT categories and dropping packages that also offer a HOME activity.
 * getEnabledApps then filters that list by enabled state and by protectedPackages. Home lookups
 * build MAIN plus HOME intents on each call and either resolve the single default or scan all
 * matches by package name. All methods are static and share no state beyond the constant
 * protectedPackages list.
 */
package sensory;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.veldenia.smma.util.DeviceIdHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper for querying launcher, home and dialer activities of the system.
 *
 */
public final class LauncherHelper {

    /**
     * The value is in bytes and comes straight from the Java runtime, which reports Long.MAX_VALUE
     * when the heap has no limit.
     */
    public static long getMaxHeapSize() {
        return Runtime.getRuntime().maxMemory();
    }

    public static String getAppLabel(Context context) {

        PackageManager localPackageManager = context.getApplicationContext().getPackageManager();
        // Returned unchanged when the package manager cannot find this app's own package.
        String str = "unknown";
        try {
            CharSequence localCharSequence = localPackageManager.getApplicationLabel(localPackageManager
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo);
            str = localCharSequence.toString();
        } catch (NameNotFoundException localNameNotFoundException) {
        }
        return str;
    }

    public static long getBuildTimestamp(Context context) {
        // Stays 0 when the BuildTimeStamp meta-data is absent, still holds its placeholder, or the
        // package lookup fails.
        long timestamp = 0L;
        PackageManager localPackageManager = context.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String str = localApplicationInfo.metaData.getString("BuildTimeStamp");
            // The first character is dropped before both the placeholder check and parsing, so a
            // value "x123" yields 123. Any other non-numeric rest throws NumberFormatException,
            // which is not caught here.
            if ((str != null) && (!"UILD_TIMESTAMP".equals(str.substring(1)))) {
                timestamp = Long.parseLong(str.substring(1));
            }
        } catch (NameNotFoundException localNameNotFoundException) {
        }
        return timestamp;
    }

    public static String getVersionName(Context context) {
        // Used only when the lookup throws. A successful lookup returns versionName as the package
        // manager reports it.
        String str = "unknown";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException localNameNotFoundException) {
        }
        return str;
    }

    /**
     * Builds the candidate list in two passes. First it extends the LAUNCHER results with
     * DEFAULT-category MAIN activities from packages not yet listed. Then it removes every entry
     * whose package also has a HOME activity, unless that package is this app's own. For example,
     * another app with both LAUNCHER and HOME activities disappears, while this app stays even if
     * it declares HOME.
     */
    private static List<ResolveInfo> getLauncherApps(Context context) {
        List<ResolveInfo> launcherApps;
        List localList1 = queryActivitiesByCategory(context, Intent.CATEGORY_DEFAULT);
        launcherApps = queryActivitiesByCategory(context, Intent.CATEGORY_LAUNCHER);
        Iterator localIterator1 = localList1.iterator();
        // launcherApps grows inside this loop, so a second DEFAULT entry from a package just added
        // is also skipped as a duplicate.
        while (localIterator1.hasNext()) {
            ResolveInfo localResolveInfo = (ResolveInfo) localIterator1.next();
            boolean bool = false;
            String str = localResolveInfo.activityInfo.applicationInfo.packageName;
            Iterator localIterator2 = launcherApps.iterator();
            while (localIterator2.hasNext()) {
                // OR-accumulates over the whole list, so bool ends true if any listed entry shares
                // the package.
                bool |= str.equals(((ResolveInfo) localIterator2.next()).activityInfo.applicationInfo.packageName);
            }
            if (!bool) {
                launcherApps.add(localResolveInfo);
            }
        }
        List localList2 = queryActivitiesByCategory(context, "android.intent.category.HOME");
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator3 = localList2.iterator();
        while (localIterator3.hasNext()) {
            localArrayList.add(((ResolveInfo) localIterator3.next()).activityInfo.applicationInfo.packageName);
        }
        String str = context.getApplicationInfo().packageName;
        // Walking from the end keeps the indices of unvisited entries valid after remove(j).
        for (int j = launcherApps.size() - 1; j >= 0; j--) {
            String entryPackage = launcherApps.get(j).activityInfo.applicationInfo.packageName;
            if ((localArrayList.contains(entryPackage)) && (!str.equals(entryPackage))) {
                launcherApps.remove(j);
            }
        }
        return launcherApps;
    }

    /**
     * Asks for MAIN activities in one category with no query flags, so the category is the only
     * thing that differs between callers.
     */
    private static List<ResolveInfo> queryActivitiesByCategory(Context context, String category) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory(category);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Unmodifiable, so add or remove on it throws UnsupportedOperationException. getEnabledApps
     * drops any launcher entry whose activity package appears here.
     */
    public final static List<String> protectedPackages = Collections.unmodifiableList(Arrays.asList(
        new String[]{"com.android.providers.calendar", "com.google.android.gms",
                "com.google.android.gsf", "com.google.android.setupwizard", "com.android.systemui",
                "com.android.vpndialogs", "com.android.phone",
                "com.veldenia.tsphonelock", "com.android.providers.downloads.ui"}
    ));

    public static List<ResolveInfo> getEnabledApps(Context context) {
        List<ResolveInfo> enabledAppsList;
        List<ResolveInfo> launcherAppsList = getLauncherApps(context);
        // The loop iterates over the unchanged launcherAppsList while removing from this copy,
        // which avoids a ConcurrentModificationException.
        enabledAppsList = new ArrayList(launcherAppsList);
        for (ResolveInfo resolveInfo : launcherAppsList) {
            String str = resolveInfo.activityInfo.applicationInfo.packageName;
            // Entries disabled at activity or application level, or whose package is in
            // protectedPackages, are dropped. An entry still listed drops the other entries of its
            // package, so each package keeps its first.
            if ((!resolveInfo.activityInfo.enabled) || (!resolveInfo.activityInfo.applicationInfo.enabled)
                    || (protectedPackages.contains(resolveInfo.activityInfo.packageName))) {
                enabledAppsList.remove(resolveInfo);
            } else if (enabledAppsList.contains(resolveInfo)) {
                // The inner pass also strips every disabled entry, not only those of the current
                // package.
                for (ResolveInfo resolveInfo2 : launcherAppsList) {
                    if ((!resolveInfo2.activityInfo.enabled) || (!resolveInfo2.activityInfo.applicationInfo.enabled)) {
                        enabledAppsList.remove(resolveInfo2);
                    } else if (resolveInfo != resolveInfo2) {
                        String otherPackage = resolveInfo2.activityInfo.applicationInfo.packageName;
                        if (str.equals(otherPackage)) {
                            enabledAppsList.remove(resolveInfo2);
                        }
                    }
                }
            }
        }
        return enabledAppsList;
    }

    public static void updateAppLabel(AppEntry appEntry, Context context, ResolveInfo resolveInfo) {
        // The label changes only when the ResolveInfo belongs to the entry's package; otherwise
        // appEntry is left untouched.
        if (resolveInfo.activityInfo.applicationInfo.packageName.equals(appEntry.packageName)) {
            appEntry.label =
                    resolveInfo.activityInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        boolean result;
        // "keyguard" is the value of Context.KEYGUARD_SERVICE. A missing service is reported as
        // not locked.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (keyguardManager == null) {
            result = false;
        } else {
            result = keyguardManager.inKeyguardRestrictedInputMode();
        }
        return result;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    public static List<ResolveInfo> getOtherHomeApps(Context context) {
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        // All HOME activities are returned, with no DEFAULT category required, minus those from
        // this app's own package. An empty list means no other home screen is installed.
        List<ResolveInfo> localList1 = context.getPackageManager().queryIntentActivities(localIntent, 0);
        List<ResolveInfo> localList2 = new ArrayList();
        String packageName = context.getPackageName();
        Iterator localIterator = localList1.iterator();
        while (localIterator.hasNext()) {
            ResolveInfo localResolveInfo = (ResolveInfo) localIterator.next();
            if (!packageName.equals(localResolveInfo.activityInfo.packageName)) {
                localList2.add(localResolveInfo);
            }
        }
        return localList2;
    }

    /**
     * Returns true once the start request is issued for a HOME activity of packageName. Returns
     * false when none is found or when any exception is thrown along the way.
     */
    public static boolean launchHomePackage(Context context, String packageName) {
        try {
            Intent localIntent = new Intent("android.intent.action.MAIN");
            localIntent.addCategory("android.intent.category.HOME");
            ComponentName localComponentName = findHomeComponent(packageName, context);
            if (localComponentName != null) {
                localIntent.setComponent(localComponentName);
                // NEW_TASK is needed because context need not be an Activity. SINGLE_TOP and
                // REORDER_TO_FRONT reuse a running instance of the home activity instead of
                // stacking a new one.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                UiHelper.startActivityWithAnimation(context, localIntent);
                return true;
            }
        }
        catch (Exception localException) {
        }
        return false;
    }

    /**
     * Looks first among HOME activities that also carry the DEFAULT category, then falls back to
     * all HOME activities. In each pass the first activity of packageName wins, and null means
     * neither pass matched.
     */
    private static ComponentName findHomeComponent(String packageName, Context context) {
        Iterator localIterator1 = null;

        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        localIntent.addCategory("android.intent.category.DEFAULT");
        List<ResolveInfo> localList1 = context.getPackageManager().queryIntentActivities(localIntent, 0);
            Iterator localIterator = localList1.iterator();
            while (localIterator.hasNext()) {
                ResolveInfo localResolveInfo1 = (ResolveInfo) localIterator.next();
                String str1 = localResolveInfo1.activityInfo.applicationInfo.packageName;
                if (str1.equals(packageName)) {
                    return new ComponentName(str1, localResolveInfo1.activityInfo.name);
                }
            }
        Intent localIntent2 = new Intent("android.intent.action.MAIN");
        localIntent2.addCategory("android.intent.category.HOME");
        List<ResolveInfo> localList2 = context.getPackageManager().queryIntentActivities(localIntent2, 0);

        localIterator1 = localList2.iterator();
            while (localIterator1.hasNext()) {
                ResolveInfo localResolveInfo2 = (ResolveInfo) localIterator1.next();
                String str2 = localResolveInfo2.activityInfo.applicationInfo.packageName;
                if (str2.equals(packageName)) {
                    return new ComponentName(str2, localResolveInfo2.activityInfo.name);
                }
            }
        return null;
    }

    /**
     * Checks the ACTION_DIAL handlers with the DEFAULT category and stops at the first whose
     * application package equals dialerPackage.
     */
    public static boolean hasDialerPackage(String dialerPackage, Context context) {
        boolean retVal;
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.addCategory("android.intent.category.DEFAULT");
        List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(dialIntent, 0);
        retVal = false;
        for (ResolveInfo info: results) {
            if (info.activityInfo.applicationInfo.packageName.equals(dialerPackage)) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    public static boolean isOwnDefaultHome(Context context) {
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        ResolveInfo localResolveInfo =
                context.getPackageManager().resolveActivity(localIntent, 0);
        // When several home apps exist and none is the default, resolveActivity returns the system
        // resolver, whose package is "android". That case counts as false, just as when any other
        // app is the default.
        return (localResolveInfo != null) && (localResolveInfo.activityInfo != null) && (!"android".equals(localResolveInfo.activityInfo
                .packageName))
                && (context.getPackageName().equals(localResolveInfo.activityInfo.packageName));
    }

    public static String getDefaultHomePackage(Context context) {
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        ResolveInfo localResolveInfo =
                context.getPackageManager().resolveActivity(localIntent, 0);
        // Returns null when nothing resolves, and may return "android" while no default home has
        // been picked.
        return (localResolveInfo != null) && (localResolveInfo.activityInfo != null) ? localResolveInfo.activityInfo
                .packageName : null;
    }

    public static Uri getResourceUri(int resId, Context context) {
        return Uri.parse(
                new StringBuilder().append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://")
                        .append(context.getPackageName()).append("/")
                        .append(resId).toString()
        );
    }
}

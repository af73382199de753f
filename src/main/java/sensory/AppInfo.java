/*
 * Reads the running package's version code, version name and label from the PackageManager into a
 * new AppInfo; load is the only way to build one, since the constructor is private.
 */
package sensory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfo {

  private static final String TAG = AppInfo.class.getSimpleName();
  int versionCode;
  String versionName;
  @SuppressWarnings("unused")
  private String appLabel;

  private AppInfo() {
  }

  public static AppInfo load(Context ctx) {
    PackageManager pm = ctx.getPackageManager();
    ApplicationInfo info = null;
    final AppInfo appInfo = new AppInfo();
    try {
      info = pm.getApplicationInfo(ctx.getApplicationInfo().packageName, 0);
      PackageInfo packageInfo = pm.getPackageInfo(ctx.getApplicationInfo().packageName, 0);
      appInfo.versionCode = packageInfo.versionCode;
      appInfo.versionName = packageInfo.versionName;
      appInfo.appLabel = pm.getApplicationLabel(info).toString();
    } catch (final PackageManager.NameNotFoundException e) {
      // If the package lookup fails, the error is logged and an AppInfo is still returned, with
      // any field not yet set left at its default (versionCode 0, versionName null).
      ErrorLog.logError();
    }
    return appInfo;
  }
}

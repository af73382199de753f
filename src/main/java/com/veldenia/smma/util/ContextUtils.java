/*
 * Gathers app and device details for reporting and finds the Activity behind a View.
 * getPackageInfoAsJSON and getPhoneInfoAsJSON build flat objects that makeAppMetadataJSON nests
 * under "app" and "phone", and writeAppMetadataJSON saves the result as app.json. Checked
 * exceptions surface unchecked, either wrapped in RuntimeException or rethrown through
 * sneakyThrow.
 */
package com.veldenia.smma.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import sensory.FileOperations;

public class ContextUtils {
  // reads the "BuildDate" entry of the application's manifest meta-data
  public static String getBuildDate(Context context) {
    String buildDate;
    try {
      ApplicationInfo ai;
      // GET_META_DATA is needed for ai.metaData to be filled from the manifest's meta-data
      // entries.
      ai = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;

      buildDate = (String) bundle.get("BuildDate");

    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException(e);
    }
    return buildDate;
  }

  public static JSONObject getPackageInfoAsJSON(Context context) {
    try {
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0);
      JSONObject appObj = new JSONObject();
      appObj.put("package_name", pInfo.packageName);
      appObj.put("version_name", pInfo.versionName);
      appObj.put("version_code", pInfo.versionCode);
      // build_date comes from the manifest meta-data through getBuildDate, not from PackageInfo.
      appObj.put("build_date", getBuildDate(context));
      return appObj;
    } catch (JSONException e) {
      throw new RuntimeException(e);
    } catch (PackageManager.NameNotFoundException e) {
      throw sneakyThrow(e);
    }

  }

  public static JSONObject getPhoneInfoAsJSON() {
    try {
      JSONObject phoneObj = new JSONObject();
      // Values come straight from the static android.os.Build fields, so no Context is needed.
      phoneObj.put("os", android.os.Build.VERSION.RELEASE);
      phoneObj.put("device", android.os.Build.DEVICE);
      phoneObj.put("model", android.os.Build.MODEL);
      phoneObj.put("product", android.os.Build.PRODUCT);
      phoneObj.put("brand", android.os.Build.BRAND);
      phoneObj.put("manufacturer", android.os.Build.MANUFACTURER);
      return phoneObj;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }
  
  public static JSONObject makeAppMetadataJSON(Context context) {
    try {
      JSONObject metadata = new JSONObject();
      metadata.put("app", getPackageInfoAsJSON(context));
      metadata.put("phone", getPhoneInfoAsJSON());
      return metadata;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  public static void writeAppMetadataJSON(Context context, File dstDir) {
    try {
      JSONObject appData = makeAppMetadataJSON(context);
      // toString(3) indents the JSON by three spaces per level; any failure, including the file
      // write, becomes a RuntimeException.
      FileOperations.writeString(
          new File(dstDir, "app.json"), appData.toString(3));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  public static Activity getActivity(View view) {
    Context context = view.getContext();
    // A View can hold a wrapped context, so the base-context chain is walked until an Activity
    // appears; a chain that ends in a non-wrapper gives null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity)context;
      }
      context = ((ContextWrapper)context).getBaseContext();
    }
    return null;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Same rethrow idiom: T resolves to an unchecked type, letting checked exceptions pass
    // undeclared.
    throw (T) thrown;
  }

}

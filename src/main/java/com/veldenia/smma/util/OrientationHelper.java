/*
 * Converts the default display's current rotation into an ActivityInfo screen-orientation
 * constant, taking into account whether the device is naturally landscape or portrait. It also
 * turns such a constant into its name for logging. The natural orientation is inferred from the
 * current pixel dimensions together with the rotation.
 */
package com.veldenia.smma.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrientationHelper {
  private static Logger logger = LoggerFactory.getLogger(OrientationHelper.class);
  public static int getScreenOrientation(Context context) {
    int orientation;
    WindowManager windowManager = (WindowManager)
        context.getSystemService(Activity.WINDOW_SERVICE);
    int displayRotation = windowManager.getDefaultDisplay().getRotation();

    /* determine if natural orientation of device is landscape (should be; has wider than tall dimensions) */
    boolean naturallyLandscape = true;
    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    int displayWidth = dm.widthPixels;
    int displayHeight = dm.heightPixels;

    /* if the current dimensions contradict a landscape natural orientation for this rotation, natural orientation is portrait */
    if ((displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) && (displayHeight > displayWidth) ||
        (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270) && (displayWidth > displayHeight)) {
      // E.g. a phone at ROTATION_90 reporting 1920x1080 is wider than tall while turned, so it is
      // naturally portrait; a square display stays landscape.
      naturallyLandscape = false;
    }

    /* if "naturallyLandscape" is false, the rotation logic is adjusted so that a rotation of 0 is portrait-normal, etc */
    switch(displayRotation) {
    // A naturally portrait phone gives PORTRAIT at ROTATION_0 and LANDSCAPE at ROTATION_90; the
    // 180 and 270 cases give the reverse variants.
    case Surface.ROTATION_0:
      orientation = (naturallyLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      break;
    case Surface.ROTATION_90:
      orientation = (naturallyLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      break;
    case Surface.ROTATION_180:
      orientation = (naturallyLandscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
      break;
    // For 270 the mapping is swapped relative to 90: reverse portrait when naturally landscape,
    // reverse landscape when naturally portrait.
    case Surface.ROTATION_270:
      orientation = (naturallyLandscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT :
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      break;
    default:
      // Rotation values outside the four Surface constants fall back to the ROTATION_0 result.
      logger.error("Unknown screen orientation. Defaulting to {}",
          (naturallyLandscape ? "landscape." : "portrait."));
      orientation = (naturallyLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      break;
    }
    return orientation;
  }

  public static String screenOrientationToString(int screenOrientation) {
    String ret;
    switch (screenOrientation) {
    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
      ret = "SCREEN_ORIENTATION_LANDSCAPE";
      break;
    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
      ret = "SCREEN_ORIENTATION_PORTRAIT";
      break;
    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
      ret = "SCREEN_ORIENTATION_REVERSE_LANDSCAPE";
      break;
    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
      ret = "SCREEN_ORIENTATION_REVERSE_PORTRAIT";
      break;
    // Every other constant, including the real SCREEN_ORIENTATION_UNSPECIFIED and the sensor
    // modes, maps to this name.
    default:
      ret = "SCREEN_ORIENTATION_UNSPECIFIED";
    }

    return ret;
  }
}

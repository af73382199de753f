package com.veldenia.smma;

/**
 * Has no public constructor; only the static method is meant to be called.
 */
public class ImageUtils {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected ImageUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Writes a height x width PNG to pngPath, shading from centerColor in the middle to
   * gradientColor at the edges.
   */
  public static void makeCenterGradientImage(long height, long width, int gradientColor, int centerColor, String pngPath) {
    smmaJNI.ImageUtils_makeCenterGradientImage(height, width, gradientColor, centerColor, pngPath);
  }
}

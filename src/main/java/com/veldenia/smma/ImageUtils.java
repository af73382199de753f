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
   * Takes raw native addresses, not wrappers, so nothing here keeps their owners alive. The caller
   * must do so for the whole call.
   */
  public static void makeCenterGradientImage(long inMatPtr, long outMatPtr, int dim, int colOffset, String debugPrefix) {
    smmaJNI.ImageUtils_makeCenterGradientImage(inMatPtr, outMatPtr, dim, colOffset, debugPrefix);
  }
}

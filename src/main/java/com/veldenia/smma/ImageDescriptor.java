/*
 * Wraps a native image descriptor (rows, columns, image type, mirror flag, orientation and
 * timestamp) in a Java object, and each accessor forwards to smmaJNI with the stored native
 * address. The public constructors allocate a native object and own it. The protected constructor
 * wraps an existing address, with or without ownership. delete() frees an owned object only once,
 * and finalize calls it when the object is collected.
 */
package com.veldenia.smma;

public class ImageDescriptor extends DataDescriptor {
  /**
   * Native address of this object seen as an ImageDescriptor; it is zero after delete(). The
   * superclass keeps its own copy, taken from the upcast address.
   */
  private long swigCPtr;

  protected ImageDescriptor(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the upcast address, so inherited methods use the base-class view of the
    // same native object; the ownership flag is stored there as well.
    super(smmaJNI.ImageDescriptor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageDescriptor obj) {
    // A null wrapper maps to address 0, so callers can pass null to native code without a check
    // here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The inherited ownership flag is cleared before the native delete, so a second call or the
   * following super.delete() never frees the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ImageDescriptor() {
    // Each public constructor passes true, so this wrapper frees the native object it allocated.
    this(smmaJNI.new_ImageDescriptor__SWIG_0(), true);
  }

  public ImageDescriptor(int rows, int cols, int imageType, boolean mirror, int orientation) {
    // Each shorter overload calls its own native constructor instead of filling in arguments on
    // the Java side.
    this(smmaJNI.new_ImageDescriptor__SWIG_1(rows, cols, imageType, mirror, orientation), true);
  }

  public ImageDescriptor(int rows, int cols, int imageType, boolean mirror) {
    this(smmaJNI.new_ImageDescriptor__SWIG_2(rows, cols, imageType, mirror), true);
  }

  public ImageDescriptor(int rows, int cols, int imageType) {
    this(smmaJNI.new_ImageDescriptor__SWIG_3(rows, cols, imageType), true);
  }

  public ImageDescriptor(int rows, int cols) {
    this(smmaJNI.new_ImageDescriptor__SWIG_4(rows, cols), true);
  }

  public ImageDescriptor(ImageDescriptor toCopy) {
    // A null toCopy sends address 0 to the native copy constructor.
    this(smmaJNI.new_ImageDescriptor__SWIG_5(ImageDescriptor.getCPtr(toCopy), toCopy), true);
  }

  public int getRows() {
    return smmaJNI.ImageDescriptor_getRows(swigCPtr, this);
  }

  public int getCols() {
    return smmaJNI.ImageDescriptor_getCols(swigCPtr, this);
  }

  public int getOrientation() {
    return smmaJNI.ImageDescriptor_getOrientation(swigCPtr, this);
  }

  public boolean getMirror() {
    return smmaJNI.ImageDescriptor_getMirror(swigCPtr, this);
  }

  public int getType() {
    return smmaJNI.ImageDescriptor_getType(swigCPtr, this);
  }

  public long getTimestampMS() {
    return smmaJNI.ImageDescriptor_getTimestampMS(swigCPtr, this);
  }

  public void setRows(int rows) {
    smmaJNI.ImageDescriptor_setRows(swigCPtr, this, rows);
  }

  public void setCols(int cols) {
    smmaJNI.ImageDescriptor_setCols(swigCPtr, this, cols);
  }

  public void setOrientation(int orientation) {
    smmaJNI.ImageDescriptor_setOrientation(swigCPtr, this, orientation);
  }

  public void setMirror(boolean mirror) {
    smmaJNI.ImageDescriptor_setMirror(swigCPtr, this, mirror);
  }

  public void setImageType(int imageType) {
    smmaJNI.ImageDescriptor_setImageType(swigCPtr, this, imageType);
  }

  public void setTimestampMS(long time) {
    smmaJNI.ImageDescriptor_setTimestampMS(swigCPtr, this, time);
  }

  /**
   * These are plain int constants rather than an enum, so nothing on the Java side checks that a
   * value given to the constructors or to setImageType is one of them.
   */
  public final static class ImageType {
    public final static int
        IMAGETYPE_UNKNOWN = 0x0,
        IMAGETYPE_FEAT_8 = 0x1,
        IMAGETYPE_GRAY_8 = 0x2,
        IMAGETYPE_BGR_8 = 0x3,
        IMAGETYPE_BGRA_8 = 0x4,
        IMAGETYPE_RGB_8 = 0x5,
        IMAGETYPE_RGBA_8 = 0x6,
        IMAGETYPE_NV21 = 0x7,
        IMAGETYPE_YUV420P = 0x8;
  }

}

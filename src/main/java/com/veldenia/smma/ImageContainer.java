package com.veldenia.smma;

/**
 * Wrapper for a native image container, holding its own pointer beside the upcast one in
 * DataContainer.
 */
public class ImageContainer extends DataContainer {
  private long swigCPtr;

  protected ImageContainer(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.ImageContainer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after ownership is cleared here, so the native object is freed at most once.
    super.delete();
  }

  public ImageDescriptor getImageDescriptor() {
    return new ImageDescriptor(smmaJNI.ImageContainer_getImageDescriptor(swigCPtr, this), false);
  }

  public ImageContainer copy() {
    long cPtr = smmaJNI.ImageContainer_copy(swigCPtr, this);
    // A native 0 becomes null. The copy is new native memory, so its wrapper owns it and frees it
    // on delete or finalization.
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

}

/*
 * Base wrapper for a native data container, with shared ownership handling that the audio and
 * image subclasses reuse through swigCMemOwn.
 */
package com.veldenia.smma;

public class DataContainer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DataContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DataDescriptor getDataDescriptor() {
    // Non-owning descriptor wrapper: it never frees the native descriptor.
    return new DataDescriptor(smmaJNI.DataContainer_getDataDescriptor(swigCPtr, this), false);
  }

  public long getDataSize() {
    return smmaJNI.DataContainer_getDataSize(swigCPtr, this);
  }

  /**
   * Returns the bytes as a Java array built by the native call.
   */
  public byte[] getData() {
    return smmaJNI.DataContainer_getData(swigCPtr, this);
  }

}

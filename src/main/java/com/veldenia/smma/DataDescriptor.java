/*
 * Base wrapper for a native data descriptor. Subclasses pass it an upcast address and share its
 * ownership flag.
 */
package com.veldenia.smma;

public class DataDescriptor {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DataDescriptor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The no-argument constructor creates a native object this wrapper owns and frees.
   */
  public DataDescriptor() {
    this(smmaJNI.new_DataDescriptor(), true);
  }

}

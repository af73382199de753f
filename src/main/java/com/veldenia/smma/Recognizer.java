/*
 * Forms the root of the recognizer wrapper chain. It holds a native address and an ownership flag
 * that subclasses read and clear through the protected field, and it forwards start, stop and
 * isStarted to native code.
 */
package com.veldenia.smma;

public class Recognizer {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected Recognizer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Recognizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned; subclasses clear the flag before calling this.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_Recognizer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void start() {
    smmaJNI.Recognizer_start(swigCPtr, this);
  }

  public void stop() {
    smmaJNI.Recognizer_stop(swigCPtr, this);
  }

  public boolean isStarted() {
    return smmaJNI.Recognizer_isStarted(swigCPtr, this);
  }

}

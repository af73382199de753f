/*
 * Wraps a native recognizer state that exposes only its maximum enrollment count. delete() frees
 * it once, and only when this wrapper owns it.
 */
package com.veldenia.smma;

public class RecognizerState {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected RecognizerState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means it was never set or was already deleted.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_RecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getMaxEnrollments() {
    return smmaJNI.RecognizerState_getMaxEnrollments(swigCPtr, this);
  }

}

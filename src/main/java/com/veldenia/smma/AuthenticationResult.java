/*
 * Wraps a native authentication result. It holds an optional user and, per integer mode, a score,
 * an authentic flag and a require-all validity flag, along with an overall all-modes-valid flag.
 * Each accessor forwards to smmaJNI, and delete frees the native object at most once.
 */
package com.veldenia.smma;

public class AuthenticationResult {
  /**
   * Native address used by every accessor; 0 after delete.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AuthenticationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AuthenticationResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AuthenticationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AuthenticationResult() {
    this(smmaJNI.new_AuthenticationResult__SWIG_0(), true);
  }

  public AuthenticationResult(User user) {
    // The user is passed both as an address and as a wrapper; a null user becomes address 0.
    this(smmaJNI.new_AuthenticationResult__SWIG_1(User.getCPtr(user), user), true);
  }

  public User getUser() {
    // The returned User has ownership false, so deleting or finalizing it never frees the native
    // user inside this result.
    return new User(smmaJNI.AuthenticationResult_getUser(swigCPtr, this), false);
  }

  public void setUser(User user) {
    smmaJNI.AuthenticationResult_setUser(swigCPtr, this, User.getCPtr(user), user);
  }

  /**
   * Scores and flags are keyed by the mode integer; getModes returns the modes the native side
   * holds.
   */
  public void setScore(int mode, float score) {
    smmaJNI.AuthenticationResult_setScore(swigCPtr, this, mode, score);
  }

  public float getScore(int mode) {
    return smmaJNI.AuthenticationResult_getScore(swigCPtr, this, mode);
  }

  public void setIsAuthentic(int mode, boolean authentic) {
    smmaJNI.AuthenticationResult_setIsAuthentic(swigCPtr, this, mode, authentic);
  }

  public boolean getIsAuthentic(int mode) {
    return smmaJNI.AuthenticationResult_getIsAuthentic(swigCPtr, this, mode);
  }

  public void setIsValidForRequireAll(int mode, boolean valid) {
    smmaJNI.AuthenticationResult_setIsValidForRequireAll(swigCPtr, this, mode, valid);
  }

  public boolean getIsValidForRequireAll(int mode) {
    return smmaJNI.AuthenticationResult_getIsValidForRequireAll(swigCPtr, this, mode);
  }

  public int[] getModes() {
    return smmaJNI.AuthenticationResult_getModes(swigCPtr, this);
  }

  /**
   * The minimum over modes is computed by the native call, not in Java.
   */
  public float getMinModeScore() {
    return smmaJNI.AuthenticationResult_getMinModeScore(swigCPtr, this);
  }

  public void setAllModesValid(boolean valid) {
    smmaJNI.AuthenticationResult_setAllModesValid(swigCPtr, this, valid);
  }

  public boolean getAllModesValid() {
    return smmaJNI.AuthenticationResult_getAllModesValid(swigCPtr, this);
  }

  public String toString() {
    return smmaJNI.AuthenticationResult_toString(swigCPtr, this);
  }

}

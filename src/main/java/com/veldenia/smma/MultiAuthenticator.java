/*
 * Drives authentication on top of MultiRecognizer. It loads mode files and an enrollment
 * directory, starts, reports whether an authentication result is available and returns it. It also
 * reads and sets the security level and combination method as plain ints, and can enhance a user's
 * enrollment. Each method forwards to smmaJNI with this object's own native address, not the
 * upcast one held by its superclasses.
 */
package com.veldenia.smma;

public class MultiAuthenticator extends MultiRecognizer {
  private long swigCPtr;

  protected MultiAuthenticator(long cPtr, boolean cMemoryOwn) {
    // MultiRecognizer receives the upcast address, and it upcasts again for Recognizer, so each
    // level holds the address that matches its own type.
    super(smmaJNI.MultiAuthenticator_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultiAuthenticator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The object is freed through the MultiAuthenticator deleter, and the ownership flag is cleared
   * first. The MultiRecognizer and Recognizer delete methods that run next then only zero their
   * pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiAuthenticator(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MultiAuthenticator() {
    this(smmaJNI.new_MultiAuthenticator(), true);
  }

  public boolean hasAuthenticationResult() {
    return smmaJNI.MultiAuthenticator_hasAuthenticationResult(swigCPtr, this);
  }

  public AuthenticationResult getAuthenticationResult() {
    // The result wrapper is built as owner, so deleting or collecting it frees the native result
    // it wraps.
    return new AuthenticationResult(smmaJNI.MultiAuthenticator_getAuthenticationResult(swigCPtr, this), true);
  }

  public void start() {
    // Overrides MultiRecognizer.start and calls the authenticator's own native entry point.
    smmaJNI.MultiAuthenticator_start(swigCPtr, this);
  }

  public void load(String[] modeFiles, String enrollDir, String logDir) {
    // Both load overloads override MultiRecognizer's and go to authenticator-specific native
    // functions.
    smmaJNI.MultiAuthenticator_load__SWIG_0(swigCPtr, this, modeFiles, enrollDir, logDir);
  }

  /**
   * Same as the three-argument form, but with no log directory.
   */
  public void load(String[] modeFiles, String enrollDir) {
    smmaJNI.MultiAuthenticator_load__SWIG_1(swigCPtr, this, modeFiles, enrollDir);
  }

  public void setSecurityLevel(int securityLevel) {
    smmaJNI.MultiAuthenticator_setSecurityLevel(swigCPtr, this, securityLevel);
  }

  public int getSecurityLevel() {
    return smmaJNI.MultiAuthenticator_getSecurityLevel(swigCPtr, this);
  }

  public void setCombinationMethod(int combinationMethod) {
    smmaJNI.MultiAuthenticator_setCombinationMethod(swigCPtr, this, combinationMethod);
  }

  public int getCombinationMethod() {
    return smmaJNI.MultiAuthenticator_getCombinationMethod(swigCPtr, this);
  }

  public String[] enhanceEnrollment(String targetUserId, boolean generateData) {
    // The one-argument overload calls a separate native function and passes no generateData value.
    return smmaJNI.MultiAuthenticator_enhanceEnrollment__SWIG_0(swigCPtr, this, targetUserId, generateData);
  }

  public String[] enhanceEnrollment(String targetUserId) {
    return smmaJNI.MultiAuthenticator_enhanceEnrollment__SWIG_1(swigCPtr, this, targetUserId);
  }

}

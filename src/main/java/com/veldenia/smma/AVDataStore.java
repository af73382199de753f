/*
 * Wraps a native data store object behind a Java handle. The public constructors create it through
 * smmaJNI and take ownership of it. The query and property methods pass the stored address and
 * this wrapper to the matching smmaJNI call and return its result unchanged. delete releases the
 * native object at most once, and finalize calls delete.
 */
package com.veldenia.smma;

public class AVDataStore {
  /**
   * Address of the native object, passed as the first argument of every native call; 0 means there
   * is no object, either never set or already released.
   */
  private long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete clears it before freeing, so a
   * second call cannot free again.
   */
  protected boolean swigCMemOwn;

  protected AVDataStore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it accepts null: a null wrapper becomes address 0, which is how an absent object is
   * passed to native code.
   */
  protected static long getCPtr(AVDataStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases owned native memory if delete was never called; since delete zeroes the address, an
   * earlier explicit delete makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and the finalizer cannot both pass the checks and free
   * twice. A non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AVDataStore(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each public constructor passes the new native address to the protected constructor with
   * ownership true, so this wrapper frees it; the shorter forms call separate native entry points.
   */
  public AVDataStore(String path, String option, String secondOption) {
    this(smmaJNI.new_AVDataStore__SWIG_0(path, option, secondOption), true);
  }

  public AVDataStore(String path, String option) {
    this(smmaJNI.new_AVDataStore__SWIG_1(path, option), true);
  }

  public AVDataStore(String path) {
    this(smmaJNI.new_AVDataStore__SWIG_2(path), true);
  }

  public String getPath() {
    return smmaJNI.AVDataStore_getPath(swigCPtr, this);
  }

  public void loadUserSessions(String user) {
    smmaJNI.AVDataStore_loadUserSessions(swigCPtr, this, user);
  }

  public String[] getUsers() {
    return smmaJNI.AVDataStore_getUsers(swigCPtr, this);
  }

  public String[] getSessions(String user) {
    return smmaJNI.AVDataStore_getSessions(swigCPtr, this, user);
  }

  public String[] getSessionImages(String user, String session) {
    return smmaJNI.AVDataStore_getSessionImages(swigCPtr, this, user, session);
  }

  public String[] getSessionAudio(String user, String session) {
    return smmaJNI.AVDataStore_getSessionAudio(swigCPtr, this, user, session);
  }

  public String getSessionPath(String user, String session) {
    return smmaJNI.AVDataStore_getSessionPath(swigCPtr, this, user, session);
  }

  public String getMediaPropertyFile(String mediaFile) {
    return smmaJNI.AVDataStore_getMediaPropertyFile(swigCPtr, this, mediaFile);
  }

  public void writeMediaProperty(String mediaFile, String key, String value) {
    smmaJNI.AVDataStore_writeMediaProperty(swigCPtr, this, mediaFile, key, value);
  }

  public String readMediaProperty(String mediaFile, String key) {
    return smmaJNI.AVDataStore_readMediaProperty(swigCPtr, this, mediaFile, key);
  }

  /**
   * The overloads with and without a filter map to distinct native functions; this layer does no
   * filtering itself.
   */
  public String getRandomUser(String filter) {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_0(swigCPtr, this, filter);
  }

  public String getRandomUser() {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_1(swigCPtr, this);
  }

  public String getRandomSession(String user, String filter) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_0(swigCPtr, this, user, filter);
  }

  public String getRandomSession(String user) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_1(swigCPtr, this, user);
  }

  public boolean validUser(String user) {
    return smmaJNI.AVDataStore_validUser(swigCPtr, this, user);
  }

  public boolean validSession(String user, String session) {
    return smmaJNI.AVDataStore_validSession(swigCPtr, this, user, session);
  }

}

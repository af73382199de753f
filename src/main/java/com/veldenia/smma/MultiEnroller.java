/*
 * Manages enrollment on top of MultiRecognizer. It starts and stops, checks whether enrollment is
 * done, saves, gets and sets the current user, unenrolls a user and deletes one enrollment file
 * for a modality. The static regenerate needs no instance. Calls go to smmaJNI with this object's
 * native address.
 */
package com.veldenia.smma;

public class MultiEnroller extends MultiRecognizer {
  private long swigCPtr;

  protected MultiEnroller(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.MultiEnroller_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultiEnroller obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so the superclass delete methods only
   * zero their own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiEnroller(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MultiEnroller() {
    this(smmaJNI.new_MultiEnroller(), true);
  }

  public void start() {
    smmaJNI.MultiEnroller_start(swigCPtr, this);
  }

  public void stop() {
    smmaJNI.MultiEnroller_stop(swigCPtr, this);
  }

  public boolean isEnrollmentDone() {
    return smmaJNI.MultiEnroller_isEnrollmentDone(swigCPtr, this);
  }

  public void save() {
    smmaJNI.MultiEnroller_save(swigCPtr, this);
  }

  public User getCurrUser() {
    // The returned User owns its native object, so deleting it frees that object.
    return new User(smmaJNI.MultiEnroller_getCurrUser(swigCPtr, this), true);
  }

  public void setCurrUser(User targetUser) {
    // User.getCPtr turns a null targetUser into address 0.
    smmaJNI.MultiEnroller_setCurrUser(swigCPtr, this, User.getCPtr(targetUser), targetUser);
  }

  public static void regenerate(String modelAsset, String enrollDir) {
    // This is static, so no instance pointer is passed; it works only from the model asset name
    // and the enrollment directory.
    smmaJNI.MultiEnroller_regenerate(modelAsset, enrollDir);
  }

  public void unEnrollUser(User currUser) {
    smmaJNI.MultiEnroller_unEnrollUser(swigCPtr, this, User.getCPtr(currUser), currUser);
  }

  public void deleteEnrollmentFile(int modality, User user, String id) {
    smmaJNI.MultiEnroller_deleteEnrollmentFile(swigCPtr, this, modality, User.getCPtr(user), user, id);
  }

}

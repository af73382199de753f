/*
 * Serves as the shared multi-mode recognizer base for MultiAuthenticator and MultiEnroller. It
 * loads mode files, takes a DataDescriptor per mode, and feeds raw byte buffers with timestamps
 * through processData. It exposes face and voice state, users, session metadata and a plugin
 * handle. It extends Recognizer, keeping its own native address next to the upcast one held there,
 * and delete() frees the owned object once before walking up the chain.
 */
package com.veldenia.smma;

public class MultiRecognizer extends Recognizer {
  private long swigCPtr;

  protected MultiRecognizer(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.MultiRecognizer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultiRecognizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete leaves Recognizer.delete() only zeroing its own
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiRecognizer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void start() {
    smmaJNI.MultiRecognizer_start(swigCPtr, this);
  }

  public void stop() {
    smmaJNI.MultiRecognizer_stop(swigCPtr, this);
  }

  public boolean isStarted() {
    return smmaJNI.MultiRecognizer_isStarted(swigCPtr, this);
  }

  public void load(String[] modeFiles, String enrollDir, String logDir) {
    smmaJNI.MultiRecognizer_load__SWIG_0(swigCPtr, this, modeFiles, enrollDir, logDir);
  }

  public void load(String[] modeFiles, String enrollDir) {
    smmaJNI.MultiRecognizer_load__SWIG_1(swigCPtr, this, modeFiles, enrollDir);
  }

  public int[] getModes() {
    return smmaJNI.MultiRecognizer_getModes(swigCPtr, this);
  }

  public void setModeDescriptor(int mode, DataDescriptor descriptor) {
    // Accepts any DataDescriptor subclass, including ImageDescriptor, and pairs it with the given
    // mode on the native side.
    smmaJNI.MultiRecognizer_setModeDescriptor(swigCPtr, this, mode, DataDescriptor.getCPtr(descriptor), descriptor);
  }

  public void processData(int mode, long timestamp, byte[] buffer) {
    // The array goes to native code unchanged, with the caller's timestamp; nothing here checks
    // its length against the mode's descriptor.
    smmaJNI.MultiRecognizer_processData(swigCPtr, this, mode, timestamp, buffer);
  }

  public FaceRecognizerState getFaceRecognizerState() {
    // Both state wrappers are built with ownership false, so their delete() never frees the native
    // state.
    return new FaceRecognizerState(smmaJNI.MultiRecognizer_getFaceRecognizerState(swigCPtr, this), false);
  }

  public VoiceRecognizerState getVoiceRecognizerState() {
    return new VoiceRecognizerState(smmaJNI.MultiRecognizer_getVoiceRecognizerState(swigCPtr, this), false);
  }

  public void setSaveEnrollMedia(boolean allow) {
    smmaJNI.MultiRecognizer_setSaveEnrollMedia(swigCPtr, this, allow);
  }

  public boolean getSaveEnrollMedia() {
    return smmaJNI.MultiRecognizer_getSaveEnrollMedia(swigCPtr, this);
  }

  public User getUser(String userID) {
    // User and UserVector wrappers own what they wrap, so deleting or collecting them frees those
    // native objects.
    return new User(smmaJNI.MultiRecognizer_getUser(swigCPtr, this, userID), true);
  }

  public UserVector getUsers() {
    return new UserVector(smmaJNI.MultiRecognizer_getUsers(swigCPtr, this), true);
  }

  public String getSessionMetadata() {
    return smmaJNI.MultiRecognizer_getSessionMetadata(swigCPtr, this);
  }

  public void addMetadata(String key, String newData) {
    smmaJNI.MultiRecognizer_addMetadata(swigCPtr, this, key, newData);
  }

  public SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t getPlugins() {
    // The handle does not own what it points to and has no delete method.
    return new SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t(smmaJNI.MultiRecognizer_getPlugins(swigCPtr, this), false);
  }

}

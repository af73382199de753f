/*
 * Wraps the native face recognizer state as a RecognizerState subclass. The setters adjust
 * liveness use, minimum track frames and initial skipped frames, and the getters read them back
 * along with face status, light status and brightness. The nested classes name the int status
 * codes 0 to 3, and the static string overloads turn any code into text without an instance.
 */
package com.veldenia.smma;

public class FaceRecognizerState extends RecognizerState {
  private long swigCPtr;

  protected FaceRecognizerState(long cPtr, boolean cMemoryOwn) {
    // The base keeps the upcast address and this class keeps the original address, both pointing
    // at one native object.
    super(smmaJNI.FaceRecognizerState_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceRecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the shared flag here stops super.delete from freeing the object a second time.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_FaceRecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setUseLiveness(boolean useLiveness) {
    smmaJNI.FaceRecognizerState_setUseLiveness(swigCPtr, this, useLiveness);
  }

  public boolean getUseLiveness() {
    return smmaJNI.FaceRecognizerState_getUseLiveness(swigCPtr, this);
  }

  public void setTrackMinFrames(int trackMinFrames) {
    smmaJNI.FaceRecognizerState_setTrackMinFrames(swigCPtr, this, trackMinFrames);
  }

  public int getTrackMinFrames() {
    return smmaJNI.FaceRecognizerState_getTrackMinFrames(swigCPtr, this);
  }

  public void setInitialSkipFrames(int initialSkipFrames) {
    smmaJNI.FaceRecognizerState_setInitialSkipFrames(swigCPtr, this, initialSkipFrames);
  }

  public int getInitialSkipFrames() {
    return smmaJNI.FaceRecognizerState_getInitialSkipFrames(swigCPtr, this);
  }

  public int getFaceStatus() {
    return smmaJNI.FaceRecognizerState_getFaceStatus(swigCPtr, this);
  }

  public int getLightStatus() {
    return smmaJNI.FaceRecognizerState_getLightStatus(swigCPtr, this);
  }

  public float getBrightness() {
    return smmaJNI.FaceRecognizerState_getBrightness(swigCPtr, this);
  }

  public String getFaceStatusString() {
    return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_0(swigCPtr, this);
  }

  /**
   * Static, so it needs no native instance; for example, it can label a stored code such as
   * FaceStatus.FACE_POOR, which is 2.
   */
  public static String getFaceStatusString(int faceStatus) {
    return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_1(faceStatus);
  }

  public String getLightStatusString() {
    return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_0(swigCPtr, this);
  }

  public static String getLightStatusString(int lightStatus) {
    return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_1(lightStatus);
  }

  /**
   * The codes are plain int constants, so they compare with == and pass straight into the static
   * string converters.
   */
  public final static class FaceStatus {
    public final static int FACE_UNKNOWN = 0;
    public final static int FACE_OK = 1;
    public final static int FACE_POOR = 2;
    public final static int FACE_NONE = 3;
  }

  public final static class LightStatus {
    public final static int LIGHT_UNKNOWN = 0;
    public final static int LIGHT_OK = 1;
    public final static int LIGHT_LOW = 2;
    public final static int LIGHT_NONE = 3;
  }

}

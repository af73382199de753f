package com.veldenia.smma;

/**
 * Defines internal SMMA state for voice recognition.
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess", "unused", "JniMissingFunction"})
public class VoiceRecognizerState extends RecognizerState {
    // Pointer to the derived native object. The base class holds the upcast pointer to the same
    // object.
    private long swigCPtr;

    protected VoiceRecognizerState(long cPtr, boolean cMemoryOwn) {
        // The base class needs the address as its own type, which can differ from the derived
        // address, so it is upcast first.
        super(smmaJNI.VoiceRecognizerState_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(VoiceRecognizerState obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() {
        delete();
    }

    // Frees the derived object once and clears ownership before super.delete(). The base then only
    // zeroes its pointer and does not free the object a second time.
    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smmaJNI.delete_VoiceRecognizerState(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * @return The most recent energy score.
     */
    public float getEnergy() {
        return smmaJNI.VoiceRecognizerState_getEnergy(swigCPtr, this);
    }

    /**
     * @return An integer representation of the noise status recorded during audio recording, one
     * of the {@link NoiseStatus} values. Use getNoiseStatusString() to convert to a human-readable
     * string.
     */
    public int getNoiseStatus() {
        return smmaJNI.VoiceRecognizerState_getNoiseStatus(swigCPtr, this);
    }

    /**
     * @return An array containing the endpoints of the speech in the most recent utterance.
     */
    public long[] getEndpoints() {
        // The array length is expected to match getNumEndpoints() for the same utterance.
        return smmaJNI.VoiceRecognizerState_getEndpoints(swigCPtr, this);
    }

    /**
     * @return The number of endpoints detected in the most recent utterance.
     */
    public long getNumEndpoints() {
        return smmaJNI.VoiceRecognizerState_getNumEndpoints(swigCPtr, this);
    }

    /**
     * @return The number of good speech endpoints detected in the most recent utterance.
     */
    public long getNumGoodEndpoints() {
        return smmaJNI.VoiceRecognizerState_getNumGoodEndpoints(swigCPtr, this);
    }

    /**
     * @return True if this VoiceRecognizerState is done, false otherwise.
     */
    public boolean isDone() {
        return smmaJNI.VoiceRecognizerState_isDone(swigCPtr, this);
    }

    /**
     * @return The maximum allowed enrollments for this VoiceRecognizerState.
     */
    @Override
    public int getMaxEnrollments() {
        return smmaJNI.VoiceRecognizerState_getMaxEnrollments(swigCPtr, this);
    }

    public void setExpectBatchAudio(boolean Expect) {
        smmaJNI.VoiceRecognizerState_setExpectBatchAudio(swigCPtr, this, Expect);
    }

    /**
     * @return a human-readable string associated with the noise status getNoiseStatus() obtains.
     */
    public String getNoiseStatusString() {
        // Describes this state's current noise status.
        return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_0(swigCPtr, this);
    }

    /**
     * Same as getNoiseStatusString(), but obtained from externally sourced NoiseStatus integer.
     */
    public static String getNoiseStatusString(int NoiseStatus) {
        // Converts any NoiseStatus value, with no state instance needed.
        return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_1(NoiseStatus);
    }

    public void setQualityCheckLevel(int level) {
        smmaJNI.VoiceRecognizerState_setQualityCheckLevel(swigCPtr, this, level);
    }

    /**
     * @return The quality check level reported by SMMA.
     */
    public int getQualityCheckLevel() {
        return smmaJNI.VoiceRecognizerState_getQualityCheckLevel(swigCPtr, this);
    }

    /**
     * Noise Status enumeration.
     */
    public final static class NoiseStatus {
        /**
         * Noise estimation was invalid.
         */
        public final static int NOISE_UNKNOWN = 0;
        /**
         * Background noise was not excessive.
         */
        public final static int NOISE_OK = 1;
        /**
         * Background noise was moderate.
         */
        public final static int NOISE_MED = 2;
        /**
         * Background noise was high.
         */
        public final static int NOISE_HIGH = 3;

    }
}

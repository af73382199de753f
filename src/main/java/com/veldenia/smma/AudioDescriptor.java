/*
 * Wraps a native audio format description built on DataDescriptor: sample rate, sample size and
 * channel count, read and set through smmaJNI. Ownership and release follow the same shared-flag
 * scheme as the other wrappers.
 */
package com.veldenia.smma;

public class AudioDescriptor extends DataDescriptor {
  private long swigCPtr;

  protected AudioDescriptor(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to the base, while this class keeps the original address for its own
    // native calls.
    super(smmaJNI.AudioDescriptor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is shared with the base, so clearing it here keeps super.delete from freeing the
      // object a second time.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AudioDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Every public constructor yields an owning wrapper, whether empty, built from the three values,
   * or copied.
   */
  public AudioDescriptor() {
    this(smmaJNI.new_AudioDescriptor__SWIG_0(), true);
  }

  public AudioDescriptor(int sampleRate, long sampleSize, int numChannels) {
    this(smmaJNI.new_AudioDescriptor__SWIG_1(sampleRate, sampleSize, numChannels), true);
  }

  /**
   * getCPtr maps a null other to address 0. The copy is a separate native object owned by the new
   * wrapper.
   */
  public AudioDescriptor(AudioDescriptor other) {
    this(smmaJNI.new_AudioDescriptor__SWIG_2(getCPtr(other), other), true);
  }

  public int getSampleRate() {
    return smmaJNI.AudioDescriptor_getSampleRate(swigCPtr, this);
  }

  public long getSampleSize() {
    return smmaJNI.AudioDescriptor_getSampleSize(swigCPtr, this);
  }

  public int getNumChannels() {
    return smmaJNI.AudioDescriptor_getNumChannels(swigCPtr, this);
  }

  public void setSampleRate(int sampleRate) {
    smmaJNI.AudioDescriptor_setSampleRate(swigCPtr, this, sampleRate);
  }

  public void setSampleSize(long sampleSize) {
    smmaJNI.AudioDescriptor_setSampleSize(swigCPtr, this, sampleSize);
  }

  public void setNumChannels(int numChannels) {
    smmaJNI.AudioDescriptor_setNumChannels(swigCPtr, this, numChannels);
  }

  public boolean isInitialized() {
    return smmaJNI.AudioDescriptor_isInitialized(swigCPtr, this);
  }

}

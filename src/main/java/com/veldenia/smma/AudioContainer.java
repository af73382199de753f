/*
 * Wraps a native audio container as a DataContainer subclass. The constructor keeps the audio
 * address for audio calls and gives the base class an upcast address plus the ownership flag,
 * which both levels share.
 */
package com.veldenia.smma;

public class AudioContainer extends DataContainer {
  private long swigCPtr;

  protected AudioContainer(long cPtr, boolean cMemoryOwn) {
    // The base stores the upcast address, so inherited methods reach the same native object
    // through the base type.
    super(smmaJNI.AudioContainer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the shared swigCMemOwn here stops super.delete from freeing the same object again
      // through the base address.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AudioContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AudioDescriptor getAudioDescriptor() {
    return new AudioDescriptor(smmaJNI.AudioContainer_getAudioDescriptor(swigCPtr, this), false);
  }

  public AudioContainer copy() {
    long cPtr = smmaJNI.AudioContainer_copy(swigCPtr, this);
    // A native 0 becomes null. The copy is new native memory, so its wrapper owns it and delete
    // and finalize free it.
    return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
  }

  public long getLengthInMS() {
    return smmaJNI.AudioContainer_getLengthInMS(swigCPtr, this);
  }

}

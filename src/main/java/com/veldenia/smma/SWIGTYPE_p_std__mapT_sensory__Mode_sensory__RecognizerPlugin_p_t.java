/*
 * Holds an opaque native address returned by MultiRecognizer.getPlugins. It has no accessors and
 * no delete, so it never frees what it points to.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t {
  private long swigCPtr;

  /**
   * The boolean argument is ignored.
   */
  protected SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__mapT_sensory__Mode_sensory__RecognizerPlugin_p_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

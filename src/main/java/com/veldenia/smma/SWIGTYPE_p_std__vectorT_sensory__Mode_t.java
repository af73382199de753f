/*
 * Holds an opaque native address and frees nothing; its only member is getCPtr, which returns zero
 * for null.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__Mode_t {
  private long swigCPtr;

  /**
   * The boolean argument is unused.
   */
  protected SWIGTYPE_p_std__vectorT_sensory__Mode_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_sensory__Mode_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__Mode_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

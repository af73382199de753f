/*
 * Holds an opaque native address with no accessors and no delete. The no-argument constructor
 * leaves it at zero, and getCPtr also returns zero for null.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t {
  private long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

/*
 * Java handle to a native user comparator. Its one public constructor creates and owns the native
 * object, delete frees it at most once, and finalize calls delete.
 */
package com.veldenia.smma;

public class UserComparator {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected UserComparator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(UserComparator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Zeroing swigCPtr makes repeat calls do nothing. When ownership is off, the pointer is
     * dropped without a native free.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smmaJNI.delete_UserComparator(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public UserComparator() {
        this(smmaJNI.new_UserComparator(), true);
    }

}

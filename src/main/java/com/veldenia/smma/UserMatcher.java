/*
 * Java handle to a native matcher built from a User. This wrapper owns the new native matcher, and
 * delete and finalize release it once.
 */
package com.veldenia.smma;

public class UserMatcher {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected UserMatcher(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(UserMatcher obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

    @SuppressWarnings("deprecation")
    @Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				smmaJNI.delete_UserMatcher(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The user's native handle is passed with the Java object, and a null user gives the handle 0.
	 */
	public UserMatcher(User user) {
		this(smmaJNI.new_UserMatcher(User.getCPtr(user), user), true);
	}

}

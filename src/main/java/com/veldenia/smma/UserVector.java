/*
 * Java view of a native vector of users. Size, add, get, set and clear all forward through
 * swigCPtr, which the public constructors make this object own. Iteration walks indices from 0
 * while they are below size(), fetching each element with get.
 */
package com.veldenia.smma;

import java.util.Iterator;

public class UserVector implements Iterable<User> {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected UserVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(UserVector obj) {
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
				smmaJNI.delete_UserVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public UserVector() {
		this(smmaJNI.new_UserVector__SWIG_0(), true);
	}

	public UserVector(long initialSize) {
		this(smmaJNI.new_UserVector__SWIG_1(initialSize), true);
	}

	public long size() {
		return smmaJNI.UserVector_size(swigCPtr, this);
	}

	public long capacity() {
		return smmaJNI.UserVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		smmaJNI.UserVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return smmaJNI.UserVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		smmaJNI.UserVector_clear(swigCPtr, this);
	}

	public void add(User x) {
		smmaJNI.UserVector_add(swigCPtr, this, User.getCPtr(x), x);
	}

	/**
	 * The returned User has its owner flag false, so calling delete on it only forgets the handle
	 * and never frees the element.
	 */
	public User get(int i) {
		return new User(smmaJNI.UserVector_get(swigCPtr, this, i), false);
	}

	public void set(int i, User val) {
		smmaJNI.UserVector_set(swigCPtr, this, i, User.getCPtr(val), val);
	}

    @Override
    public Iterator<User> iterator() {
		return new VectorIterator();
	}

	public class VectorIterator implements Iterator<User> {
		protected int _curr = 0;

		protected VectorIterator() {
		}

		/**
		 * size() is asked again on each call, so users added during iteration are visited as well.
		 */
		public boolean hasNext() {
			return _curr < size();
		}

		/**
		 * next does not check hasNext, so calling it at the end passes an index equal to size() to
		 * get and still advances _curr.
		 */
		public User next() {
			return get(_curr++);
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

}

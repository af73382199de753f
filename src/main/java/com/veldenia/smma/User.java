/*
 * Java handle to a native user record, where swigCPtr holds the native address and swigCMemOwn
 * says whether this object must free it. Every public constructor and loadUser create a wrapper
 * that owns its native object. delete releases that object once, and finalize calls delete so an
 * undeleted user is still released.
 */
package com.veldenia.smma;

public class User {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected User(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null user maps to the handle 0, which is what the native calls then receive.
     */
    protected static long getCPtr(User obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native delete and the handle is zeroed after, so a second
     * delete or the later finalize does nothing. An unowned handle is only forgotten, never freed.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smmaJNI.delete_User(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public User() {
        this(smmaJNI.new_User__SWIG_0(), true);
    }

    public User(String dir) {
        this(smmaJNI.new_User__SWIG_1(dir), true);
    }

    public User(User user) {
        this(smmaJNI.new_User__SWIG_2(User.getCPtr(user), user), true);
    }

    public void load(String dir) {
        smmaJNI.User_load(swigCPtr, this, dir);
    }

    public String getId() {
        return smmaJNI.User_getId(swigCPtr, this);
    }

    public String getSaveDir() {
        return smmaJNI.User_getSaveDir(swigCPtr, this);
    }

    public String getProperty(String name) {
        return smmaJNI.User_getProperty(swigCPtr, this, name);
    }

    public void setProperty(String name, String value) {
        smmaJNI.User_setProperty(swigCPtr, this, name, value);
    }

    public String[] getEnrollmentFiles(int mode) {
        return smmaJNI.User_getEnrollmentFiles(swigCPtr, this, mode);
    }

    public static User loadUser(String dir) {
        return new User(smmaJNI.User_loadUser(dir), true);
    }

}

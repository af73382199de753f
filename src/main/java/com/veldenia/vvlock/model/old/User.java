package com.veldenia.vvlock.model.old;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class User implements Serializable {

    /**
     * Kept fixed so saved user data keeps loading; a different value makes deserialization fail.
     */
    private static final long             serialVersionUID = -324776739581236186L;

    /**
     * Final fields are still filled in by defaultReadObject when loading.
     */
    private final String                  id;

    private final Boolean                 system;

    private volatile String               name             = null;
    private volatile Boolean              admin            = null;


    /**
     * Value indicating, if user is using PIN as an unlocking method or a password.
     */
    private volatile Boolean              pin              = false;

    /**
     * User password.
     */
    private volatile String               password         = null;

    /**
     * Unlock pattern.
     */
    private volatile Integer              pattern          = null;

    /**
     * Value indicating, if user is enabled or disabled to access the device.
     */
    private volatile Boolean              enabled          = null;

    /**
     * Path to profile pic
     */
    private volatile String               userPicPath      = null;


    /**
     * @param id
     *        User id.
     * @param name
     *        User name.
     * @param isSystem
     *        Value indicating, if user is a system user.
     * @param isAdmin
     *        Value indicating, if user is admin.
     * @param isEnabled
     *        Value indicating, if user is enabled or disabled for locking/unlocking.
     */
    public User(String id, String name, boolean isSystem, boolean isAdmin, boolean isEnabled) {

        // Unlock credentials are not set here: pin starts false, and password, pattern and picture
        // path start null.
        this.id = id;
        this.name = name;
        this.system = isSystem;
        this.admin = isAdmin;
        this.enabled = isEnabled;
    }


    /**
     * @return User's id.
     */
    public final String getId() {
        return id;
    }


    /**
     * @return User's name.
     */
    public final String getName() {
        return name;
    }


    /**
     * @return Value indicating if given user is PIN user or not -- password otherwise.
     */
    public final boolean isPin() {
        // Deserialization skips field initializers, so a stream without this field leaves it null;
        // null is read as false.
        return pin != null && pin;
    }



    /**
     * @return User's password.
     */
    public final String getPassword() {
        return password;
    }



    /**
     * @return Users saved pattern
     */
    public final Integer getPattern() {
        return pattern;
    }


    public final String getUserPicPath() {
        return userPicPath;
    }


    /**
     * Serialization call; any failure is rethrown unchecked.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.defaultWriteObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * De-serialization call; any failure is rethrown unchecked.
     */
    private void readObject(ObjectInputStream in) {
        try {
            in.defaultReadObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows any Throwable unchanged without declaring it; T is inferred as RuntimeException
        // where called.
        throw (T) thrown;
    }


}

package com.veldenia.vvlock.model.old;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.veldenia.vvlock.model.AuthLevel;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import sensory.LauncherHelper;

/**
 * POJO class that keeps information about application to be locked.
 */
public final class App implements Serializable {

    /**
     * Must stay unchanged: saved data written under a different value fails to load with
     * InvalidClassException.
     */
    private static final long                  serialVersionUID = 7787785066714817911L;

    /**
     * Special {@link LruCache} for keeping application images.
     */
    private static final LruCache<String, Bitmap> bmpCache        =
                                                                      new LruCache<String, Bitmap>(
                                                                                                   Long.valueOf(
                                                                                                                LauncherHelper.getMaxHeapSize() /
                                                                                                                                6)
                                                                                                       .intValue()) {
                                                                          // Each bitmap counts as 4 bytes per pixel, in the
                                                                          // same unit as the limit of one sixth of
                                                                          // LauncherHelper.getMaxHeapSize() cast to int. A
                                                                          // 100x100 icon counts as 40,000. The cache is
                                                                          // static, so it is never serialized.
                                                                          @Override
                                                                          protected int sizeOf(String key,
                                                                                               Bitmap value) {
                                                                              // The cache size is measured in bytes
                                                                              // rather than number of items.
                                                                              return value.getHeight() *
                                                                                      value.getWidth() *
                                                                                      4;
                                                                          }
                                                                      };

    /**
     * Package id of an application that must be locked.
     */
    private final String                       m_package;

    /**
     * Name of an application.
     */
    private String                             m_label          = null;

    /**
     * Value indicating, whether this application was uninstalled.
     */
    private Boolean                            m_uninstalled    = false;

    /**
     * Which authentication is needed to unlock this application?
     */
    private AuthLevel                          authLevel        = AuthLevel.NONE;

    /**
     * Value indicating, if that application was already unlocked by user in the current session.
     */
    private Boolean                            unlockedInCurrentSession = false;

    /**
     * Set of users allowed to access to this application.
     */
    private final Map<User, Schedule>          allowedUsers     = new HashMap<User, Schedule>();




    /**
     * Initializes the package and the authentication level.
     * 
     * @param packageCode
     *            Application package.
     * @param authLevel
     *            Application authentication level.
     */
    public App(final String packageCode, final AuthLevel authLevel) {
        // Only the package and level are set here; the label, the uninstalled flag and the allowed
        // users keep their field defaults.
        m_package = packageCode;
        this.authLevel = authLevel;
    }




    /**
     * @return Application package id.
     */
    public final String getPackage() {
        return m_package;
    }


    /**
     * @return Application authentication level.
     */
    public final AuthLevel getAuthLevel() {
        return authLevel;
    }


    /**
     * @return Application name.
     */
    public final String getLabel() {
        return m_label;
    }


    /**
     * Serialization call; any failure is rethrown unchecked.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            // Writes every non-transient field by name, so renaming or retyping a field changes
            // what saved files can restore.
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
        // T is inferred as RuntimeException at each call site, so a checked Throwable passes the
        // compiler undeclared and the erased cast leaves it unchanged. The RuntimeException return
        // type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}

// Stand-in for byoutline CachedField's CachedField, which no registry serves: only what this app calls.
package com.byoutline.cachedfield;

/**
 * A value loaded in the background and kept; the value is delivered to listeners, not returned.
 */
public interface CachedField<T> {
    /**
     * Delivers the kept value, loading it first if it was never loaded.
     */
    void postValue();

    /**
     * Loads the value again and delivers it.
     */
    void refresh();
}

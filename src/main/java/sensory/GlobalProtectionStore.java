/*
 * Stores the global protection switch in shared preferences and then notifies a callback.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.vvlock.preference.Pref;

public final class GlobalProtectionStore implements ProtectionSetter {
    private final Callback<Boolean, Void> callback;
    private final SharedPreferences preferences;

    public GlobalProtectionStore(final SharedPreferences preferences, final Callback<Boolean, Void> callback) {
        this.callback = callback;
        this.preferences = preferences;
    }

    @Override
    public synchronized void setProtectionEnabled(final boolean enabled) {
        // commit writes synchronously, so the value is saved before the callback runs; the
        // synchronized method keeps concurrent write-and-notify pairs from interleaving.
        preferences.edit()
                .putBoolean(Pref.GLOBAL_PROTECTION_STATUS.getValue(), enabled)
                .commit();
        callback.call();
    }
}

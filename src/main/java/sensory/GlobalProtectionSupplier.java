/*
 * A Task returning the stored global protection status, reading preferences on each call and
 * giving false when the key is absent.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.vvlock.preference.Pref;

final class GlobalProtectionSupplier implements Task<Boolean, Void> {
    private final SharedPreferences preferences;

    GlobalProtectionSupplier(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Boolean call() {
        return preferences.getBoolean(Pref.GLOBAL_PROTECTION_STATUS.getValue(), false);
    }
}

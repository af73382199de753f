/*
 * Writes fixed defaults for face visibility, liveness motion, combined face-and-voice, logging and
 * adaptive enrollment, overwriting any current values.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.vvlock.preference.Pref;

public final class PreferenceDefaults {
    public static void applyDefaults(final SharedPreferences prefs) {
        putDefaults(prefs.edit()).apply();
    }
    /**
     * Returns the editor unsaved so callers can chain more changes and choose commit or apply;
     * applyDefaults uses apply, which saves asynchronously.
     */
    public static SharedPreferences.Editor putDefaults(final SharedPreferences.Editor editor) {
        return editor
        .putString( Pref.FACE_VISIBILITY.getValue(), "CLEAR" )
        .putBoolean( Pref.LIVENESS_MOTION.getValue(), false )
        .putBoolean( Pref.REQUIRE_BOTH_FACE_VOICE.getValue(), false )
        .putBoolean( Pref.LOGGING_ENABLED.getValue(), true )
        .putBoolean( Pref.ADAPTIVE_ENROLLMENT.getValue(), true )
        ;
    }
}

/*
 * Builds a fresh AdvancedSettings from shared preferences on every get(). It combines a face
 * visibility mapped from a stored string with the logging and liveness-motion flags, each of which
 * reads as false when unset.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.tsapplock.model.FaceVisibility;
import com.veldenia.vvlock.preference.Pref;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FaceSettingsProvider implements Factory<AdvancedSettings> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    @Override
    public AdvancedSettings get() {
        SharedPreferences prefs = preferencesProvider.get();
        FaceVisibility visibility;
        // Mapping: HIDDEN gives CROSS, OBSCURED or DIMMED give MASK, and CLEAR or any other string
        // gives NORMAL; a missing key reads as CLEAR, so an unset preference yields NORMAL.
        switch (prefs.getString(Pref.FACE_VISIBILITY.getValue(), "CLEAR")) {
            case "HIDDEN":
                visibility = FaceVisibility.CROSS;
                break;
            case "OBSCURED":
            case "DIMMED":
                visibility = FaceVisibility.MASK;
                break;
            case "CLEAR":
            default:
                visibility = FaceVisibility.NORMAL;
        }

        boolean logging = prefs.getBoolean(Pref.LOGGING_ENABLED.getValue(), false);
        boolean liveness = prefs.getBoolean(Pref.LIVENESS_MOTION.getValue(), false);
        return new AutoValue_AdvancedSettings(visibility, logging, liveness);
    }

    private FaceSettingsProvider(AppModule2 module, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Returns a new factory on each call; AppComponentImpl leaves it unscoped, so preferences are
     * reread on every get().
     */
    public static Factory<AdvancedSettings> create(AppModule2 module, Provider<SharedPreferences> preferencesProvider) {
        return new FaceSettingsProvider(module, preferencesProvider);
    }
}

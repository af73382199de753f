/*
 * Dagger factory for the count of face images added by adaptive enrollment. Each get reads the
 * count from the SharedPreferences given by the provider, so later writes show on the next call.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.vvlock.preference.Pref;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AdaptedFaceCountFactory implements Factory<Integer> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    private AdaptedFaceCountFactory(final AppModule2 module,
                             final Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * How many face images adaptive enrollment added since the library was last opened.
     */
    @Override
    public Integer get() {
        // The 0 default covers a key that has never been written.
        return preferencesProvider.get().getInt(Pref.ENROLLMENT_FACE_ADAPTED_COUNT.getValue(), 0);
    }

    public static Factory<Integer> create(final AppModule2 module,
                                          final Provider<SharedPreferences> preferencesProvider) {
        return new AdaptedFaceCountFactory(module, preferencesProvider);
    }
}

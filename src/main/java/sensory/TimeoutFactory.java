/*
 * Reads the app unlock period from shared preferences as a Long. Each get() fetches the
 * preferences and reads the key again, so a changed setting reaches the next injection. Values
 * already handed out keep the old number.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.vvlock.preference.Pref;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TimeoutFactory implements Factory<Long> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    private TimeoutFactory(final AppModule2 module,
                           final Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * How long an unlocked app stays unlocked, in milliseconds; 0 when never set.
     */
    @Override
    public Long get() {
        // getLong throws ClassCastException if the key holds a value that is not a long, for
        // example an int.
        return preferencesProvider.get().getLong(Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), 0L);
    }

    public static Factory<Long> create(final AppModule2 module,
                                       final Provider<SharedPreferences> preferencesProvider) {
        return new TimeoutFactory(module, preferencesProvider);
    }
}

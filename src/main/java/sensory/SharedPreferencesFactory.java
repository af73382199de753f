/*
 * Hands out the SharedPreferences that the module's application returns from getPreferences.
 */
package sensory;

import android.content.SharedPreferences;
import dagger.internal.Factory;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule2 module;

    private SharedPreferencesFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        final SharedPreferences preferences = module.application.getPreferences();
        // A null from getPreferences becomes a NullPointerException here instead of being returned
        // to the injector.
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }

    public static Factory<SharedPreferences> create(final AppModule2 module) {
        return new SharedPreferencesFactory(module);
    }
}

/*
 * Supplies a Callback<Boolean, Void> built from the shared preferences. Each get() asks the
 * preference provider for an instance, passes it to a new GlobalProtectionSupplier and wraps that
 * in a callback through AppModule2.wrapCallable. The constructor is private, so instances come
 * from create().
 */
package sensory;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class GlobalProtectionCallbackFactory implements Factory<Callback<Boolean, Void>> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    private GlobalProtectionCallbackFactory(final AppModule2 module,
                                   final Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * A callback that reads the global protection preference each time it is called.
     */
    @Override
    public Callback<Boolean, Void> get() {
        // The preferences are fetched once per get(), when the callback is built, not each time
        // the callback runs.
        return AppModule2.wrapCallable(new GlobalProtectionSupplier(preferencesProvider.get()));
    }

    public static Factory<Callback<Boolean, Void>> create(final AppModule2 module,
                                                          final Provider<SharedPreferences> preferencesProvider) {
        return new GlobalProtectionCallbackFactory(module, preferencesProvider);
    }
}

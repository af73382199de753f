/*
 * Builds the ProtectionSetter as a GlobalProtectionStore. Each get() asks both providers anew, the
 * shared preferences first and then the protection callback, and passes them to a new store.
 * Whether that store sees the same preferences and callback as other users of those bindings
 * depends on how the providers are scoped. The module is asserted non-null and stored. The
 * constructor is private, so instances come from create().
 */
package sensory;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProtectionSetterFactory implements Factory<ProtectionSetter> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Callback<Boolean, Void>> callbackProvider;

    private ProtectionSetterFactory(final AppModule2 module,
                                    final Provider<SharedPreferences> preferencesProvider,
                                    final Provider<Callback<Boolean, Void>> callbackProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert callbackProvider != null;
        this.callbackProvider = callbackProvider;
    }

    /**
     * Writes the protection preference and then refreshes the protection callback.
     */
    @Override
    public ProtectionSetter get() {
        return new GlobalProtectionStore(preferencesProvider.get(), callbackProvider.get());
    }

    public static Factory<ProtectionSetter> create(final AppModule2 module,
                                                   final Provider<SharedPreferences> preferencesProvider,
                                                   final Provider<Callback<Boolean, Void>> callbackProvider) {
        return new ProtectionSetterFactory(module, preferencesProvider, callbackProvider);
    }
}

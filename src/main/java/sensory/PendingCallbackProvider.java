/*
 * Supplies a Callback around a task that reads AdvancedSettings from the given provider. The
 * settings are fetched each time that task runs, not when get() is called.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PendingCallbackProvider implements Factory<Callback<AdvancedSettings,Void>> {
    private final AppModule2 module;
    private final Provider<AdvancedSettings> advancedSettingsProvider;

    @Override
    public Callback<AdvancedSettings,Void> get() {
        Callback<AdvancedSettings, Void> pendingCallback = module.wrapCallable(() -> advancedSettingsProvider.get());
        // Turns a null from wrapCallable into the NullPointerException Dagger uses for
        // non-nullable bindings.
        if (pendingCallback == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return pendingCallback;
    }

    private PendingCallbackProvider(AppModule2 module, Provider<AdvancedSettings> advancedSettingsProvider) {
        assert module != null;
        this.module = module;
        assert advancedSettingsProvider != null;
        this.advancedSettingsProvider = advancedSettingsProvider;
    }

    public static Factory<Callback<AdvancedSettings,Void>> create(AppModule2 module, Provider<AdvancedSettings> advancedSettingsProvider) {
        return new PendingCallbackProvider(module, advancedSettingsProvider);
    }
}

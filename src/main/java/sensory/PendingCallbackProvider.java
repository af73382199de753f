package sensory;

public final class PendingCallbackProvider implements aom<Callback<AdvancedSettings,Void>> {
    private final AppModule2 module;
    private final aos<AdvancedSettings> advancedSettingsProvider;

    @Override
    public Callback<AdvancedSettings,Void> a() {
        // The lambda defers the read: advanced settings are fetched from the provider each time
        // the task's call() runs, not when this callback is built.
        Callback<AdvancedSettings, Void> pendingCallback = module.wrapCallable(() -> advancedSettingsProvider.a());
        if (pendingCallback == null) {
            // Enforces Dagger's rule that a non-@Nullable @Provides result is never null.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return pendingCallback;
    }

    private PendingCallbackProvider(AppModule2 module, aos<AdvancedSettings> advancedSettingsProvider) {
        assert module != null;
        this.module = module;
        assert advancedSettingsProvider != null;
        this.advancedSettingsProvider = advancedSettingsProvider;
    }

    public static aom<Callback<AdvancedSettings,Void>> create(AppModule2 module, aos<AdvancedSettings> advancedSettingsProvider) {
        return new PendingCallbackProvider(module, advancedSettingsProvider);
    }
}

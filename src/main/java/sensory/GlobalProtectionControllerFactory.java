package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new controller. The enabled flag is passed on as the provider itself, while
 * the setter and logger are resolved once per controller.
 */
public final class GlobalProtectionControllerFactory implements Factory<GlobalProtectionController> {
    private final Provider<Boolean> protectionEnabledProvider;
    private final Provider<ProtectionSetter> protectionSetterProvider;
    private final Provider<EventLogger> lockStoreProvider;

    private GlobalProtectionControllerFactory(Provider<Boolean> protectionEnabledProvider, Provider<ProtectionSetter> protectionSetterProvider,
                                              Provider<EventLogger> lockStoreProvider) {
        // Assertions run only when enabled; otherwise a null provider surfaces on the first get()
        // call.
        assert protectionEnabledProvider != null;
        this.protectionEnabledProvider = protectionEnabledProvider;
        assert protectionSetterProvider != null;
        this.protectionSetterProvider = protectionSetterProvider;
        assert lockStoreProvider != null;
        this.lockStoreProvider = lockStoreProvider;
    }

    public static Factory<GlobalProtectionController> create(Provider<Boolean> protectionEnabledProvider, Provider<ProtectionSetter> protectionSetterProvider,
                                                             Provider<EventLogger> lockStoreProvider) {
        return new GlobalProtectionControllerFactory(protectionEnabledProvider, protectionSetterProvider, lockStoreProvider);
    }

    @Override
    public final GlobalProtectionController get() {
        return new GlobalProtectionController(protectionEnabledProvider, protectionSetterProvider.get(), lockStoreProvider.get());
    }
}

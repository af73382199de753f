package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new HardResetController on each a() call, resolving the setter and logger from their
 * providers every time.
 */
public final class ResetControllerFactory implements Factory<HardResetController> {
	private final Provider<ProtectionSetter> protectionSetterProvider;
	private final Provider<EventLogger> lockStoreProvider;

	private ResetControllerFactory(Provider<ProtectionSetter> protectionSetterProvider, Provider<EventLogger> lockStoreProvider) {
		assert protectionSetterProvider != null;
		this.protectionSetterProvider = protectionSetterProvider;
		assert lockStoreProvider != null;
		this.lockStoreProvider = lockStoreProvider;
	}

	public static Factory<HardResetController> create(Provider<ProtectionSetter> protectionSetterProvider, Provider<EventLogger> lockStoreProvider) {
		return new ResetControllerFactory(protectionSetterProvider, lockStoreProvider);
	}

	@Override
	public final HardResetController get() {
		return new HardResetController(protectionSetterProvider.get(), lockStoreProvider.get());
	}
}

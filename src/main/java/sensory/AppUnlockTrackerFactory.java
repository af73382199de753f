package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() resolves the store once but passes the flag, grace and clock providers through, so the
 * tracker reads them fresh on every check.
 */
public final class AppUnlockTrackerFactory implements Factory<AppUnlockTracker> {
	private final Provider<LockRecordStore> storeProvider;
	private final Provider<Boolean> protectionEnabledProvider;
	private final Provider<Long> graceProvider;

	private final Provider<Long> clockProvider;
	private AppUnlockTrackerFactory(Provider<LockRecordStore> storeProvider, Provider<Boolean> protectionEnabledProvider, Provider<Long> graceProvider, Provider<Long> clockProvider) {
		// Assertions fire only when enabled; otherwise a null provider fails inside get().
		assert storeProvider != null;
		this.storeProvider = storeProvider;
		assert protectionEnabledProvider != null;
		this.protectionEnabledProvider = protectionEnabledProvider;
		assert graceProvider != null;
		this.graceProvider = graceProvider;
		assert clockProvider != null;
		this.clockProvider = clockProvider;
	}

	public static Factory<AppUnlockTracker> create(Provider<LockRecordStore> storeProvider, Provider<Boolean> protectionEnabledProvider, Provider<Long> graceProvider, Provider<Long> clockProvider) {
		return new AppUnlockTrackerFactory(storeProvider, protectionEnabledProvider, graceProvider, clockProvider);
	}

	@Override
	public final AppUnlockTracker get() {
		return new AppUnlockTracker(
				storeProvider.get(),
				protectionEnabledProvider,
				graceProvider,
				clockProvider);
	}
}

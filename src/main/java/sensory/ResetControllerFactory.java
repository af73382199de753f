/*
 * Dependency-injection factory for HardResetController; its private constructor can be reached
 * only through create.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new HardResetController on each get() call, resolving the setter and logger from their
 * providers every time.
 */
public final class ResetControllerFactory implements Factory<HardResetController> {
	private final Provider<ProtectionSetter> protectionSetterProvider;
	private final Provider<EventLogger> eventLoggerProvider;

	private ResetControllerFactory(Provider<ProtectionSetter> protectionSetterProvider, Provider<EventLogger> eventLoggerProvider) {
		// These asserts check only when the VM has assertions enabled; otherwise a null provider
		// shows up as a NullPointerException on the first get().
		assert protectionSetterProvider != null;
		this.protectionSetterProvider = protectionSetterProvider;
		assert eventLoggerProvider != null;
		this.eventLoggerProvider = eventLoggerProvider;
	}

	public static Factory<HardResetController> create(Provider<ProtectionSetter> protectionSetterProvider, Provider<EventLogger> eventLoggerProvider) {
		return new ResetControllerFactory(protectionSetterProvider, eventLoggerProvider);
	}

	@Override
	public final HardResetController get() {
		// No provider is kept: both the setter and the logger are fixed in the controller when it
		// is built.
		return new HardResetController(protectionSetterProvider.get(), eventLoggerProvider.get());
	}
}

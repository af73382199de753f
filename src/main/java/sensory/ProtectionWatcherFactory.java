/*
 * Dagger factory that builds a new ProtectionWatcher on every get. It resolves one value from each
 * of six providers. The enabled provider itself is passed on, so the watcher receives a
 * Provider<Boolean> rather than a fixed value.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.otto.Bus;

public final class ProtectionWatcherFactory implements Factory {
  /**
   * Handed on unresolved, and get() is never called on it here.
   */
  private final Provider<Boolean> enabledProvider;
  private final Provider<TimedFlag> delayFlagProvider;
  private final Provider<LockedAppChecker> lockedAppCheckerProvider;
  private final Provider<ScreenLockController> screenLockProvider;
  private final Provider<Initializer> initializerProvider;
  private final Provider<ForegroundAppProvider> foregroundAppProvider;
  private final Provider<Bus> eventBusProvider;

  @Override
  public final Object get() {
    // Argument order must match ProtectionWatcher's constructor. The other six providers are each
    // asked once per get, so the scoping of their bindings decides whether watchers share those
    // objects.
    return new ProtectionWatcher(enabledProvider, delayFlagProvider.get(), lockedAppCheckerProvider.get(), screenLockProvider.get(), initializerProvider.get(), foregroundAppProvider.get(), eventBusProvider.get());
  }

  private ProtectionWatcherFactory(
        Provider<Boolean> enabledProvider, 
        Provider<TimedFlag> delayFlagProvider, 
        Provider<LockedAppChecker> lockedAppCheckerProvider, 
        Provider<ScreenLockController> screenLockProvider, 
        Provider<Initializer> initializerProvider, 
        Provider<ForegroundAppProvider> foregroundAppProvider, 
        Provider<Bus> eventBusProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws NullPointerException at the first get.
    assert enabledProvider != null;
    this.enabledProvider = enabledProvider;
    assert delayFlagProvider != null;
    this.delayFlagProvider = delayFlagProvider;
    assert lockedAppCheckerProvider != null;
    this.lockedAppCheckerProvider = lockedAppCheckerProvider;
    assert screenLockProvider != null;
    this.screenLockProvider = screenLockProvider;
    assert initializerProvider != null;
    this.initializerProvider = initializerProvider;
    assert foregroundAppProvider != null;
    this.foregroundAppProvider = foregroundAppProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static Factory<ProtectionWatcher> create(
      Provider<Boolean> enabledProvider, 
      Provider<TimedFlag> delayFlagProvider, 
      Provider<LockedAppChecker> lockedAppCheckerProvider, 
      Provider<ScreenLockController> screenLockProvider, 
      Provider<Initializer> initializerProvider, 
      Provider<ForegroundAppProvider> foregroundAppProvider, 
      Provider<Bus> eventBusProvider) {    
    // The only way to build one, since the constructor is private.
    return new ProtectionWatcherFactory(enabledProvider, delayFlagProvider, lockedAppCheckerProvider, screenLockProvider, initializerProvider, foregroundAppProvider, eventBusProvider);
  }
}

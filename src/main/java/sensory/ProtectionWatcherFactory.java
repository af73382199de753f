package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.otto.Bus;

/**
 * Builds a new ProtectionWatcher on every get(), asking each provider afresh; nothing is cached
 * between calls.
 */
public final class ProtectionWatcherFactory implements Factory {
  private final Provider<Boolean> enabledProvider;
  private final Provider<TimedFlag> securityCheckProvider;
  private final Provider<LockedAppChecker> lockedAppCheckerProvider;
  private final Provider<ScreenLockController> screenLockProvider;
  private final Provider<Initializer> taskWatcherProvider;
  private final Provider<ForegroundAppProvider> foregroundAppProvider;
  private final Provider<Bus> settingsProvider;

  @Override
  public final Object get() {
    // enabledProvider is handed over unresolved so the watcher can read the current value later;
    // every other dependency is resolved once, here.
    return new ProtectionWatcher(enabledProvider, securityCheckProvider.get(), lockedAppCheckerProvider.get(), screenLockProvider.get(), taskWatcherProvider.get(), foregroundAppProvider.get(), settingsProvider.get());
  }

  private ProtectionWatcherFactory(
        Provider<Boolean> enabledProvider, 
        Provider<TimedFlag> securityCheckProvider, 
        Provider<LockedAppChecker> lockedAppCheckerProvider, 
        Provider<ScreenLockController> screenLockProvider, 
        Provider<Initializer> taskWatcherProvider, 
        Provider<ForegroundAppProvider> foregroundAppProvider, 
        Provider<Bus> settingsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // at the first get().
    assert enabledProvider != null;
    this.enabledProvider = enabledProvider;
    assert securityCheckProvider != null;
    this.securityCheckProvider = securityCheckProvider;
    assert lockedAppCheckerProvider != null;
    this.lockedAppCheckerProvider = lockedAppCheckerProvider;
    assert screenLockProvider != null;
    this.screenLockProvider = screenLockProvider;
    assert taskWatcherProvider != null;
    this.taskWatcherProvider = taskWatcherProvider;
    assert foregroundAppProvider != null;
    this.foregroundAppProvider = foregroundAppProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The only way to build one, since the constructor is private.
   */
  public static Factory<ProtectionWatcher> create(
      Provider<Boolean> enabledProvider, 
      Provider<TimedFlag> securityCheckProvider, 
      Provider<LockedAppChecker> lockedAppCheckerProvider, 
      Provider<ScreenLockController> screenLockProvider, 
      Provider<Initializer> taskWatcherProvider, 
      Provider<ForegroundAppProvider> foregroundAppProvider, 
      Provider<Bus> settingsProvider) {    
    return new ProtectionWatcherFactory(enabledProvider, securityCheckProvider, lockedAppCheckerProvider, screenLockProvider, taskWatcherProvider, foregroundAppProvider, settingsProvider);
  }
}

package sensory;

import android.app.Service;

import com.veldenia.tsapplock.service.TaskWatcherService;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills TaskWatcherService fields after construction; the Service-level injector runs first so
 * parent fields are set before these.
 */
public final class TaskWatcherMembersInjector implements MembersInjector {
  private final MembersInjector<Service> parentInjector;
  private final Provider<AppUnlockTracker> settingsProvider;
  private final Provider<Boolean> enabledProvider;
  private final Provider<ProtectionWatcher> lockedAppProvider;
  private final Provider<EventLogger> stateProvider;

  @Override
  public final void injectMembers(Object object) {
    TaskWatcherService instance = (TaskWatcherService) object;
    // The cast lets null through, so this check turns a null into a clear error; any other type
    // fails at the cast.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.unlockTracker = settingsProvider.get();
    // The provider itself is stored so the service reads the current flag each time; the other
    // fields are resolved once, here.
    instance.enabledSupplier = enabledProvider;
    instance.taskWatcher = lockedAppProvider.get();
    instance.eventLogger = stateProvider.get();
  }

  private TaskWatcherMembersInjector(MembersInjector<Service> parentInjector, Provider<AppUnlockTracker> settingsProvider, Provider<Boolean> enabledProvider, Provider<ProtectionWatcher> lockedAppProvider, Provider<EventLogger> stateProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert enabledProvider != null;
    this.enabledProvider = enabledProvider;
    assert lockedAppProvider != null;
    this.lockedAppProvider = lockedAppProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  public static MembersInjector<TaskWatcherService> create(MembersInjector<Service> parentInjector, Provider<AppUnlockTracker> settingsProvider, Provider<Boolean> enabledProvider, Provider<ProtectionWatcher> lockedAppProvider, Provider<EventLogger> stateProvider) {    
    return new TaskWatcherMembersInjector(parentInjector, settingsProvider, enabledProvider, lockedAppProvider, stateProvider);
  }
}

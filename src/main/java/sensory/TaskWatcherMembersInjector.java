/*
 * Fills a TaskWatcherService's injectable fields for Dagger after the Service-level injector runs.
 * The unlock tracker, watcher and event logger get resolved values. enabledSupplier gets the
 * Boolean provider itself.
 */
package sensory;

import android.app.Service;

import com.veldenia.tsapplock.service.TaskWatcherService;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class TaskWatcherMembersInjector implements MembersInjector {
  private final MembersInjector<Service> parentInjector;
  private final Provider<AppUnlockTracker> unlockTrackerProvider;
  private final Provider<Boolean> enabledProvider;
  private final Provider<ProtectionWatcher> watcherProvider;
  private final Provider<EventLogger> eventLoggerProvider;

  @Override
  public final void injectMembers(Object object) {
    // The cast comes before the null check, so null reaches the explicit NullPointerException. Any
    // other type fails with ClassCastException.
    TaskWatcherService instance = (TaskWatcherService) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.unlockTracker = unlockTrackerProvider.get();
    // The provider is stored, not its value, so each later read by the service gets whatever the
    // binding yields at that time.
    instance.enabledSupplier = enabledProvider;
    // With ProtectionWatcherFactory behind this provider, every injection gets a new watcher.
    instance.taskWatcher = watcherProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }

  private TaskWatcherMembersInjector(MembersInjector<Service> parentInjector, Provider<AppUnlockTracker> unlockTrackerProvider, Provider<Boolean> enabledProvider, Provider<ProtectionWatcher> watcherProvider, Provider<EventLogger> eventLoggerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert unlockTrackerProvider != null;
    this.unlockTrackerProvider = unlockTrackerProvider;
    assert enabledProvider != null;
    this.enabledProvider = enabledProvider;
    assert watcherProvider != null;
    this.watcherProvider = watcherProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<TaskWatcherService> create(MembersInjector<Service> parentInjector, Provider<AppUnlockTracker> unlockTrackerProvider, Provider<Boolean> enabledProvider, Provider<ProtectionWatcher> watcherProvider, Provider<EventLogger> eventLoggerProvider) {    
    return new TaskWatcherMembersInjector(parentInjector, unlockTrackerProvider, enabledProvider, watcherProvider, eventLoggerProvider);
  }
}

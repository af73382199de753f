/*
 * Dagger-style members injector for SecurityCheckActivity: the parent injector fills the
 * StartActivityBase fields, then an event logger and the app repository are assigned. create is
 * the only entry point, because the constructor is private.
 */
package sensory;

import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SecurityCheckActivityMembersInjector implements MembersInjector<SecurityCheckActivity> {
  /**
   * Runs first, so the base-class fields are set before the two fields this class adds.
   */
  private final MembersInjector<StartActivityBase> parentInjector;
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<AppRepository> appRepositoryProvider;

  @Override
  public void injectMembers(SecurityCheckActivity instance) {
    // A null target fails fast with an explicit message rather than a bare exception on
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // eventLoggerProvider feeds eventLogger and appRepositoryProvider feeds appRepository. Each is resolved
    // once per injection.
    instance.eventLogger = eventLoggerProvider.get();
    instance.appRepository = appRepositoryProvider.get();
  }

  private SecurityCheckActivityMembersInjector(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> eventLoggerProvider, 
      Provider<AppRepository> appRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, when injectMembers calls get().
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static MembersInjector<SecurityCheckActivity> create(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> eventLoggerProvider, 
      Provider<AppRepository> appRepositoryProvider) {
    return new SecurityCheckActivityMembersInjector(parentInjector, eventLoggerProvider, appRepositoryProvider);
  }
}

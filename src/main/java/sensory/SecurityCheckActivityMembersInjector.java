package sensory;

import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the parent's fields, then the two fields below.
 */
public final class SecurityCheckActivityMembersInjector implements MembersInjector<SecurityCheckActivity> {
  private final MembersInjector<StartActivityBase> parentInjector;
  private final Provider<EventLogger> statusProvider;
  private final Provider<AppRepository> userManagerProvider;

  @Override
  public void injectMembers(SecurityCheckActivity instance) {
    // Rejects a null instance before the parent injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // statusProvider feeds eventLogger and userManagerProvider feeds appRepository. Each is resolved
    // once per injection.
    instance.eventLogger = statusProvider.get();
    instance.appRepository = userManagerProvider.get();
  }

  private SecurityCheckActivityMembersInjector(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> statusProvider, 
      Provider<AppRepository> userManagerProvider) {
    // These asserts check nothing unless assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SecurityCheckActivity> create(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> statusProvider, 
      Provider<AppRepository> userManagerProvider) {
    return new SecurityCheckActivityMembersInjector(parentInjector, statusProvider, userManagerProvider);
  }
}

package sensory;

import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;

/**
 * Injects the parent's fields, then the two fields below.
 */
public final class SecurityCheckActivityMembersInjector implements aol<SecurityCheckActivity> {
  private final aol<StartActivityBase> parentInjector;
  private final aos<EventLogger> statusProvider;
  private final aos<AppRepository> userManagerProvider;

  @Override
  public void injectMembers(SecurityCheckActivity instance) {
    // Rejects a null instance before the parent injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // statusProvider feeds lockManager and userManagerProvider feeds authManager. Each is resolved
    // once per injection.
    instance.lockManager = statusProvider.a();
    instance.authManager = userManagerProvider.a();
  }

  private SecurityCheckActivityMembersInjector(
      aol<StartActivityBase> parentInjector, 
      aos<EventLogger> statusProvider, 
      aos<AppRepository> userManagerProvider) {
    // These asserts check nothing unless assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static aol<SecurityCheckActivity> create(
      aol<StartActivityBase> parentInjector, 
      aos<EventLogger> statusProvider, 
      aos<AppRepository> userManagerProvider) {
    return new SecurityCheckActivityMembersInjector(parentInjector, statusProvider, userManagerProvider);
  }
}

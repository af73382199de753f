package sensory;

import com.veldenia.tsapplock.ui.users.ReEnrollUserActivity;

/**
 * Injects the parent's fields first, then the re-enroll manager and eventBus.
 */
public final class ReEnrollUserActivityMembersInjector implements aol<ReEnrollUserActivity> {
  private final aol<StartActivityBase> parentInjector;
  private final aos<EnrollmentManager> reEnrollProvider;
  private final aos<Navigator> userProvider;

  @Override
  public void injectMembers(ReEnrollUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // reEnrollProvider feeds reenrollManager and userProvider feeds eventBus. Both are resolved
    // once per injection.
    instance.reenrollManager = reEnrollProvider.a();
    instance.eventBus = userProvider.a();
  }

  private ReEnrollUserActivityMembersInjector(
      aol<StartActivityBase> parentInjector, 
      aos<EnrollmentManager> reEnrollProvider, 
      aos<Navigator> userProvider) {
    // Without assertions enabled, a null provider is only caught at injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert reEnrollProvider != null;
    this.reEnrollProvider = reEnrollProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static aol<ReEnrollUserActivity> create(
      aol<StartActivityBase> parentInjector, 
      aos<EnrollmentManager> reEnrollProvider, 
      aos<Navigator> userProvider) {
    return new ReEnrollUserActivityMembersInjector(parentInjector, reEnrollProvider, userProvider);
  }
}

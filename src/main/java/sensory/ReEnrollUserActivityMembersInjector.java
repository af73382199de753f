/*
 * Dagger-style members injector for ReEnrollUserActivity: the parent injector fills the
 * StartActivityBase fields, then the activity receives an enrollment manager and an Otto event
 * bus. create is the only entry point, because the constructor is private.
 */
package sensory;

import com.veldenia.tsapplock.ui.users.ReEnrollUserActivity;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class ReEnrollUserActivityMembersInjector implements MembersInjector<ReEnrollUserActivity> {
  private final MembersInjector<StartActivityBase> parentInjector;
  /**
   * The provider's name differs from the field it feeds, reenrollManager.
   */
  private final Provider<EnrollmentManager> reEnrollProvider;
  private final Provider<Bus> eventBusProvider;

  @Override
  public void injectMembers(ReEnrollUserActivity instance) {
    // A null target fails fast with an explicit message, before the parent injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // reEnrollProvider feeds reenrollManager and eventBusProvider feeds eventBus. Both are resolved
    // once per injection.
    instance.reenrollManager = reEnrollProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  private ReEnrollUserActivityMembersInjector(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EnrollmentManager> reEnrollProvider, 
      Provider<Bus> eventBusProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert reEnrollProvider != null;
    this.reEnrollProvider = reEnrollProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ReEnrollUserActivity> create(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EnrollmentManager> reEnrollProvider, 
      Provider<Bus> eventBusProvider) {
    return new ReEnrollUserActivityMembersInjector(parentInjector, reEnrollProvider, eventBusProvider);
  }
}

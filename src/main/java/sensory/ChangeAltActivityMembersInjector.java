/*
 * Dagger-style members injector for ChangeAltActivity: the parent injector fills the
 * StartActivityBase fields first, and then a single provider supplies the activity's event logger.
 */
package sensory;

import com.veldenia.tsapplock.ui.users.ChangeAltActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the parent's fields, then only eventLogger.
 */
public final class ChangeAltActivityMembersInjector implements MembersInjector<ChangeAltActivity> {
  /**
   * Handles every field that ChangeAltActivity inherits from StartActivityBase.
   */
  private final MembersInjector<StartActivityBase> parentInjector;
  private final Provider<EventLogger> eventLoggerProvider;

  @Override
  public void injectMembers(ChangeAltActivity instance) {
    // A null target fails with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Resolved from eventLoggerProvider once per injection call.
    instance.eventLogger = eventLoggerProvider.get();
  }

  private ChangeAltActivityMembersInjector(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> eventLoggerProvider) {
    // These asserts run only when assertions are enabled, so a null argument may otherwise go
    // unnoticed until injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<ChangeAltActivity> create(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> eventLoggerProvider) {
    return new ChangeAltActivityMembersInjector(parentInjector, eventLoggerProvider);
  }
}

package sensory;

import com.veldenia.tsapplock.ui.users.ChangeAltActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the parent's fields, then only eventLogger.
 */
public final class ChangeAltActivityMembersInjector implements MembersInjector<ChangeAltActivity> {
  private final MembersInjector<StartActivityBase> parentInjector;
  private final Provider<EventLogger> statusProvider;

  @Override
  public void injectMembers(ChangeAltActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Resolved from statusProvider once per injection call.
    instance.eventLogger = statusProvider.get();
  }

  private ChangeAltActivityMembersInjector(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> statusProvider) {
    // These null checks hold only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
  }

  public static MembersInjector<ChangeAltActivity> create(
      MembersInjector<StartActivityBase> parentInjector, 
      Provider<EventLogger> statusProvider) {
    return new ChangeAltActivityMembersInjector(parentInjector, statusProvider);
  }
}

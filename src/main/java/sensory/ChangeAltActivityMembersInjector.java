package sensory;

import com.veldenia.tsapplock.ui.users.ChangeAltActivity;

/**
 * Injects the parent's fields, then only lockManager.
 */
public final class ChangeAltActivityMembersInjector implements aol<ChangeAltActivity> {
  private final aol<StartActivityBase> parentInjector;
  private final aos<EventLogger> statusProvider;

  @Override
  public void injectMembers(ChangeAltActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Resolved from statusProvider once per injection call.
    instance.lockManager = statusProvider.a();
  }

  private ChangeAltActivityMembersInjector(
      aol<StartActivityBase> parentInjector, 
      aos<EventLogger> statusProvider) {
    // These null checks hold only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
  }

  public static aol<ChangeAltActivity> create(
      aol<StartActivityBase> parentInjector, 
      aos<EventLogger> statusProvider) {
    return new ChangeAltActivityMembersInjector(parentInjector, statusProvider);
  }
}

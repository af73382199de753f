/*
 * Dagger members injector for TabHostFragment, obtained only through create, which wraps the
 * superclass injector and an EventLogger provider. Each injectMembers call asks the provider
 * again, so each fragment receives whatever instance the provider yields at that time.
 */
package sensory;

import android.support.v4.app.Fragment;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects TabHostFragment: first the Fragment superclass, then eventLogger.
 */
public final class TabHostFragmentInjector implements MembersInjector<TabHostFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<EventLogger> eventLoggerProvider;

  @Override
  public final void injectMembers(TabHostFragment instance) {
    // A null fragment throws NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.eventLogger = eventLoggerProvider.get();
  }

  private TabHostFragmentInjector(
      MembersInjector<Fragment> superInjector,
      Provider<EventLogger> eventLoggerProvider) {
    // These asserts catch null dependencies only when assertions are enabled; otherwise a null
    // provider shows up at the first injection.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<TabHostFragment> create(
      MembersInjector<Fragment> superInjector,
      Provider<EventLogger> eventLoggerProvider) {
    return new TabHostFragmentInjector(superInjector, eventLoggerProvider);
  }
}

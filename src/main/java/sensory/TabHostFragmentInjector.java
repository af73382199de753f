package sensory;

import android.support.v4.app.Fragment;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects TabHostFragment: first the Fragment superclass, then eventBus.
 */
public final class TabHostFragmentInjector implements MembersInjector<TabHostFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<EventLogger> eventBusProvider;

  @Override
  public final void injectMembers(TabHostFragment instance) {
    // A null target fails with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Takes one value from the provider for each injection.
    instance.eventBus = eventBusProvider.get();
  }

  private TabHostFragmentInjector(
      MembersInjector<Fragment> superInjector,
      Provider<EventLogger> eventBusProvider) {
    // Checked only when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TabHostFragment> create(
      MembersInjector<Fragment> superInjector,
      Provider<EventLogger> eventBusProvider) {
    return new TabHostFragmentInjector(superInjector, eventBusProvider);
  }
}

/*
 * Fills an AppMenuAdapter's injectable fields after running the superclass injector. The count
 * provider is stored unresolved, so the adapter reads a fresh badge count on every get().
 * SharedPreferences is resolved once, at injection time. Instances come only from create.
 */
package sensory;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AppMenuAdapterInjector implements MembersInjector<AppMenuAdapter> {
  private final MembersInjector<ArrayAdapter<FragmentProvider>> superInjector;
  private final Provider<Integer> countProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  @Override
  public final void injectMembers(AppMenuAdapter instance) {
    // A null adapter throws before any dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.badgeCountProvider = countProvider;
    instance.preferences = preferencesProvider.get();
  }

  private AppMenuAdapterInjector(
      MembersInjector<ArrayAdapter<FragmentProvider>> superInjector,
      Provider<Integer> countProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // The asserts check for null dependencies only when assertions are enabled at runtime.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert countProvider != null;
    this.countProvider = countProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AppMenuAdapter> create(
      MembersInjector<ArrayAdapter<FragmentProvider>> superInjector,
      Provider<Integer> countProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppMenuAdapterInjector(superInjector, countProvider, preferencesProvider);
  }
}

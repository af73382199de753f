/*
 * Fills the injectable fields of an ApplicationAdapter for Dagger. The parent injector runs first
 * for the RecyclerView.Adapter part. Then one value from each provider is written into appSource,
 * picasso and prefs. Instances come only from create, which keeps the four providers.
 */
package sensory;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.veldenia.tsapplock.ui.adapter.ApplicationAdapter;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ApplicationAdapterMembersInjector implements MembersInjector {
  /**
   * Injects the fields declared by the adapter's superclass, and it runs before the adapter's own
   * fields are set.
   */
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> parentInjector;
  private final Provider<AppRepository> repositoryProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  @Override
  public final void injectMembers(Object object) {
    // The cast comes before the null check, so null passes the cast and is then rejected with
    // NullPointerException. Any other type fails the cast with ClassCastException.
    ApplicationAdapter instance = (ApplicationAdapter) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each provider's get() is called once per injectMembers call. Whether that gives a shared or
    // a new object depends on the provider's binding.
    instance.appSource = repositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.prefs = preferencesProvider.get();
  }

  private ApplicationAdapterMembersInjector(MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> parentInjector, Provider<AppRepository> repositoryProvider, Provider<Picasso> picassoProvider, Provider<SharedPreferences> preferencesProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ApplicationAdapter> create(MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> parentInjector, Provider<AppRepository> repositoryProvider, Provider<Picasso> picassoProvider, Provider<SharedPreferences> preferencesProvider) {    
    return new ApplicationAdapterMembersInjector(parentInjector, repositoryProvider, picassoProvider, preferencesProvider);
  }
}

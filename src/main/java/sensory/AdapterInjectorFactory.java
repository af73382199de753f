/*
 * Fills the injectable fields of a FaceLibAdapter. The superclass injector runs first, then an
 * EventLogger and a UserMediaStore are taken from their providers and stored in eventLogger and
 * mediaSource. Instances come only from the static create, because the constructor is private.
 */
package sensory;

import android.support.v7.widget.RecyclerView;

import com.veldenia.tsapplock.ui.adapter.FaceLibAdapter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AdapterInjectorFactory implements MembersInjector<FaceLibAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector;
  private final Provider<EventLogger> helperProvider;
  private final Provider<UserMediaStore> managerProvider;

  @Override
  public final void injectMembers(FaceLibAdapter instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields, following the order of the
    // class hierarchy.
    superInjector.injectMembers(instance);
    instance.eventLogger = helperProvider.get();
    instance.mediaSource = managerProvider.get();
  }

  private AdapterInjectorFactory(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector,
      Provider<EventLogger> helperProvider,
      Provider<UserMediaStore> managerProvider) {
    // These asserts reject null dependencies only when the runtime has assertions enabled;
    // otherwise a null provider shows up at the first injectMembers call.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<FaceLibAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector,
      Provider<EventLogger> helperProvider,
      Provider<UserMediaStore> managerProvider) {
    return new AdapterInjectorFactory(superInjector, helperProvider, managerProvider);
  }
}

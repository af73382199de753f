/*
 * Dagger members injector for VoiceLibAdapter. After the RecyclerView.Adapter superclass injector
 * runs, a UserMediaStore from the provider is stored in the adapter's mediaLibrary field.
 * Instances come only from create.
 */
package sensory;

import android.support.v7.widget.RecyclerView;

import com.veldenia.tsapplock.ui.adapter.VoiceLibAdapter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class VoiceLibAdapterInjector implements MembersInjector<VoiceLibAdapter> {
  private final MembersInjector<RecyclerView.Adapter<VoiceLibAdapter.VoiceLibViewHolder>> superInjector;
  private final Provider<UserMediaStore> managerProvider;

  @Override
  public final void injectMembers(VoiceLibAdapter instance) {
    // A null adapter throws NullPointerException before the superclass injector or the provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // get() runs on every injection, so each adapter receives whatever the provider supplies at
    // that moment.
    instance.mediaLibrary = managerProvider.get();
  }

  private VoiceLibAdapterInjector(
      MembersInjector<RecyclerView.Adapter<VoiceLibAdapter.VoiceLibViewHolder>> superInjector,
      Provider<UserMediaStore> managerProvider) {
    // The asserts catch null arguments only when assertions are enabled at runtime.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<VoiceLibAdapter> create(
      MembersInjector<RecyclerView.Adapter<VoiceLibAdapter.VoiceLibViewHolder>> superInjector,
      Provider<UserMediaStore> managerProvider) {
    return new VoiceLibAdapterInjector(superInjector, managerProvider);
  }
}

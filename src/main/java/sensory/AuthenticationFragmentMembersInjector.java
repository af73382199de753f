/*
 * Dagger-style members injector that fills the dependency fields of AuthenticationFragment. create
 * builds it from a parent injector plus one javax.inject Provider per field. injectMembers first
 * runs the parent injector for the BaseRecognitionHost fields, then assigns this class's own
 * fields, so the fragment's fields are set only after the base fields.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.AuthenticationSession;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AuthenticationFragmentMembersInjector implements MembersInjector<AuthenticationFragment> {
  /**
   * Injects the fields declared by the generic BaseRecognitionHost, with the same type arguments
   * that AuthenticationFragment extends.
   */
  private final MembersInjector<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector;
  private final Provider<Long> timeProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AppRepository> userManagerProvider;
  private final Provider<AppUnlockTracker> lockedAppStoreProvider;
  private final Provider<TimedFlag> justUnlockedProvider;
  private final Provider<UserMediaStore> mediaStoreProvider;
  private final Provider<AuthParams> authParamsProvider;
  private final Provider<SharedPreferences> prefsProvider;

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider itself is stored rather than a resolved value, so resolution is left to whoever
    // calls get() on the fragment's field.
    instance.timeProvider = timeProvider;
    // Every other field receives the value its provider returns at injection time.
    instance.picasso = picassoProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.lockedAppStore = lockedAppStoreProvider.get();
    instance.justUnlocked = justUnlockedProvider.get();
    instance.mediaStore = mediaStoreProvider.get();
    instance.authParams = authParamsProvider.get();
    instance.prefs = prefsProvider.get();
  }

  private AuthenticationFragmentMembersInjector(
      MembersInjector<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector, 
      Provider<Long> timeProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AppRepository> userManagerProvider, 
      Provider<AppUnlockTracker> lockedAppStoreProvider, 
      Provider<TimedFlag> justUnlockedProvider, 
      Provider<UserMediaStore> mediaStoreProvider, 
      Provider<AuthParams> authParamsProvider, 
      Provider<SharedPreferences> prefsProvider) {
    // The assert checks run only when assertions are enabled; otherwise a null provider surfaces
    // later, when injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert lockedAppStoreProvider != null;
    this.lockedAppStoreProvider = lockedAppStoreProvider;
    assert justUnlockedProvider != null;
    this.justUnlockedProvider = justUnlockedProvider;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
    assert authParamsProvider != null;
    this.authParamsProvider = authParamsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * The only way to build the injector, because the constructor is private; the arguments are
   * passed through in the same order.
   */
  public static MembersInjector<AuthenticationFragment> create(
      MembersInjector<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector, 
      Provider<Long> timeProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AppRepository> userManagerProvider, 
      Provider<AppUnlockTracker> lockedAppStoreProvider, 
      Provider<TimedFlag> justUnlockedProvider, 
      Provider<UserMediaStore> mediaStoreProvider, 
      Provider<AuthParams> authParamsProvider, 
      Provider<SharedPreferences> prefsProvider) {
    return new AuthenticationFragmentMembersInjector(parentInjector, timeProvider, picassoProvider, userManagerProvider, lockedAppStoreProvider, justUnlockedProvider, mediaStoreProvider, authParamsProvider, prefsProvider);
  }
}

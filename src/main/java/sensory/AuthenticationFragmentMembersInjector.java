package sensory;

import android.content.SharedPreferences;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.AuthenticationSession;
import com.squareup.picasso.Picasso;

/**
 * Fills the fragment's fields from providers after the parent class's fields.
 */
public final class AuthenticationFragmentMembersInjector implements aol<AuthenticationFragment> {
  private final aol<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector;
  private final aos<Long> timeProvider;
  private final aos<Picasso> picassoProvider;
  private final aos<AppRepository> userManagerProvider;
  private final aos<AppUnlockTracker> lockedAppStoreProvider;
  private final aos<TimedFlag> securityManagerProvider;
  private final aos<UserMediaStore> preferenceProvider;
  private final aos<AuthParams> authParamsProvider;
  private final aos<SharedPreferences> prefsProvider;

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // This explicit check runs whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so base-class state is set before this class's fields.
    parentInjector.injectMembers(instance);
    // The provider itself is stored here, not a value, so time is read each time it is used. Every
    // other field is resolved once, at injection.
    instance.timeProvider = timeProvider;
    instance.picasso = picassoProvider.a();
    instance.userManager = userManagerProvider.a();
    instance.lockedAppStore = lockedAppStoreProvider.a();
    instance.securityManager = securityManagerProvider.a();
    instance.preferenceProvider = preferenceProvider.a();
    instance.authParams = authParamsProvider.a();
    instance.prefs = prefsProvider.a();
  }

  private AuthenticationFragmentMembersInjector(
      aol<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector, 
      aos<Long> timeProvider, 
      aos<Picasso> picassoProvider, 
      aos<AppRepository> userManagerProvider, 
      aos<AppUnlockTracker> lockedAppStoreProvider, 
      aos<TimedFlag> securityManagerProvider, 
      aos<UserMediaStore> preferenceProvider, 
      aos<AuthParams> authParamsProvider, 
      aos<SharedPreferences> prefsProvider) {
    // These checks run only when JVM assertions are enabled. Without them, a null provider fails
    // later, during injection.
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
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert authParamsProvider != null;
    this.authParamsProvider = authParamsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static aol<AuthenticationFragment> create(
      aol<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> parentInjector, 
      aos<Long> timeProvider, 
      aos<Picasso> picassoProvider, 
      aos<AppRepository> userManagerProvider, 
      aos<AppUnlockTracker> lockedAppStoreProvider, 
      aos<TimedFlag> securityManagerProvider, 
      aos<UserMediaStore> preferenceProvider, 
      aos<AuthParams> authParamsProvider, 
      aos<SharedPreferences> prefsProvider) {
    return new AuthenticationFragmentMembersInjector(parentInjector, timeProvider, picassoProvider, userManagerProvider, lockedAppStoreProvider, securityManagerProvider, preferenceProvider, authParamsProvider, prefsProvider);
  }
}

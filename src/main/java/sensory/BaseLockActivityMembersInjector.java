package sensory;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

/**
 * Fills BaseLockActivity fields; BaseActivity fields are injected first.
 */
public final class BaseLockActivityMembersInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<EventLogger> enrollStoreProvider;
  private final Provider<LockedAppChecker> lockedAppCheckerProvider;
  private final Provider<TimedFlag> faceCheckProvider;
  private final Provider<TimedFlag> voiceCheckProvider;
  private final Provider<EnrollBackup> restoreTaskProvider;
  private final Provider<Bus> settingsProvider;

  @Override
  public final void injectMembers(Object object) {
    BaseLockActivity instance = (BaseLockActivity) object;
    // The cast lets null through, so this explicit check reports it; other types fail at the cast.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.enrollStore = enrollStoreProvider.get();
    instance.lockedAppChecker = lockedAppCheckerProvider.get();
    // Both checks share the TimedFlag type, so swapping face and voice providers in create
    // compiles but swaps the checks.
    instance.faceEnrolledCheck = faceCheckProvider.get();
    instance.voiceEnrolledCheck = voiceCheckProvider.get();
    instance.restoreTask = restoreTaskProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Asserts run only with assertions enabled; otherwise nulls are stored and fail at the first
   * injectMembers.
   */
  private BaseLockActivityMembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<EventLogger> enrollStoreProvider, Provider<LockedAppChecker> lockedAppCheckerProvider, Provider<TimedFlag> faceCheckProvider, Provider<TimedFlag> voiceCheckProvider, Provider<EnrollBackup> restoreTaskProvider, Provider<Bus> settingsProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert enrollStoreProvider != null;
    this.enrollStoreProvider = enrollStoreProvider;
    assert lockedAppCheckerProvider != null;
    this.lockedAppCheckerProvider = lockedAppCheckerProvider;
    assert faceCheckProvider != null;
    this.faceCheckProvider = faceCheckProvider;
    assert voiceCheckProvider != null;
    this.voiceCheckProvider = voiceCheckProvider;
    assert restoreTaskProvider != null;
    this.restoreTaskProvider = restoreTaskProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The constructor is private; this is the way to build one.
   */
  public static MembersInjector<BaseLockActivity> create(MembersInjector<BaseActivity> parentInjector, Provider<EventLogger> enrollStoreProvider, Provider<LockedAppChecker> lockedAppCheckerProvider, Provider<TimedFlag> faceCheckProvider, Provider<TimedFlag> voiceCheckProvider, Provider<EnrollBackup> restoreTaskProvider, Provider<Bus> settingsProvider) {    
    return new BaseLockActivityMembersInjector(parentInjector, enrollStoreProvider, lockedAppCheckerProvider, faceCheckProvider, voiceCheckProvider, restoreTaskProvider, settingsProvider);
  }
}

/*
 * Fills a BaseLockActivity's injectable fields for Dagger. The BaseActivity injector runs first.
 * Then one value from each of six providers is written to eventLogger, lockedAppChecker,
 * longDelayFlag, mediumDelayFlag, restoreTask and bus. Instances come only from create, which
 * stores all seven arguments.
 */
package sensory;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class BaseLockActivityMembersInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<LockedAppChecker> lockedAppCheckerProvider;
  /**
   * Both TimedFlag providers share one type, so the compiler cannot tell if they are passed to
   * create in swapped order.
   */
  private final Provider<TimedFlag> faceCheckProvider;
  private final Provider<TimedFlag> voiceCheckProvider;
  private final Provider<EnrollBackup> restoreTaskProvider;
  private final Provider<Bus> busProvider;

  @Override
  public final void injectMembers(Object object) {
    // The cast comes before the null check, so null passes the cast and is then rejected with
    // NullPointerException. Any other type fails with ClassCastException.
    BaseLockActivity instance = (BaseLockActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.eventLogger = eventLoggerProvider.get();
    instance.lockedAppChecker = lockedAppCheckerProvider.get();
    // The face-check provider feeds longDelayFlag and the voice-check provider feeds
    // mediumDelayFlag. BaseLockActivity.onStart skips its restore and check while either flag is
    // active.
    instance.longDelayFlag = faceCheckProvider.get();
    instance.mediumDelayFlag = voiceCheckProvider.get();
    instance.restoreTask = restoreTaskProvider.get();
    instance.bus = busProvider.get();
  }

  private BaseLockActivityMembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<EventLogger> eventLoggerProvider, Provider<LockedAppChecker> lockedAppCheckerProvider, Provider<TimedFlag> faceCheckProvider, Provider<TimedFlag> voiceCheckProvider, Provider<EnrollBackup> restoreTaskProvider, Provider<Bus> busProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws NullPointerException at the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert lockedAppCheckerProvider != null;
    this.lockedAppCheckerProvider = lockedAppCheckerProvider;
    assert faceCheckProvider != null;
    this.faceCheckProvider = faceCheckProvider;
    assert voiceCheckProvider != null;
    this.voiceCheckProvider = voiceCheckProvider;
    assert restoreTaskProvider != null;
    this.restoreTaskProvider = restoreTaskProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseLockActivity> create(MembersInjector<BaseActivity> parentInjector, Provider<EventLogger> eventLoggerProvider, Provider<LockedAppChecker> lockedAppCheckerProvider, Provider<TimedFlag> faceCheckProvider, Provider<TimedFlag> voiceCheckProvider, Provider<EnrollBackup> restoreTaskProvider, Provider<Bus> busProvider) {    
    return new BaseLockActivityMembersInjector(parentInjector, eventLoggerProvider, lockedAppCheckerProvider, faceCheckProvider, voiceCheckProvider, restoreTaskProvider, busProvider);
  }
}

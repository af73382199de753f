/*
 * Builds an AppLockPreferenceController on each get by taking one value from each of nine
 * providers and passing them in order to the constructor. The constructor is private, so create is
 * the only way to obtain the factory. Nothing is cached here, so every get returns a new
 * controller, and each provider decides whether its part is shared between controllers.
 */
package sensory;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppLockPreferenceControllerFactory implements Factory<AppLockPreferenceController> {
    /**
     * Supplies the AdvancedSettings callback that becomes the controller's advancedSettings field
     * and the first entry of allSources.
     */
    private final Provider<Callback<AdvancedSettings, Void>> unlockPeriodProvider;
    private final Provider<Long> periodProvider;
    private final Provider<Callback<Boolean, Void>> backupSwitchProvider;
    private final Provider<Callback<Boolean, Void>> adminSwitchProvider;
    private final Provider<Callback<Boolean, Void>> lockSwitchProvider;
    private final Provider<TimedFlag> timeoutProvider;
    private final Provider<HardResetController> sessionProvider;
    /**
     * Supplies the SharedPreferences that the controller and its listeners write toggle and period
     * values to.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    /**
     * Supplies the logger that receives preference-change events once the controller is ready.
     */
    private final Provider<EventLogger> loggerProvider;

    /**
     * The asserts only check when assertions are enabled. Otherwise a null provider is stored as
     * is and fails with a NullPointerException at the first get.
     */
    private AppLockPreferenceControllerFactory(final Provider<Callback<AdvancedSettings, Void>> unlockPeriodProvider,
                                              final Provider<Long> periodProvider,
                                              final Provider<Callback<Boolean, Void>> backupSwitchProvider,
                                              final Provider<Callback<Boolean, Void>> adminSwitchProvider,
                                              final Provider<Callback<Boolean, Void>> lockSwitchProvider,
                                              final Provider<TimedFlag> timeoutProvider,
                                              final Provider<HardResetController> sessionProvider,
                                              final Provider<SharedPreferences> preferencesProvider,
                                              final Provider<EventLogger> loggerProvider) {
        assert unlockPeriodProvider != null;
        this.unlockPeriodProvider = unlockPeriodProvider;
        assert periodProvider != null;
        this.periodProvider = periodProvider;
        assert backupSwitchProvider != null;
        this.backupSwitchProvider = backupSwitchProvider;
        assert adminSwitchProvider != null;
        this.adminSwitchProvider = adminSwitchProvider;
        assert lockSwitchProvider != null;
        this.lockSwitchProvider = lockSwitchProvider;
        assert timeoutProvider != null;
        this.timeoutProvider = timeoutProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call invokes every provider once, in constructor order. A provider that throws stops
     * construction before any controller exists.
     */
    @Override
    public AppLockPreferenceController get() {
        // Argument order is the only link to the constructor. backupSwitch fills usageStatsAccess,
        // adminSwitch fills defaultHome, lockSwitch fills deviceAdminActive and session fills
        // hardResetController. Swapping same-typed callbacks still compiles. A null Long from
        // periodProvider throws on longValue().
        return new AppLockPreferenceController(unlockPeriodProvider.get(), periodProvider.get().longValue(), backupSwitchProvider.get(), adminSwitchProvider.get(), lockSwitchProvider.get(), timeoutProvider.get(), sessionProvider.get(), preferencesProvider.get(), loggerProvider.get());
    }

    /**
     * Passes the nine providers through unchanged, in the same order the constructor takes them.
     */
    public static Factory<AppLockPreferenceController> create(
            final Provider<Callback<AdvancedSettings, Void>> unlockPeriodProvider,
            final Provider<Long> periodProvider,
            final Provider<Callback<Boolean, Void>> backupSwitchProvider,
            final Provider<Callback<Boolean, Void>> adminSwitchProvider,
            final Provider<Callback<Boolean, Void>> lockSwitchProvider,
            final Provider<TimedFlag> timeoutProvider,
            final Provider<HardResetController> sessionProvider,
            final Provider<SharedPreferences> preferencesProvider,
            final Provider<EventLogger> loggerProvider) {
        return new AppLockPreferenceControllerFactory(unlockPeriodProvider, periodProvider, backupSwitchProvider,
                adminSwitchProvider, lockSwitchProvider, timeoutProvider, sessionProvider, preferencesProvider,
                loggerProvider);
    }
}

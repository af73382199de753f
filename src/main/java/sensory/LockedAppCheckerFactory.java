/*
 * Creates a new LockedAppChecker on each get from an AppUnlockTracker and a SecurityCheckLauncher,
 * each fetched from its provider at call time.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LockedAppCheckerFactory implements Factory<LockedAppChecker> {
    private final AppModule2 module;
    private final Provider<AppUnlockTracker> firstProvider;
    private final Provider<SecurityCheckLauncher> secondProvider;

    private LockedAppCheckerFactory(final AppModule2 module,
                          final Provider<AppUnlockTracker> firstProvider,
                          final Provider<SecurityCheckLauncher> secondProvider) {
        assert module != null;
        this.module = module;
        assert firstProvider != null;
        this.firstProvider = firstProvider;
        assert secondProvider != null;
        this.secondProvider = secondProvider;
    }

    @Override
    public LockedAppChecker get() {
        // The tracker is fetched before the launcher, and both go to the LockedAppChecker
        // constructor in that order, tracker first.
        final AppUnlockTracker tracker = firstProvider.get();
        final SecurityCheckLauncher launcher = secondProvider.get();
        return new LockedAppChecker(tracker, launcher);
    }

    public static Factory<LockedAppChecker> create(final AppModule2 module,
                                                 final Provider<AppUnlockTracker> firstProvider,
                                                 final Provider<SecurityCheckLauncher> secondProvider) {
        // The only way to build the factory. The module and both providers are stored as given,
        // and the asserts check them for null only when assertions are on.
        return new LockedAppCheckerFactory(module, firstProvider, secondProvider);
    }
}

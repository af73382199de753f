/*
 * Supplies screen-state handling as a ScreenStateReceiverImpl that combines the module's
 * TaskWatcherService with an AppUnlockTracker from the injected provider.
 */
package sensory;

import com.veldenia.tsapplock.service.ScreenStateReceiverImpl;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScreenStateReceiverFactory implements Factory<ScreenLockController> {
    private final TaskWatcherModule module;
    private final Provider<AppUnlockTracker> unlockTrackerProvider;

    private ScreenStateReceiverFactory(final TaskWatcherModule module,
                            final Provider<AppUnlockTracker> unlockTrackerProvider) {
        assert module != null;
        this.module = module;
        assert unlockTrackerProvider != null;
        this.unlockTrackerProvider = unlockTrackerProvider;
    }

    @Override
    public ScreenLockController get() {
        final TaskWatcherModule module = this.module;
        final AppUnlockTracker tracker = unlockTrackerProvider.get();
        // Each get creates a new receiver with its own new Object as the third argument, so no two
        // receivers built here share that object.
        return new ScreenStateReceiverImpl(module.service, tracker, new Object());
    }

    public static Factory<ScreenLockController> create(final TaskWatcherModule module,
                                                                 final Provider<AppUnlockTracker> unlockTrackerProvider) {
        return new ScreenStateReceiverFactory(module, unlockTrackerProvider);
    }
}

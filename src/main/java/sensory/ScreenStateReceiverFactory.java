package sensory;

import com.veldenia.tsapplock.service.ScreenStateReceiverImpl;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Pairs the module's watcher service with an unlock tracker from the provider.
 */
public final class ScreenStateReceiverFactory implements Factory<ScreenLockController> {
    private final TaskWatcherModule module;
    private final Provider<AppUnlockTracker> settingsProvider;

    private ScreenStateReceiverFactory(final TaskWatcherModule module,
                            final Provider<AppUnlockTracker> settingsProvider) {
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ScreenLockController get() {
        final TaskWatcherModule module = this.module;
        final AppUnlockTracker tracker = settingsProvider.get();
        // Each receiver gets its own new Object as the third argument, so no two receivers share
        // it.
        return new ScreenStateReceiverImpl(module.service, tracker, new Object());
    }

    public static Factory<ScreenLockController> create(final TaskWatcherModule module,
                                                                 final Provider<AppUnlockTracker> settingsProvider) {
        return new ScreenStateReceiverFactory(module, settingsProvider);
    }
}

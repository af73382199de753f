package sensory;

import com.veldenia.tsapplock.ui.activities.MainActivity;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MainActivityFlagFactory implements Factory<Boolean> {
    private final TaskWatcherModule module;
    private final Provider<Boolean> enabledProvider;

    private MainActivityFlagFactory(final TaskWatcherModule module,
                                final Provider<Boolean> enabledProvider) {
        assert module != null;
        this.module = module;
        assert enabledProvider != null;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public Boolean get() {
        // True only when the injected flag is true and an enrollment exists. Because &&
        // short-circuits, hasEnrollment is skipped when the flag is false. A null Boolean from the
        // provider throws on unboxing.
        final Boolean flag = enabledProvider.get().booleanValue() && MainActivity.hasEnrollment();
        if (flag == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return flag;
    }

    public static Factory<Boolean> create(final TaskWatcherModule module,
                                                                 final Provider<Boolean> enabledProvider) {
        return new MainActivityFlagFactory(module, enabledProvider);
    }
}

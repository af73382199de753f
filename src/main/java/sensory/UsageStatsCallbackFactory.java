/*
 * Packages a usage-stats access check as a Callback<Boolean, Void>. get() fetches the context and
 * captures it in a lambda, so DeviceAdminUtils.hasUsageStatsAccess runs when the lambda runs, not
 * during get().
 */
package sensory;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UsageStatsCallbackFactory implements Factory<Callback<Boolean, Void>> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    private UsageStatsCallbackFactory(final AppModule2 module,
                                    final Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Whether the app may read usage stats.
     */
    @Override
    public Callback<Boolean, Void> get() {
        // The context is read outside the lambda, so one context is held for the callback's life.
        final Context context = contextProvider.get();
        return AppModule2.wrapCallable(() -> DeviceAdminUtils.hasUsageStatsAccess(context));
    }

    public static Factory<Callback<Boolean, Void>> create(final AppModule2 module,
                                                          final Provider<Context> contextProvider) {
        return new UsageStatsCallbackFactory(module, contextProvider);
    }
}

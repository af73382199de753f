/*
 * Turns a LauncherHelper.isOwnDefaultHome check into a Callback through AppModule2.wrapCallable.
 * The check is bound to the context taken from the provider when get runs.
 */
package sensory;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DefaultHomeCallbackFactory implements Factory<Callback<Boolean, Void>> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    private DefaultHomeCallbackFactory(final AppModule2 module,
                                    final Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Whether this app is the default home launcher.
     */
    @Override
    public Callback<Boolean, Void> get() {
        // The context is read once here and captured by the lambda, so the callback keeps using
        // this object instead of asking the provider again.
        final Context context = contextProvider.get();
        return AppModule2.wrapCallable(() -> LauncherHelper.isOwnDefaultHome(context));
    }

    public static Factory<Callback<Boolean, Void>> create(final AppModule2 module,
                                                          final Provider<Context> contextProvider) {
        return new DefaultHomeCallbackFactory(module, contextProvider);
    }
}

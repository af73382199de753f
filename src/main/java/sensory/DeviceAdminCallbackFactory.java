/*
 * Supplies a callback that reports whether the app is currently an active device admin. A lambda
 * captures the Context fetched at get time and asks DeviceAdminUtils each time the lambda runs,
 * and AppModule2.wrapCallable turns that lambda into a Callback<Boolean, Void>.
 */
package sensory;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeviceAdminCallbackFactory implements Factory<Callback<Boolean, Void>> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    private DeviceAdminCallbackFactory(final AppModule2 module,
                         final Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Callback<Boolean, Void> get() {
        final Context context = contextProvider.get();
        final Callback<Boolean, Void> callback = AppModule2.wrapCallable(() -> DeviceAdminUtils.isDeviceAdminActive(context));
        // A null from wrapCallable becomes an immediate NullPointerException here instead of being
        // handed to the injector.
        if (callback == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return callback;
    }

    public static Factory<Callback<Boolean, Void>> create(final AppModule2 module,
                                                                  final Provider<Context> contextProvider) {
        return new DeviceAdminCallbackFactory(module, contextProvider);
    }
}

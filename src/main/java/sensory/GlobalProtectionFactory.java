/*
 * Supplies a Boolean that is worked out on demand. get() asks the callback provider for a callback
 * and returns the result of its call(), so each injection sees the value at that moment. The
 * constructor is private, so instances come from create().
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GlobalProtectionFactory implements Factory<Boolean> {
    private final AppModule2 module;
    private final Provider<Callback<Boolean, Void>> callbackProvider;

    private GlobalProtectionFactory(final AppModule2 module,
                                    final Provider<Callback<Boolean, Void>> callbackProvider) {
        assert module != null;
        this.module = module;
        assert callbackProvider != null;
        this.callbackProvider = callbackProvider;
    }

    /**
     * Whether global protection is on now; the callback reads the preference on each call.
     */
    @Override
    public Boolean get() {
        // Whether this is a new callback on each get() depends on how the callback provider is
        // scoped.
        return callbackProvider.get().call();
    }

    public static Factory<Boolean> create(final AppModule2 module,
                                          final Provider<Callback<Boolean, Void>> callbackProvider) {
        return new GlobalProtectionFactory(module, callbackProvider);
    }
}

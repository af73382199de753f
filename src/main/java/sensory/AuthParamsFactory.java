/*
 * Supplies AuthParams for injection, building a new one from the module's application on every
 * get; no instance is cached here.
 */
package sensory;

import com.veldenia.smma.AuthParams;
import dagger.internal.Factory;

public final class AuthParamsFactory implements Factory<AuthParams> {
    private final AppModule2 module;

    private AuthParamsFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthParams get() {
        return new AuthParams(module.application);
    }

    public static Factory<AuthParams> create(final AppModule2 module) {
        return new AuthParamsFactory(module);
    }
}

/*
 * Exposes the module's application as the Context for injection; every get returns that same
 * object, so the context lives as long as the application.
 */
package sensory;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextProviderFactory implements Factory<Context> {
    private final AppModule2 module;

    private ContextProviderFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return module.application;
    }

    public static Factory<Context> create(final AppModule2 module) {
        return new ContextProviderFactory(module);
    }
}

/*
 * Provides the empty string on every get(), backing the component's empty-string provider. The
 * stored module is never read.
 */
package sensory;

import dagger.internal.Factory;

public final class EmptyStringFactory implements Factory<String> {
    private final AppModule module;
	
    private EmptyStringFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new EmptyStringFactory(module);
    }

    @Override
    public final String get() {
        return "";
    }

}

/*
 * Creates a new Initializer on each get, handing it the VersionMigrator that the injected provider
 * supplies.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InitializerFactory implements Factory<Initializer> {
    private final AppModule2 module;
    private final Provider<VersionMigrator> sourceProvider;

    private InitializerFactory(final AppModule2 module,
                                                  final Provider<VersionMigrator> sourceProvider) {
        // The asserts only run with assertions enabled. Otherwise a null provider fails later, in
        // get.
        assert module != null;
        this.module = module;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Initializer get() {
        // One migrator is fetched per call, so whether Initializers share a migrator depends on
        // the provider.
        final VersionMigrator migrator = sourceProvider.get();
        return new Initializer(migrator);
    }

    public static Factory<Initializer> create(final AppModule2 module,
                                                                final Provider<VersionMigrator> sourceProvider) {
        return new InitializerFactory(module, sourceProvider);
    }
}

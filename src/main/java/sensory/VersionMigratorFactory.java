/*
 * Supplies the VersionMigrator binding. Each get() builds a new VersionMigratorImpl from the
 * application held by the module and the shared preferences from the provider. Because it reads
 * module.application, that field must be set before the first get().
 */
package sensory;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class VersionMigratorFactory implements Factory<VersionMigrator> {
    private final AppModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    private VersionMigratorFactory(final AppModule2 module,
                                   final Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public VersionMigrator get() {
        return new VersionMigratorImpl(module.application, preferencesProvider.get());
    }

    public static Factory<VersionMigrator> create(final AppModule2 module,
                                                  final Provider<SharedPreferences> preferencesProvider) {
        return new VersionMigratorFactory(module, preferencesProvider);
    }
}

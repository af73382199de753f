/*
 * Dagger factory for the ORMLite DAO of AppEntry rows keyed by String, built over the
 * DatabaseHelper the provider gives.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppDaoFactory implements Factory<Dao<AppEntry, String>> {
    private final AppModule2 module;
    private final Provider<DatabaseHelper> helperProvider;

    private AppDaoFactory(final AppModule2 module,
                          final Provider<DatabaseHelper> helperProvider) {
        assert module != null;
        this.module = module;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    @Override
    public Dao<AppEntry, String> get() {
        // Each call asks the provider for the helper and hands it to AppModule2.createDao along
        // with the entity class.
        return AppModule2.createDao(AppEntry.class, helperProvider.get());
    }

    public static Factory<Dao<AppEntry, String>> create(final AppModule2 module,
                                                        final Provider<DatabaseHelper> helperProvider) {
        return new AppDaoFactory(module, helperProvider);
    }
}

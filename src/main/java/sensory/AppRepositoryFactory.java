/*
 * Supplies an AppRepository for injection. It pulls a protection setter, a user-db migrator, a
 * String-keyed user DAO and a String-keyed app-entry DAO from their providers and hands them to
 * AppModule2.provideAppRepository. Every get calls all four providers again, so whether the parts
 * are shared depends on what those providers return.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import com.veldenia.vvlock.model.User;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppRepositoryFactory implements Factory<AppRepository> {
    private final AppModule2 module;
    private final Provider<ProtectionSetter> protectionSetterProvider;
    private final Provider<UserDbMigrator> settingsStoreProvider;
    private final Provider<Dao<User, String>> userDaoProvider;
    private final Provider<Dao<AppEntry, String>> appDaoProvider;

    private AppRepositoryFactory(final AppModule2 module,
                                 final Provider<ProtectionSetter> protectionSetterProvider,
                                 final Provider<UserDbMigrator> settingsStoreProvider,
                                 final Provider<Dao<User, String>> userDaoProvider,
                                 final Provider<Dao<AppEntry, String>> appDaoProvider) {
        // Assertions run only when enabled; otherwise a null provider is kept and surfaces as a
        // NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert protectionSetterProvider != null;
        this.protectionSetterProvider = protectionSetterProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert userDaoProvider != null;
        this.userDaoProvider = userDaoProvider;
        assert appDaoProvider != null;
        this.appDaoProvider = appDaoProvider;
    }

    @Override
    public AppRepository get() {
        // Argument order matters: the setter, then the migrator, then the user DAO before the
        // app-entry DAO, as provideAppRepository takes them.
        return module.provideAppRepository(protectionSetterProvider.get(), settingsStoreProvider.get(),
                userDaoProvider.get(), appDaoProvider.get());
    }

    public static Factory<AppRepository> create(final AppModule2 module,
                                                final Provider<ProtectionSetter> protectionSetterProvider,
                                                final Provider<UserDbMigrator> settingsStoreProvider,
                                                final Provider<Dao<User, String>> userDaoProvider,
                                                final Provider<Dao<AppEntry, String>> appDaoProvider) {
        return new AppRepositoryFactory(module, protectionSetterProvider, settingsStoreProvider, userDaoProvider,
                appDaoProvider);
    }
}

/*
 * Supplies an ORMLite DAO for User records keyed by String. Each get() fetches the database helper
 * and hands it, along with the User class, to AppModule2.createDao. Whether each call yields a new
 * DAO depends on that method.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import com.veldenia.vvlock.model.User;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserDaoFactory implements Factory<Dao<User, String>> {
    private final AppModule2 module;
    private final Provider<DatabaseHelper> helperProvider;

    private UserDaoFactory(final AppModule2 module,
                           final Provider<DatabaseHelper> helperProvider) {
        assert module != null;
        this.module = module;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    @Override
    public Dao<User, String> get() {
        return AppModule2.createDao(User.class, helperProvider.get());
    }

    public static Factory<Dao<User, String>> create(final AppModule2 module,
                                                    final Provider<DatabaseHelper> helperProvider) {
        return new UserDaoFactory(module, helperProvider);
    }
}

/*
 * Builds a new AppResetter on every get from the module's application and five provider values: a
 * user DAO, an app-entry DAO, an event logger, a File and a Picasso instance. The application
 * object fills the constructor's first two parameters. The providers are queried per call, so each
 * resetter gets whatever they return at that moment.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import com.squareup.picasso.Picasso;
import com.veldenia.vvlock.model.User;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppResetterFactory implements Factory<AppResetter> {
    private final AppModule2 module;
    private final Provider<Dao<User, String>> userDaoProvider;
    private final Provider<Dao<AppEntry, String>> appDaoProvider;
    private final Provider<EventLogger> loggerProvider;
    private final Provider<File> fileProvider;
    private final Provider<Picasso> picassoProvider;

    private AppResetterFactory(final AppModule2 module,
                               final Provider<Dao<User, String>> userDaoProvider,
                               final Provider<Dao<AppEntry, String>> appDaoProvider,
                               final Provider<EventLogger> loggerProvider,
                               final Provider<File> fileProvider,
                               final Provider<Picasso> picassoProvider) {
        // These null checks only take effect with assertions enabled; without them a null provider
        // fails later, at get.
        assert module != null;
        this.module = module;
        assert userDaoProvider != null;
        this.userDaoProvider = userDaoProvider;
        assert appDaoProvider != null;
        this.appDaoProvider = appDaoProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    /**
     * The application is the reset callback: it reloads the repository once the data is gone.
     */
    @Override
    public AppResetter get() {
        // Both leading arguments are the same application object. The user DAO comes before the
        // app-entry DAO, followed by the logger, the file and Picasso, in the order this
        // constructor call passes them.
        return new AppResetter(module.application, module.application, userDaoProvider.get(), appDaoProvider.get(),
                loggerProvider.get(), fileProvider.get(), picassoProvider.get());
    }

    public static Factory<AppResetter> create(final AppModule2 module,
                                              final Provider<Dao<User, String>> userDaoProvider,
                                              final Provider<Dao<AppEntry, String>> appDaoProvider,
                                              final Provider<EventLogger> loggerProvider,
                                              final Provider<File> fileProvider,
                                              final Provider<Picasso> picassoProvider) {
        return new AppResetterFactory(module, userDaoProvider, appDaoProvider, loggerProvider, fileProvider,
                picassoProvider);
    }
}

/*
 * Builds a new EnrollmentManager on every get by taking one value from each of five providers and
 * passing them in constructor order. The constructor is private, so create is the only way in.
 * Nothing is cached, so each EnrollmentManager has its own working user copy.
 */
package sensory;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EnrollmentManagerFactory implements Factory<EnrollmentManager> {
    /**
     * Supplies the user store, which is the constructor's first argument.
     */
    private final Provider<AppRepository> dataProvider;
    private final Provider<EnrollBackup> backupProvider;
    private final Provider<EventLogger> loggerProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<UserMediaStore> fileStoreProvider;

    private EnrollmentManagerFactory(final Provider<AppRepository> dataProvider,
                                    final Provider<EnrollBackup> backupProvider,
                                    final Provider<EventLogger> loggerProvider,
                                    final Provider<SharedPreferences> preferencesProvider,
                                    final Provider<UserMediaStore> fileStoreProvider) {
        // The asserts only check when assertions are enabled. Otherwise a null provider shows up
        // as a NullPointerException in get.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert backupProvider != null;
        this.backupProvider = backupProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert fileStoreProvider != null;
        this.fileStoreProvider = fileStoreProvider;
    }

    @Override
    public EnrollmentManager get() {
        // If fileStoreProvider gives null, EnrollmentManager accepts it, and loadUser then returns
        // true without copying the user.
        return new EnrollmentManager(dataProvider.get(), backupProvider.get(), loggerProvider.get(), preferencesProvider.get(), fileStoreProvider.get());
    }

    public static Factory<EnrollmentManager> create(final Provider<AppRepository> dataProvider,
                                                           final Provider<EnrollBackup> backupProvider,
                                                           final Provider<EventLogger> loggerProvider,
                                    final Provider<SharedPreferences> preferencesProvider,
                                    final Provider<UserMediaStore> fileStoreProvider) {
        return new EnrollmentManagerFactory(dataProvider, backupProvider, loggerProvider, preferencesProvider, fileStoreProvider);
    }
}

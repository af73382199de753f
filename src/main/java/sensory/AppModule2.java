/*
 * Supplies the module-level pieces the component factories draw on. These are the installed app
 * set, the app repository with its one-time migration of a legacy settings file, typed DAOs from
 * the database helper, a sorted app list, and Callbacks wrapped around Tasks. The application it
 * holds is used both to query installed apps and to locate the legacy file.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.model.db.MigrationFailedException;
import com.veldenia.vvlock.model.old.AppLocker;

import dagger.Provides;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import com.squareup.otto.Bus;

/**
 * Holds the application and event bus that the factories in AppComponentImpl read through
 * builder.module.
 */
public final class AppModule2 {
    final VVApplication application;
    final Bus bus;

    public AppModule2(VVApplication application, Bus bus) {
        this.application = application;
        this.bus = bus;
    }

    @Provides
    protected final Set<AppEntry> provideAppSet(AppRepository appRepository) {
        return appRepository.installedApps(application);
    }

    /**
     * Static, though PendingCallbackProvider calls it through a module instance, which Java
     * allows; the result is whatever the built CallbackBuilder's create() returns.
     */
    static <RETURN_TYPE> Callback<RETURN_TYPE, Void> wrapCallable(Task<RETURN_TYPE, Void> task) {
        return new CallbackBuilder<RETURN_TYPE, Void>()
                .withTask(task)
                .build()
                .create();
    }

    @Provides
    protected final AppRepository provideAppRepository(
            ProtectionSetter settings,
            UserDbMigrator settingsStore,
            Dao<User, String> userAccess,
            Dao<AppEntry, String> apps) {
        File locker = AppLocker.getStorageFile(application);
        SettingsFile prerelease = new SettingsFile(locker);
        SettingsMigrator migration = new SettingsMigrator(prerelease, settings, settingsStore);
        AppRepository result = new AppRepository(userAccess, apps);
        // Migration runs only when the legacy file exists: the repository is filled from it,
        // saved, and only then is the file deleted, so an exception before deletion leaves the
        // file for the next build. Otherwise load() fills the repository.
        if (migration.hasSettingsFile()) {
            try {
                migration.migrate(result);
                result.save();
                migration.deleteSettingsFile();
            } catch (MigrationFailedException e) {
                // The failure is reported and the repository is returned without load() being
                // called.
                DatabaseHelper.reportUpgradeFailure(application, e, 0, 6);
            }
        } else {
            result.load();
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    static <D extends Dao<T, ?>, T> D createDao(Class<T> clazz, DatabaseHelper cache) {
        try {
            return (D) cache.getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to create Dao for class:" + clazz, e);
        }
    }

    /**
     * Copies the unordered set into a list and sorts it with the comparator; an empty set yields
     * an empty list.
     */
    static List<AppEntry> sortedAppList(AppModule2 module, AppRepository appRepository, Comparator<AppEntry> comparator) {
        Set<AppEntry> apps = module.provideAppSet(appRepository);
        List<AppEntry> list = new ArrayList<>(apps);
        Collections.sort(list, comparator);
        return list;
    }
}

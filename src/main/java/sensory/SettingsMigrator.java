/*
 * Converts the legacy settings file into the current model. migrate reads the file through
 * AppLocker, forwards the global lock flag, and picks one legacy user whose credentials are copied
 * into a new User. It then moves that user's folder and copies the locked apps into the given
 * AppRepository. Migration exceptions from the folder helpers are unchecked and propagate out of
 * migrate.
 */
package sensory;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.old.App;
import com.veldenia.vvlock.model.old.AppLocker;
import com.veldenia.vvlock.model.old.User;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SettingsMigrator {
    private final ProtectionSetter protectionListener;
    protected SettingsFile settingsFile;
    protected final UserDbMigrator userMigrator;
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    public SettingsMigrator(final SettingsFile settingsFile,
                            final ProtectionSetter protectionListener,
                            final UserDbMigrator userMigrator) {
        this.settingsFile = settingsFile;
        this.protectionListener = protectionListener;
        this.userMigrator = userMigrator;
    }


    public boolean hasSettingsFile() {
        // Each link can be null, so all three are checked before asking whether the file exists.
        return settingsFile != null && settingsFile.file != null && settingsFile.file.exists();
    }


    public void deleteSettingsFile() {
        logger.debug("deleting old settings file {}", settingsFile);
        if (settingsFile.file != null && settingsFile.file.delete())
            logger.debug("old settings file deleted");
    }


    public AppRepository migrate(AppRepository db) {
        logger.debug("migrating data");
        final AppLocker settings = AppLocker.getInstance(this.settingsFile);
        // The protection setter saves and notifies at once, so this flag stays applied even if a
        // later step throws.
        protectionListener.setProtectionEnabled(settings.isGlobalLockEnabled());
        User selectedUser = settings.getDefaultUser();
        // The user falls back in order: the default user, then the first of all users, then a new
        // "Admin" user created through the legacy settings.
        if (selectedUser == null) {
            final List<User> users = settings.getAllUsers(true);
            if (users != null && users.size() > 0)
                selectedUser = users.get(0);
            else
                selectedUser = settings.createUser("Admin", true, true, true);
        }

        final com.veldenia.vvlock.model.User user = new com.veldenia.vvlock.model.User();
        user.pin = selectedUser.isPin();
        user.password = selectedUser.getPassword();
        user.pattern = selectedUser.getPattern();
        user.userPicPath = selectedUser.getUserPicPath();

        // move the legacy user dir and, if it was moved, migrate the enroll folders
        final File existLegacyDir = userMigrator.moveLegacyDir(selectedUser.getId());
        if (existLegacyDir != null) {
            if (existLegacyDir.exists()) {
                FolderMigrator.migrateFolders();
                DatabaseHelper.seedDefaults(VVApplication.instance, VVApplication.mainComponent, logger);
            }
        }

        db.currentUser = user;
        logger.debug("currentUser {}", "default");

        final Map<String, App> lockedApps = settings.getLockedApps();
        final Map<String, AppEntry> apps = db.apps;
        // Each locked app becomes an AppEntry with the same package, auth level and label, stored
        // under the same key, replacing any entry already at that key.
        for (Map.Entry<String, App> appEntry : lockedApps.entrySet()) {
            logger.debug("migrating locked app {}", appEntry.getKey());
            final App oldEntry = appEntry.getValue();
            final AppEntry newEntry = new AppEntry(oldEntry.getPackage(), oldEntry.getAuthLevel());
            newEntry.label = oldEntry.getLabel();
            apps.put(appEntry.getKey(), newEntry);
        }

        // The repository passed in is changed in place and returned.
        return db;
    }
}

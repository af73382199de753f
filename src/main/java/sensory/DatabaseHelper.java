/*
 * ORMLite open helper for the app's SQLite database, at schema version 9, holding the user and
 * app-entry tables. A fresh install creates both tables. An upgrade runs steps gated on the old
 * version in a fixed order: table reset below 6, user migration below 7, folder and logging
 * migration below 8, default seeding below 9. seedDefaults and reportUpgradeFailure are public and
 * static so that other migration code can call them without an instance.
 */
package sensory;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.model.db.MigrationFailedException;
import com.veldenia.vvlock.preference.Pref;

import java.io.IOException;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final Context context;
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    public DatabaseHelper(final Context context) {
        // SQLite calls onUpgrade when the stored version is below this 9, so a new schema step
        // needs both a higher number here and a matching oldVersion branch in onUpgrade.
        super(context, "vvlock.db", null, 9);
        this.context = context;
    }

    @Override
    public void onOpen(android.database.sqlite.SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // at every open; read-only connections are skipped because they perform no writes.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        try {
            createTables(connectionSource);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a table-creation failure is rethrown
            // unchecked and aborts the open.
            throw new RuntimeException(e);
        }
    }

    private static void createTables(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, User.class);
        TableUtils.createTable(connectionSource, AppEntry.class);
    }

    /**
     * Runs the migration steps for every version passed; a failed migration
     * recreates the tables and reports the failure.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        // Example: upgrading from 5 drops and recreates both tables, so the user migration below
        // finds an empty table and stores a fresh User, and all later steps still run; upgrading
        // from 8 runs only seedDefaults.
        if (oldVersion < 6) {
            dropAndRecreateTables(connectionSource);
        }

        AppComponent component = VVApplication.mainComponent;
        SharedPreferences preferences = component.sharedPreferences();
        if (oldVersion < 7) {
            try {
                UserDbMigrator migrator = component.userDbMigrator();
                Dao<User, String> userDao = component.userDao();
                migrator.migrateUsers(this.connectionSource, userDao);
            } catch (MigrationFailedException e) {
                handleUpgradeFailure(connectionSource, oldVersion, newVersion, e);
                // Returning stops the remaining steps, because the failure handler has already
                // rebuilt the tables and reset the app.
                return;
            }
        }

        if (oldVersion < 8) {
            try {
                FolderMigrator.migrateFolders();
                migrateLogging(preferences);
            } catch (MigrationFailedException e) {
                handleUpgradeFailure(connectionSource, oldVersion, newVersion, e);
                return;
            }
        }

        if (oldVersion < 9) {
            seedDefaults(context, component, logger);
        }
    }

    public static void seedDefaults(Context context, AppComponent component, Logger logger) {
        SharedPreferences preferences = component.sharedPreferences();
        // The alternative unlock phrase is taken from a string resource, so its text follows the
        // device locale at upgrade time.
        String helloBlueGenie = context.getString(R.string.hello_blue_genie);
        preferences.edit()
                .putString(Pref.ALT_UNLOCK_PHRASE.getValue(), helloBlueGenie)
                .apply();

        // Called again here, so the logging preference is normalised even when the version-8 step
        // was skipped.
        migrateLogging(preferences);

        preferences.edit()
                .putBoolean(Pref.SHOW_ENROLL_SUCCESS_DIALOG.getValue(), true)
                .apply();

        // copy the default user image out of the enroll folder
        try {
            // This fails when no photo exists yet; the IOException is logged at debug level and
            // swallowed, so seeding still counts as done.
            component.userMediaStore().makeDefaultPhoto();
        } catch (IOException e) {
            logger.debug("Failed to copy default user image outside of enroll folder," +
                    " it is possible that user just did not enroll yet.", e);
        }
    }

    private static void migrateLogging(SharedPreferences preferences) {
        boolean loggingSwitched = true;
        // The legacy key takes precedence over the current key, and with neither present logging
        // defaults to on; the result is always written to the current key and the legacy key is
        // not removed.
        if (preferences.contains("log_global_switcher")) {
            loggingSwitched = preferences.getBoolean("log_global_switcher", true);
        } else if (preferences.contains(Pref.LOGGING_ENABLED.getValue())) {
            loggingSwitched = preferences.getBoolean(Pref.LOGGING_ENABLED.getValue(), true);
        }

        preferences.edit()
                .putBoolean(Pref.LOGGING_ENABLED.getValue(), loggingSwitched)
                .apply();
    }

    private void handleUpgradeFailure(ConnectionSource connectionSource, int oldVersion,
                                      int newVersion, MigrationFailedException e) {
        // Tables are rebuilt before the app reset and the report, so the report is sent after the
        // app is back in a clean state.
        dropAndRecreateTables(connectionSource);
        VVApplication.mainComponent.appResetter().reset();
        reportUpgradeFailure(context, e, oldVersion, newVersion);
    }

    public static void reportUpgradeFailure(Context context,
                                            MigrationFailedException e,
                                            int oldVersion,
                                            int newVersion) {
        if (null == LoggerHolder.logger) {
            // Creates the shared event logger on first use and keeps it in LoggerHolder, so later
            // calls reuse the same instance.
            LoggerHolder.logger = new MixpanelLogger(context);
        }
        EventLogger logger = LoggerHolder.logger;
        SharedPreferences preferences = VVApplication.mainComponent.sharedPreferences();

        final VersionUtils.VersionInfo curVersion = VersionUtils.currentVersion(context);
        final VersionUtils.VersionInfo oldAppVersion = VersionUtils.savedVersion(preferences, curVersion.versionCode);

        LogEvent event = new LogEvent(VVEventType.UPGRADE);
        event.put("newVersionName", curVersion.versionName);
        VersionUtils.logOldVersion(oldAppVersion, event);
        event.put("oldDbVersion", oldVersion);
        event.put("newDbVersion", newVersion);
        // The event carries the new app version name, the prior app version, both database
        // versions and the failure under the "db_upgrade_failed" key before being sent.
        VersionUtils.logUpgradeFailure(e, event, "db_upgrade_failed");
        logger.send(event);
    }

    private static void dropAndRecreateTables(ConnectionSource connectionSource) {
        try {
            // Passing true for ignoreErrors lets the drop succeed when a table does not exist yet,
            // so the reset works on any older schema.
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, AppEntry.class, true);
            createTables(connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        super.close();
    }
}

/*
 * Compares the installed version code with the one saved in preferences. When they differ, it
 * regenerates enrollments for every model asset, logs an upgrade event and copies the enrollments
 * to a queue under a timestamped session. If regeneration fails, it logs the failure, resets the
 * whole app through AppResetter and rethrows. The current version is saved only when migrate
 * returns normally, so a failed run compares the old code again on the next call.
 */
package sensory;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.SmmaParams;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.logging.VVEventType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VersionMigratorImpl implements VersionMigrator {

    private final Context context;
    private final SharedPreferences prefs;
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    public VersionMigratorImpl(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final void migrate() {
        VersionUtils.VersionInfo newVersion = VersionUtils.currentVersion(context);
        VersionUtils.VersionInfo oldVersion = VersionUtils.savedVersion(prefs, newVersion.versionCode);

        int currVersion = newVersion.versionCode;
        int lastVersion = oldVersion.versionCode;
        logger.debug("curr version {}, last version {}", currVersion, lastVersion);
        if (lastVersion != currVersion) {
            String session = SessionLogUtils.timestamp();
            String newVvlseVersionName = newVersion.versionName;
            EventLogger eventLogger = VVApplication.mainComponent.eventLogger();
            try {
                // regenerate!
                logger.debug("regenerateEnrollments");
                SmmaParams<MultiEnroller> params = new EnrollParams(context);

                // Every model asset is regenerated into the same enroll directory; the first
                // failure stops the loop and jumps to the catch block.
                for (String library : params.getModelAssets()) {
                    MultiEnroller.regenerate(library, params.getEnrollDir().toString());
                }

                LogEvent event = new LogEvent(VVEventType.UPGRADE);
                event.put("upgradeSuccess", true);
                VersionUtils.logOldVersion(oldVersion, event);

                event.put("newVersionName", newVvlseVersionName);
                event.put("session", session);
                event.put("newDbVersion", 9);
                eventLogger.send(event);
            } catch(Exception e) {
                LogEvent event = new LogEvent(VVEventType.UPGRADE);
                VersionUtils.logOldVersion(oldVersion, event);
                VersionUtils.logUpgradeFailure(e, event, "regeneration_failed");
                eventLogger.send(event);

                // The reset runs before the rethrow, so the caller gets the original exception
                // after the app data has been wiped.
                VVApplication.mainComponent.appResetter().reset();
                // The rethrow skips both the enrollment copy and the version write below.
                throw e;
            }

            // This uses the same session timestamp as the logged upgrade event, which ties the
            // copied enrollments to that event.
            SessionLogUtils.copyEnrollmentsToQueue(context, session);
        }

        // stash current version to prefs
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("last_version_code", newVersion.versionCode);
        edit.putString("last_version_name", newVersion.versionName);
        // commit() writes synchronously, so the saved version is stored before migrate returns.
        edit.commit();
    }

}

/*
 * Puts the app lock back in a first-run state. reset() logs the event, removes device admin,
 * disables the home activity and deletes the files directory. It then removes the "default" user
 * row, empties the app entry table and evicts cached app icons. Finally it notifies the callback,
 * reapplies preference defaults and stops the task watcher service.
 */
package sensory;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.User;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.SQLException;

public final class AppResetter {

    private final ResetCallback callback;
    private final Dao<User, String> userDao;
    private final Dao<AppEntry, String> appEntryDao;
    private final Context context;
    private final EventLogger logger;
    private final File filesDir;
    private final Picasso picasso;

    public AppResetter(ResetCallback callback, Context context, Dao<User, String> userDao,
            Dao<AppEntry, String> appEntryDao, EventLogger logger, File filesDir, Picasso picasso) {
        this.callback = callback;
        this.userDao = userDao;
        this.appEntryDao = appEntryDao;
        this.context = context;
        this.logger = logger;
        this.filesDir = filesDir;
        this.picasso = picasso;
    }

    public interface ResetCallback {
        void onReset();
    }

    public final void reset() {
        logger.logType(VVEventType.RESET_APP_LOCK);

        DeviceAdminUtils.removeDeviceAdmin(context);
        DeviceAdminUtils.hideHomeActivity(context);
        FileOperations.deleteRecursive(filesDir);

        // A database failure is printed and swallowed, and the rest of the reset still runs.
        try {
            userDao.deleteById("default");
            TableUtils.clearTable(appEntryDao.getConnectionSource(), AppEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Picasso keeps only app icons in its memory cache.
        for (ResolveInfo app : LauncherHelper.getEnabledApps(context)) {
            // Keys use the same "app-icon:" form as AppIconRequestHandler URIs, so each enabled
            // app's icon is loaded again on its next request.
            picasso.invalidate("app-icon:" + app.activityInfo.applicationInfo.packageName);
        }
        // The callback runs before preference defaults are reapplied and the service is stopped,
        // so any preference it reads has not been reset yet.
        callback.onReset();

        PreferenceDefaults.applyDefaults(VVApplication.mainComponent.sharedPreferences());
        context.stopService(new Intent(context, TaskWatcherService.class));

    }

}

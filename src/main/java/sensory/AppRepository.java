/*
 * Keeps an in-memory map of per-package app records and the current user, loaded from and written
 * back to two ORMLite DAOs. load replaces the map from the database and save rewrites the whole
 * app table from it, so changes made between the two live only in memory. installedApps joins the
 * launcher's app list with the stored records, and setAuthLevel is the only method that adds a
 * record. Every method that touches the map is synchronized on this instance.
 */
package sensory;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.j256.ormlite.dao.Dao;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.model.User;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppRepository implements LockRecordStore {
    private final Dao<User, String> userDao;
    final Dao<AppEntry, String> appDao;
    protected volatile User currentUser = null;
    /**
     * Keyed by package name; it holds only apps loaded from the table or given a non-NONE level
     * through setAuthLevel.
     */
    protected final Map<String, AppEntry> apps;

    public AppRepository(Dao<User, String> userDao, Dao<AppEntry, String> appDao) {
        this.userDao = userDao;
        this.appDao = appDao;
        this.apps = new HashMap<>();
    }

    public synchronized void load() {
        try {
            // Looks up the user row with id "default"; queryForId yields null when no such row
            // exists.
            this.currentUser = this.userDao.queryForId("default");

            this.apps.clear();
            List<AppEntry> list = this.appDao.queryForAll();
            if (list != null) {
                for (AppEntry entry : list) {
                    this.apps.put(entry.packageName, entry);
                }
            }
        }
        catch (SQLException e) {
            // On SQLException the error is only printed, so the map may be left empty or partly
            // filled.
            e.printStackTrace();
        }
    }

    public synchronized void save() {
        try {
            this.userDao.createOrUpdate(this.currentUser);
            Collection<AppEntry> appsToSave = this.apps.values();
            // The batch task clears the app table and re-inserts every value in the map. It runs
            // while this method holds the lock, so the live values view does not change during the
            // write.
            this.appDao.callBatchTasks(ClearAndSaveTask.create(this, appsToSave));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized Set<AppEntry> installedApps(Context context) {
        List<ResolveInfo> launcherApps = LauncherHelper.getEnabledApps(context);
        Set<AppEntry> result = new HashSet<>(launcherApps.size());
        AppEntry entry;

        for (ResolveInfo app : launcherApps) {
            final String packageName = app.activityInfo.applicationInfo.packageName;

            if (this.apps.containsKey(packageName)) {
                entry = this.getApp(packageName);
            } else {
                // A package with no stored record gets a fresh NONE entry that is returned but not
                // put in the map, so it is lost unless setAuthLevel later stores it.
                entry = new AppEntry(packageName, AuthLevel.NONE);
            }

            LauncherHelper.updateAppLabel(entry, context, app);

            result.add(entry);
        }

        return Collections.unmodifiableSet(result);
    }
    
    public final synchronized void setAuthLevel(AppEntry app, AuthLevel level) {
        final boolean present = this.apps.containsKey(app.packageName);
        // Edits the stored record when one exists; otherwise the caller's own object is updated.
        final AppEntry rec = present ? this.getApp(app.packageName) : app;
        rec.authLevel = AppEntry.normalizeLevel(level);

        // Only a new record whose normalized level is not NONE is stored. For example, a new app
        // set to MEDIUM becomes LOW, hasAuth is true, and it is added; a new app set to NONE is
        // not. A stored record set to NONE stays in the map and is saved with level NONE.
        if (!present && rec.hasAuth()) {
            this.apps.put(rec.packageName, rec);
        }
    }

    @Override
    public final synchronized AppEntry getApp(final String packageName) {
        return this.apps.get(packageName);
    }

    @Override
    public final synchronized void clearUsage() {
        for (AppEntry rec : this.apps.values()) {
            rec.lastUsed = 0;
        }
    }

    public final synchronized User getCurrentUser() {
        return this.currentUser;
    }

    /**
     * This method is not synchronized itself, but installedApps takes the lock. It returns this
     * application's own launcher entry, or null when the launcher list holds no entry for it.
     */
    public final AppEntry findLauncherApp(Context context) {
        final String pkg = context.getApplicationInfo().packageName;
        final Set<AppEntry> apps = this.installedApps(context);

        for (AppEntry app : apps) {
            if (app.packageName.equals(pkg)) {
                return app;
            }
        }

        return null;
    }

    public final synchronized void setCurrentUser(User user) {
        // Usage times are reset when the user is cleared or differs by User.equals from the
        // current one; setting the same user again keeps them.
        if (user == null || !user.equals(this.currentUser)) {
            this.clearUsage();
        }
        this.currentUser = user;
    }
}

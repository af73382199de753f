/*
 * Batch job run through the app DAO. It empties the whole app table and then writes each given
 * entry back, so the table ends up holding exactly the supplied collection. It reaches the DAO
 * through the owning repository's package-visible appDao field.
 */
package sensory;

import com.j256.ormlite.table.TableUtils;

import java.util.Collection;
import java.util.concurrent.Callable;

final class ClearAndSaveTask implements Callable {
    private final AppRepository owner;
    private final Collection apps;

    public static Callable create(AppRepository owner, Collection apps) {
        return new ClearAndSaveTask(owner, apps);
    }

    private ClearAndSaveTask(AppRepository owner, Collection apps) {

        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public final Object call() throws Exception {
        final AppRepository owner = this.owner;
        final Collection apps = this.apps;

        // Any row not in the collection is deleted here, and an empty collection leaves the table
        // empty.
        TableUtils.clearTable(owner.appDao.getConnectionSource(), AppEntry.class);

        for (AppEntry app : (Collection<AppEntry>) apps) {
            owner.appDao.createOrUpdate(app);
        }

        return null;
    }
}

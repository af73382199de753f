/*
 * Maps one row of the ORMLite "app" table: a package name as primary key, an auth level stored as
 * an enum integer, and an optional label. It also carries an in-memory lastUsed time, which has no
 * column and so is never persisted. Equality, hashing and printing all go by package name alone.
 */
package sensory;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.veldenia.vvlock.model.AuthLevel;

@DatabaseTable(tableName = "app")
public final class AppEntry {
    @DatabaseField(id = true, columnName = "package", unique = true)
    public String packageName;
    /**
     * ENUM_INTEGER stores the constant's ordinal, so reordering the AuthLevel constants changes
     * what existing rows mean. The column default is the integer 0, which reads back as the first
     * constant.
     */
    @DatabaseField(columnName = "auth_level", dataType = DataType.ENUM_INTEGER, defaultValue = "0")
    AuthLevel authLevel = AuthLevel.NONE;
    @DatabaseField(columnName = "label")
    public String label = null;
    public long lastUsed = 0;

    public AppEntry() {
    }

    public AppEntry(String packageName, AuthLevel level) {

        this.packageName = packageName;
        this.authLevel = level;
    }

    public final boolean hasAuth() {
        // Checks the raw stored level, not the normalized one, so any non-null level other than
        // NONE counts, MEDIUM or LOWEST included.
        return this.authLevel != null && this.authLevel != AuthLevel.NONE;
    }

    public final AuthLevel effectiveAuthLevel() {
        return this.authLevel == null ? AuthLevel.NONE : normalizeLevel(this.authLevel);
    }

    /**
     * Maps MEDIUM and LOWEST to LOW and HIGHEST to HIGH; every other value, null included, is
     * returned unchanged.
     */
    static AuthLevel normalizeLevel(AuthLevel level) {
        if (level == AuthLevel.MEDIUM || level == AuthLevel.LOWEST) {
            level = AuthLevel.LOW;
        } else if (level == AuthLevel.HIGHEST) {
            level = AuthLevel.HIGH;
        }

        return level;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppEntry appEntry = (AppEntry) o;

        //noinspection SimplifiableIfStatement
        if (packageName != null ? !packageName.equals(appEntry.packageName) : appEntry.packageName != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return this.packageName;
    }
}

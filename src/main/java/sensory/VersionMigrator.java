/*
 * Contract with one method, migrate, implemented by VersionMigratorImpl.
 */
package sensory;

public interface VersionMigrator {

    void migrate();
}

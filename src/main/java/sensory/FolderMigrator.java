/*
 * Moves the old enrollment storage directory to the cache-directory location, and does nothing
 * when the old directory is absent.
 */
package sensory;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.db.MigrationFailedException;

import java.io.File;
import java.io.IOException;

public final class FolderMigrator {
    public static void migrateFolders() {
        final File newEnrollDir = VVApplication.mainComponent.cacheDirectory();
        final File oldEnrollDir = VVApplication.mainComponent.storageFile();
        try {
            if (oldEnrollDir.exists()) {
                // The target is deleted before the move so that old contents cannot collide; an
                // IOException from either step becomes a MigrationFailedException that names both
                // paths.
                FileOperations.deleteDirectory(newEnrollDir);
                FileOperations.moveDirectory(oldEnrollDir, newEnrollDir);
            }
        } catch (IOException e) {
            final String message = "Failed to migrate folders to new lib versions"
                    + " New enroll dir:" + newEnrollDir
                    + " Old enroll dir: " + oldEnrollDir;
            throw new MigrationFailedException(message, e);
        }
    }
}

package sensory;

import java.io.File;
import java.io.IOException;

/**
 * Utility class that allows backup and restore a File under a lock.
 *
 */
public final class EnrollBackup {


    /**
     * The backup is a file named enrollBak in the target's parent directory, so targets sharing a
     * parent share one backup.
     */
    public EnrollBackup(File target) {
        this(target, "enrollBak");
    }

    private EnrollBackup(File  target, String backupNom) {
        backupName = backupNom;
        targetFile = target;
    }

    private final String backupName;
    private final File targetFile;

    /**
     * Store the targetFile to the backup File.
     *
     * @return the backup file used
     */
    public synchronized File backup() throws IOException {
        File backup = backupFile();
        FileOperations.copy(targetFile, backup);
        return backup;
    }

    /**
     * Restore the backup but only if a backup exists.
     */
    public synchronized void restoreIfBackedUp() throws IOException {
        // The backup is moved over the target and then deleted, so repeat calls do nothing until
        // backup runs again.
        if (backupFile().exists()) {
            restoreFromBackup();
            deleteBackup();
        }
    }

    private synchronized void restoreFromBackup() throws IOException {
        //ensure the target does not exist before moving the file there
        if (targetFile.exists()) {
            FileOperations.delete(targetFile);
        }
        FileOperations.move(backupFile(), targetFile);
    }


    public synchronized void deleteBackup() throws IOException {
        FileOperations.delete(backupFile());
    }

    private File backupFile() {
        return new File(targetFile.getParentFile(), backupName);
    }

}

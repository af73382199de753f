/*
 * Maps users to directories under one root, either by user id or by a fixed legacy name, and
 * deletes old per-user folders.
 */
package sensory;

import com.veldenia.vvlock.model.User;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.regex.Pattern;

public final class UserFolders {
    private final File rootDir;
    /**
     * Package-private so UserDbMigrator can resolve the shared legacy directory.
     */
    final String legacyDirName;

    public UserFolders(final File rootDir,
                       final String legacyDirName) {
        this.rootDir = rootDir;
        this.legacyDirName = legacyDirName;
    }

    public void cleanUp(final List<User> users) {
        // remove all usages of the previous directory based naming convention
        for (User user : users) {
            FileOperations.deleteQuietly(getUserDir(user));
        }

        // Deletes every directory whose whole name is digits, such as "42" but not "42a"; plain
        // files with digit names are kept.
        final Pattern idPattern = Pattern.compile("\\d+");
        final File[] legacyDirs = rootDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return idPattern.matcher(filename).matches();
            }
        });

        // listFiles returns null when the root is not a readable directory, and then this sweep is
        // skipped.
        if (legacyDirs != null) {
            for (File legacyDir : legacyDirs) {
                if (legacyDir.isDirectory()) {
                    FileOperations.deleteQuietly(legacyDir);
                }
            }
        }
    }

    File getUserDir(User user) {
        return resolveDir(user.getId());
    }

    File resolveDir(String name) {
        return new File(rootDir, name);
    }
}

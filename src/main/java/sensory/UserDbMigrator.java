/*
 * Reduces the stored users to one and gathers that user's files into the legacy-named directory.
 * migrateUsers picks the highest-id user whose folder is complete and copies that folder. It then
 * deletes every per-user and digit-named folder and rewrites the User table with only that user.
 * moveLegacyDir moves a single user's folder to the legacy name. SQL and IO failures are rethrown
 * as MigrationFailedException.
 */
package sensory;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.model.db.MigrationFailedException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public final class UserDbMigrator {
    private final UserFolders folders;

    public UserDbMigrator(final UserFolders folders) {
        this.folders = folders;
    }

    public User migrateUsers(final ConnectionSource source, final Dao<User, String> userDao) {
        try {
            // How many users are in db?
            final List<User> users = userDao.queryForAll();
            User selected;
            if (!users.isEmpty()) {
                // Sort users by id in descending order (larger ids first)
                Collections.sort(users, new UserIdComparator(folders));

                selected = null;
                boolean found = false;
                for (User user : users) {
                    File userDir = folders.getUserDir(user);
                    if (!userDir.exists()) {
                        continue;
                    }

                    // if user is full - dir contains all the stuff
                    if (new File(userDir, "audio").exists() &&
                            new File(userDir, "user.yaml").exists()) {
                        selected = User.getUserCopy(user);
                        File legacyDir = folders.getUserDir(user);
                        File newDir = folders.resolveDir(folders.legacyDirName);
                        // The copy must happen before cleanUp below, which deletes this source
                        // folder.
                        FileOperations.copyDirectory(legacyDir, newDir);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new MigrationFailedException("Failed to find full user directory");
                }
            } else {
                // With no stored users, a blank User is stored and no folder is copied.
                selected = new User();
            }

            // delete the per-user directories
            folders.cleanUp(users);

            // The table is cleared first so that the selected user ends up as its only row.
            TableUtils.clearTable(source, User.class);
            userDao.createOrUpdate(selected);
            return selected;
        } catch (SQLException e) {
            throw new MigrationFailedException(e);
        } catch (IOException e) {
            throw new MigrationFailedException(e);
        }
    }

    public File moveLegacyDir(final String userId) {
        try {
            File oldUserDir = folders.resolveDir(userId);
            if (!oldUserDir.exists())
                return null;

            File newUserDir = folders.resolveDir(folders.legacyDirName);
            FileOperations.moveDirectory(oldUserDir, newUserDir);
            return newUserDir;
        } catch (IOException e) {
            throw new MigrationFailedException(e);
        }
    }
}

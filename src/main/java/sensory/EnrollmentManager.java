/*
 * Guards an enrollment change with a backup. loadUser backs up the stored data and takes a working
 * copy of the current user; commitPhrase writes that copy and the unlock phrase back and deletes
 * the backup; restoreAndReset rolls back from the backup instead. All three methods lock on the
 * instance, so they never overlap. Backup errors are logged, not thrown.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.veldenia.vvlock.logging.EnrollBackupFailReason;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import java.io.IOException;

public final class EnrollmentManager {

    /**
     * Read by commitPhrase for the phrase it stores under ALT_UNLOCK_PHRASE.
     */
    public final UnlockPhraseManager unlockPhraseManager = new UnlockPhraseManager();
    private final AppRepository userStore;
    private final EventLogger eventLogger;
    private final SharedPreferences preferences;
    private final EnrollBackup backupManager;
    private final UserMediaStore fileStore;
    /**
     * Replaced on each loadUser. userCopy changes only when both the current user and fileStore
     * are present.
     */
    User currentUser = null;
    User userCopy = null;

    public EnrollmentManager(final AppRepository userStore,
                             final EnrollBackup backupManager,
                             final EventLogger eventLogger,
                             final SharedPreferences preferences,
                             final UserMediaStore fileStore) {
        this.userStore = userStore;
        this.backupManager = backupManager;
        this.eventLogger = eventLogger;
        this.preferences = preferences;
        this.fileStore = fileStore;
    }

    public synchronized boolean loadUser() {
        try {
            // A failed backup is only logged, and loading continues without one.
            backupManager.backup();
        } catch (final IOException ex) {
            EnrollBackupFailReason.logBackupFail(eventLogger, ex, EnrollBackupFailReason.CREATING_FAIL);
        }

        currentUser = userStore.getCurrentUser();
        // Returns true when there is no current user or no file store. userCopy then keeps its
        // earlier value, which is null if no earlier call reached the copy.
        if (currentUser == null || fileStore == null) {
            return true;
        }

        userCopy = User.getUserCopy(currentUser);
        return false;
    }

    public synchronized void commitPhrase() {
        // Stores userCopy, so loadUser should have returned false first; otherwise whatever
        // userCopy holds, possibly null, is written.
        userStore.setCurrentUser(userCopy);
        preferences.edit()
                .putString(Pref.ALT_UNLOCK_PHRASE.getValue(), unlockPhraseManager.getUnlockPhrase())
                .apply();
        try {
            backupManager.deleteBackup();
        } catch (final IOException e) {
            EnrollBackupFailReason.logBackupFail(eventLogger, e, EnrollBackupFailReason.DELETING_FAIL);
        }
    }

    public synchronized void restoreAndReset() {
        try {
            // If the restore fails, it is logged and the app is reset. Either way
            // the store is saved and the logger flushed.
            backupManager.restoreIfBackedUp();
        } catch (final IOException ex) {
            EnrollBackupFailReason.logBackupFail(eventLogger, ex, EnrollBackupFailReason.RESTORING_FAIL);
            // The app reset runs only when the restore throws; a successful restore skips it.
            VVApplication.mainComponent.appResetter().reset();
        }
        userStore.save();

        eventLogger.flush();
    }
}

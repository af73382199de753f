/*
 * Checks that data of older versions is migrated when AppRepository is first obtained from
 * VVApplication.mainComponent. Each test first writes an old format: a serialized AppLocker
 * settings file, a version 6 SQLite database, or legacy enrolment folders under storageFile(). It
 * then asserts the user, locked apps, preferences and enrolment files the app holds afterwards.
 * With two old users the tests expect only one with a full legacy enrolment to be kept, and with
 * none the app starts as on a first run. The last two tests also drive the security check and the
 * watcher service with the migrated state.
 */
package com.veldenia.tsapplock;

import static com.veldenia.tsapplock.AppTestData.MAIL;
import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.tsapplock.ui.activities.StartActivity;
import com.veldenia.tsapplock.ui.fragments.StartFragment;
import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.model.old.App;
import com.veldenia.vvlock.model.old.AppLocker;
import com.veldenia.vvlock.preference.Pref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import sensory.AppRepository;
import sensory.AuthenticationFragment;

/** J12: the settings file, the database and the enrolment of an older version are carried over. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Older versions kept one enrolment folder per user id here; the tests expect the migration to
     * move them and remove this root.
     */
    private final File legacyRoot = VVApplication.mainComponent.storageFile();

    /** An enrolment folder of the older versions: one per user id, under the legacy root. */
    private void legacyEnrolment(String userId) throws Exception {
        File dir = new File(legacyRoot, userId);
        // mkdirs() returns false for a folder that already exists, so a leftover folder fails the
        // test here.
        assertTrue(new File(dir, "audio").mkdirs() && new File(dir, "images").mkdirs());
        new FileOutputStream(new File(dir, "user.yaml")).close();
        new FileOutputStream(new File(dir, "images/1_enhance.bmp")).close();
    }

    @Test
    public void anOldSettingsFileBecomesTheDatabasesUserAndLockedApps() throws Exception {
        com.veldenia.vvlock.model.old.User admin = new com.veldenia.vvlock.model.old.User("1", "Admin", true, true, true);
        ReflectionHelpers.setField(admin, "password", "2580");
        ReflectionHelpers.setField(admin, "pin", true);
        AppLocker locker = new AppLocker();
        ReflectionHelpers.setField(locker, "lockGlobally", true);
        Map<String, Object> users = ReflectionHelpers.getField(locker, "users");
        users.put("1", admin);
        locker.getLockedApps().put(MAIL, new App(MAIL, AuthLevel.HIGHEST));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(locker);
        }
        // the file was written when these classes were in com.veldenia.vvlock.model
        String stream = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        // In the Java serialization stream a class descriptor is the byte 'r' (TC_CLASSDESC), then
        // a two-byte name length, then the name, read here as one char per byte through
        // ISO-8859-1. Replacing all three keeps the length right: for User the name shrinks from
        // 34 to 30 chars, so the length's low char changes too.
        for (String name : new String[] {"App", "AppLocker", "Schedule", "User"}) {
            String was = "com.veldenia.vvlock.model." + name, now = "com.veldenia.vvlock.model.old." + name;
            stream = stream.replace("r\0" + (char) now.length() + now, "r\0" + (char) was.length() + was);
        }
        // Shows that every occurrence of the new package name was rewritten.
        assertFalse(stream.contains(".old."));
        File settings = AppLocker.getStorageFile(app);
        try (FileOutputStream out = new FileOutputStream(settings)) {
            out.write(stream.getBytes(StandardCharsets.ISO_8859_1));
        }
        legacyEnrolment("1");

        // Obtaining the repository is the step that migrates: right after it, the settings file is
        // expected to be gone.
        AppRepository repository = VVApplication.mainComponent.appRepository();

        assertFalse(settings.exists());
        repository.load();
        assertEquals("2580", repository.getCurrentUser().getPassword());
        assertTrue(repository.getCurrentUser().isPin());
        // The old HIGHEST level is expected to come back as HIGH.
        assertEquals(AuthLevel.HIGH, repository.getApp(MAIL).effectiveAuthLevel());
        assertTrue(VVApplication.mainComponent.globalProtectionEnabled());
        assertTrue(new File(VVApplication.mainComponent.cacheDirectory(), "default/user.yaml").exists());
    }

    @Test
    public void usersCreatedOneAfterTheOtherGetIdsOfTheirOwn() {
        AppLocker locker = new AppLocker();
        assertNotEquals(locker.createUser("Admin", true, true, true).getId(), locker.createUser("Guest", false, false, true).getId());
    }

    /** A version 6 database with an older and a newer user (PINs 1111 and 2580) and a locked app. */
    private void version6Database(String older, String newer) {
        // Written before the repository is first obtained, so the app finds this file as its
        // existing database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("vvlock.db"), null);
        old.execSQL("CREATE TABLE `user` (`pass` VARCHAR , `is_pin` SMALLINT , `pattern` INTEGER , `id_string` VARCHAR , `pic_path` VARCHAR ,"
                + "  UNIQUE (`id_string`), PRIMARY KEY (`id_string`) )");
        old.execSQL("CREATE TABLE `app` (`package` VARCHAR , `auth_level` INTEGER DEFAULT 0 , `label` VARCHAR ,"
                + "  UNIQUE (`package`), PRIMARY KEY (`package`) )");
        old.execSQL("INSERT INTO `user` (`id_string`, `pass`, `is_pin`) VALUES (?, ?, ?)", new Object[] {older, "1111", 1});
        old.execSQL("INSERT INTO `user` (`id_string`, `pass`, `is_pin`) VALUES (?, ?, ?)", new Object[] {newer, "2580", 1});
        // The old schema stores the level as the enum's ordinal, so this row depends on
        // AuthLevel's declaration order.
        old.execSQL("INSERT INTO `app` (`package`, `auth_level`) VALUES (?, ?)", new Object[] {MAIL, AuthLevel.LOW.ordinal()});
        // 6 goes into SQLite's user_version, the schema version kept in the file; close() releases
        // the file before the app opens it.
        old.setVersion(6);
        old.close();
    }

    @Test
    public void aVersion6DatabaseKeepsTheUserWithAFullEnrolment() throws Exception {
        version6Database("1", "2");
        legacyEnrolment("2");
        new File(legacyRoot, "1").mkdirs();
        SharedPreferences prefs = VVApplication.mainComponent.sharedPreferences();
        // An old preference key, which the migration is expected to carry into LOGGING_ENABLED.
        prefs.edit().putBoolean("log_global_switcher", false).commit();

        // User 2 has the full enrolment and user 1 only an empty folder, so user 2 (PIN 2580) is
        // expected to be the single user left.
        AppRepository repository = VVApplication.mainComponent.appRepository();

        User user = repository.getCurrentUser();
        assertEquals("2580", user.getPassword());
        assertEquals(1, VVApplication.mainComponent.userDao().countOf());
        assertEquals(AuthLevel.LOW, repository.getApp(MAIL).effectiveAuthLevel());
        File enrolment = VVApplication.mainComponent.cacheDirectory();
        assertTrue(new File(enrolment, "default/user.yaml").exists());
        // The per-id folders and the legacy root are expected to be gone, with the full enrolment
        // moved to default.
        assertFalse(new File(enrolment, "1").exists() || new File(enrolment, "2").exists() || legacyRoot.exists());
        assertTrue(new File(enrolment, "default.bmp").exists());
        assertFalse(prefs.getBoolean(Pref.LOGGING_ENABLED.getValue(), true));
        assertEquals(app.getString(R.string.hello_blue_genie), prefs.getString(Pref.ALT_UNLOCK_PHRASE.getValue(), null));
        assertTrue(prefs.getBoolean(Pref.SHOW_ENROLL_SUCCESS_DIALOG.getValue(), false));
    }

    @Test
    public void ofTwoFullEnrolmentsTheNewestUserIsKept() throws Exception {
        // Both users have full enrolments; the second one inserted, 10, must win, which comparing
        // ids as strings would not give, since "9" sorts after "10".
        version6Database("9", "10");
        legacyEnrolment("9");
        legacyEnrolment("10");

        assertEquals("2580", VVApplication.mainComponent.appRepository().getCurrentUser().getPassword());
    }

    @Test
    public void theMovedUsersPinStillClosesTheSecurityCheck() throws Exception {
        new SessionHarness();
        SmmaTestData.enroll(app, "3");
        // The engine enrols under id 3 in the cache folder, and that folder is then moved into the
        // legacy root, so a real enrolment has to be migrated back.
        assertTrue(legacyRoot.mkdirs() && new File(VVApplication.mainComponent.cacheDirectory(), "3").renameTo(new File(legacyRoot, "3")));
        version6Database("1", "3");
        VVApplication.mainComponent.appRepository();

        SecurityCheckActivity activity = Robolectric.buildActivity(SecurityCheckActivity.class,
                new Intent(app, SecurityCheckActivity.class).putExtra("lockedApp", MAIL)).setup().get();
        AuthenticationFragment check = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.auth_container);
        // Waits until the check's session is running before tapping; the first alt_fab tap is
        // expected to bring up the password field and the second to submit it.
        SessionHarness.idleUntil(() -> check.session != null && check.session.getRunningStartMS() > 0, 5000);
        activity.findViewById(R.id.alt_fab).performClick();
        SessionHarness.idleUntil(() -> activity.findViewById(R.id.lock_password_et) != null, 5000);
        ((EditText) activity.findViewById(R.id.lock_password_et)).setText("2580");
        activity.findViewById(R.id.alt_fab).performClick();
        // Success is the activity finishing after the moved user's PIN 2580 is entered.
        SessionHarness.idleUntil(activity::isFinishing, 5000);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVersion6DatabaseWithoutAFullEnrolmentStartsAfresh() throws Exception {
        version6Database("1", "2");
        // User 1 has only an empty folder and user 2 none, so no user qualifies and both tables
        // are expected to end up empty.
        new File(legacyRoot, "1").mkdirs();

        AppRepository repository = VVApplication.mainComponent.appRepository();

        assertNull(repository.getCurrentUser());
        assertNull(repository.getApp(MAIL));
        assertEquals(0, VVApplication.mainComponent.userDao().countOf());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StartFragment);
    }

    @Test
    public void anUpdatedAppRegeneratesTheEnrolmentWhenTheWatcherStarts() throws Exception {
        SmmaTestData.enrollDefault(app);
        protectedUser();
        File template = new File(VVApplication.mainComponent.cacheDirectory(), "default/face.tmpl");
        // Deleting the face template and resetting last_version_code to 0 give the state of an app
        // just updated from an older build.
        assertTrue(template.delete());
        SharedPreferences prefs = VVApplication.mainComponent.sharedPreferences();
        prefs.edit().putInt("last_version_code", 0).commit();

        // The package-replaced broadcast is expected to start the watcher; Robolectric records
        // that start instead of running it, so it is awaited and delivered by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Intent start = SessionHarness.waitFor(shadowOf(app)::getNextStartedService, 5000);
        ServiceController<TaskWatcherService> service = Robolectric.buildService(TaskWatcherService.class, start).create().startCommand(0, 1);
        // The wait ends when the watcher has stored version code 1; the template is then expected
        // to be back.
        SessionHarness.idleUntil(() -> prefs.getInt("last_version_code", 0) == 1, 10000);
        service.destroy();

        assertEquals(1, prefs.getInt("last_version_code", 0));
        assertTrue(template.isFile());
    }
}

/*
 * Robolectric tests that start TaskWatcherService and check which foreground packages bring up
 * SecurityCheckActivity. The service is started in one of three ways: from a boot broadcast,
 * directly, or by opening MainActivity. The started-service intent is captured and replayed
 * through startService, which keeps the controller so that tearDown can destroy it. Each test sets
 * up the user and locks before the service starts. securityCheck asserts the next launch is the
 * check, then plays the check reaching the foreground and being created, and returns the package
 * it was opened for.
 */
package com.veldenia.tsapplock.service;

import static com.veldenia.tsapplock.AppTestData.MAIL;
import static com.veldenia.tsapplock.AppTestData.NOTES;
import static com.veldenia.tsapplock.AppTestData.foreground;
import static com.veldenia.tsapplock.AppTestData.lock;
import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.veldenia.smma.SessionHarness;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.preference.Pref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J9: the watcher service opens the security check when a locked app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class TaskWatcherServiceTest {
    /**
     * Registered below as the ACTION_DIAL handler and locked at HIGH, so the watcher can treat it
     * as the phone app during a call.
     */
    private static final String DIALER = "com.example.dialer";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startService. It stays null if a test fails before starting the service, hence the
     * check in tearDown.
     */
    private ServiceController<TaskWatcherService> service;

    /** Loads the security check's classes first, so that on a slow host it still reports its launch within the watcher's 400 ms. */
    @Before
    public void warmUp() {
        Robolectric.buildActivity(SecurityCheckActivity.class, new Intent().putExtra("lockedApp", app.getPackageName())).create().destroy();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    private Intent nextStartedActivity(long timeoutMs) throws InterruptedException {
        // The tests read a null result as "nothing was launched within the timeout", as in the
        // assertNull checks below.
        return SessionHarness.waitFor(shadowOf(app)::getNextStartedActivity, timeoutMs);
    }

    private void startService(Intent intent) {
        // Flags 0 and start id 1. startCommand is what runs onStartCommand with the given intent;
        // create alone would not deliver it.
        service = Robolectric.buildService(TaskWatcherService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for the security check, which (a moment later, as on a device) comes to the foreground and reports its launch. */
    private String securityCheck() throws InterruptedException {
        Intent check = nextStartedActivity(5000);
        assertEquals(SecurityCheckActivity.class.getName(), check.getComponent().getClassName());
        // Leaves a short gap between the launch and the check taking the foreground. Without it,
        // the own package would become foreground in the same instant the watcher launched.
        Thread.sleep(100);
        foreground(app.getPackageName());
        // Creating the activity from the captured intent runs the check's own start-up code. Its
        // "lockedApp" extra is the package the watcher reacted to.
        Robolectric.buildActivity(SecurityCheckActivity.class, check).create();
        return check.getStringExtra("lockedApp");
    }

    @Test
    public void aLockedAppOpenedAfterBootBringsUpTheSecurityCheckOnce() throws Exception {
        protectedUser();
        lock(MAIL, AuthLevel.LOW);
        // Robolectric only records services started by the boot receiver and does not run them, so
        // the recorded intent is fetched and started by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = SessionHarness.waitFor(shadowOf(app)::getNextStartedService, 5000);
        assertEquals(Intent.ACTION_BOOT_COMPLETED, start.getStringExtra("startReason"));
        startService(start);

        foreground(MAIL);
        assertEquals(MAIL, securityCheck());
        // The foreground is now the app's own package, and no second check may follow within 1.5
        // s.
        assertNull(nextStartedActivity(1500));
    }

    @Test
    public void protectionOffUnlockedAppsTheAppsOwnScreensAndACallAreLeftAlone() throws Exception {
        protectedUser();
        // With protection off, the boot broadcast must not start the service; a 1 s wait yields
        // nothing.
        VVApplication.mainComponent.protectionSetter().setProtectionEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(SessionHarness.waitFor(shadowOf(app)::getNextStartedService, 1000));

        VVApplication.mainComponent.protectionSetter().setProtectionEnabled(true);
        lock(MAIL, AuthLevel.LOW);
        lock(NOTES, AuthLevel.NONE);
        lock(DIALER, AuthLevel.HIGH);
        // A minimal ResolveInfo naming DIALER both as the activity's package and as its
        // application's package, enough for the package manager to resolve ACTION_DIAL to it.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.applicationInfo = new ApplicationInfo();
        dialer.activityInfo.packageName = dialer.activityInfo.applicationInfo.packageName = DIALER;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL).addCategory(Intent.CATEGORY_DEFAULT), dialer);
        // Started directly, so this intent carries no "startReason" extra.
        startService(new Intent(app, TaskWatcherService.class));
        // the watcher is at work
        foreground(MAIL);
        assertEquals(MAIL, securityCheck());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK puts a call in progress, which exempts the dialer. NOTES is exempt through
        // AuthLevel.NONE and the app's own package through its own screens.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);

        // The loop variable shadows the field, so the app's package is read through this.app.
        for (String app : new String[] {NOTES, this.app.getPackageName(), DIALER}) {
            foreground(app);
            // The package name is the assert message, so a failure names the app that wrongly got
            // a check.
            assertNull(app, nextStartedActivity(1000));
        }
        // Once the call is idle, the dialer, which is still in the foreground, gets its check.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(DIALER, securityCheck());
    }

    @Test
    public void startedByTheAppAPassedCheckHoldsForTheUnlockPeriodUntilTheScreenGoesOff() throws Exception {
        protectedUser();
        lock(MAIL, AuthLevel.LOW);
        lock(NOTES, AuthLevel.HIGH);
        // An unlock period of 60000 ms (one minute), long enough to cover the rest of this test.
        VVApplication.mainComponent.sharedPreferences().edit().putLong(Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), 60000).commit();
        // Opening MainActivity starts the service, with the activity's class name as
        // "startReason".
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = SessionHarness.waitFor(shadowOf(app)::getNextStartedService, 5000);
        assertEquals(MainActivity.class.getName(), start.getStringExtra("startReason"));
        startService(start);
        // Drops activities MainActivity launched, so the next started activity can only be a
        // security check.
        shadowOf(app).clearNextStartedActivities();

        for (String app : new String[] {MAIL, NOTES}) {
            foreground(app);
            assertEquals(app, securityCheck());
            // what a passed check does
            VVApplication.mainComponent.appUnlockTracker().recordApp(app);
        }
        // MAIL was unlocked moments ago and the minute has not run out, so no check opens.
        foreground(MAIL);
        assertNull(nextStartedActivity(1000));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The condition never holds, so this only idles the looper for 500 ms, letting the
        // screen-off broadcast take effect.
        SessionHarness.idleUntil(() -> false, 500);
        // MAIL is still the foreground app. After screen-off, its earlier unlock no longer counts
        // and the check returns.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(MAIL, securityCheck());
    }
}

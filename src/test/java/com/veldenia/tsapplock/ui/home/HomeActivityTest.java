/*
 * Covers the app's home activity, which receives the HOME intent while it is enabled. The @Before
 * step registers a second launcher answering MAIN with the HOME and DEFAULT categories, giving the
 * home activity a target to forward to. pressHome enables the home activity, checks that HOME now
 * resolves to it, and creates it with that intent. The saved launcher package lives in the
 * DEFAULT_LAUNCHER preference. When that package is installed its launcher starts along with the
 * watcher service. When it is missing, a choice dialog appears and the picked launcher is stored.
 */
package com.veldenia.tsapplock.ui.home;

import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.vvlock.preference.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sensory.DeviceAdminUtils;

/** J13: the app's home screen forwards HOME to the launcher the user had, or lets the user choose one. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * An outside launcher component, the target HOME is forwarded to.
     */
    private static final ComponentName LAUNCHER = new ComponentName("com.example.launcher", "com.example.launcher.Home");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = VVApplication.mainComponent.sharedPreferences();

    @Before
    public void anotherLauncherIsInstalled() {
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(LAUNCHER, home);
    }

    /** With the app's home screen enabled, as the launcher set-up leaves it, HOME goes to it. */
    private HomeActivity pressHome() {
        DeviceAdminUtils.enableComponent(app, HomeActivity.class);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        assertTrue(app.getPackageManager().queryIntentActivities(home, 0).stream()
                .anyMatch(found -> found.activityInfo.name.equals(HomeActivity.class.getName())));
        return Robolectric.buildActivity(HomeActivity.class, home).create().get();
    }

    @Test
    public void homeGoesToTheSavedLauncherAndKeepsProtectionRunning() {
        // Only this test sets up a protected user, and only this one expects the watcher service
        // to start.
        protectedUser();
        prefs.edit().putString(Pref.DEFAULT_LAUNCHER.getValue(), LAUNCHER.getPackageName()).commit();

        HomeActivity home = pressHome();

        assertEquals(LAUNCHER, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(TaskWatcherService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void whenTheSavedLauncherIsGoneTheChosenOneOpensAndIsSaved() {
        prefs.edit().putString(Pref.DEFAULT_LAUNCHER.getValue(), "com.example.uninstalled").commit();

        HomeActivity home = pressHome();
        // The assertions below expect item 0 of the dialog to be LAUNCHER.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertEquals(LAUNCHER, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(LAUNCHER.getPackageName(), prefs.getString(Pref.DEFAULT_LAUNCHER.getValue(), null));
    }
}

/*
 * Static helpers that put an enrolled user on the main screen and drive it under Robolectric.
 * enrol and install only set up state: engine enrolment, a default photo, a PIN user, and
 * installed launchable apps. start, open and confirmDialog act on the UI and then idle the main
 * looper, so work they post has run before the caller asserts.
 */
package com.veldenia.tsapplock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.veldenia.smma.SmmaTestData;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** An enrolled user on the main screen: enrolment, installed apps, starting the screen and its drawer items. */
public final class MainScreen {
    private MainScreen() {
    }

    /** The application of the running test. */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Enrols user 'A' with the engine, as the wizard does, and saves the user with a PIN. */
    public static void enrol() {
        SmmaTestData.enrollDefault(app());
        try {
            // The IOException is rethrown as AssertionError, so callers need no throws clause and
            // a failure fails the test.
            VVApplication.mainComponent.userMediaStore().makeDefaultPhoto();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        User user = new User();
        user.setPin(true);
        user.setPassword("1234");
        VVApplication.mainComponent.appRepository().setCurrentUser(user);
        VVApplication.mainComponent.appRepository().save();
        // commit() is synchronous, so an activity started right after reads FIRST_START as false.
        VVApplication.mainComponent.sharedPreferences().edit().putBoolean(Pref.FIRST_START.getValue(), false).commit();
    }

    /** Installs an app with a launcher activity. */
    public static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // Both the package and a MAIN/LAUNCHER resolve entry are registered, the second so that
        // launcher queries list the app. For install("com.example.mail", "Mail") the entry names
        // the activity com.example.mail.Main, sharing the ApplicationInfo that carries the label
        // Mail.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    public static ActivityController<MainActivity> start() {
        // setup() runs create, start and resume; visible() attaches the window so views are laid
        // out and take clicks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Chooses an item of the drawer, as a tap on it does. */
    public static void open(MainActivity main, int item) {
        NavigationDrawerFragmentNew drawer = (NavigationDrawerFragmentNew)
                main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // selectItem runs the same code as a tap on the drawer row.
        drawer.selectItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the latest dialog. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cast above fails if the latest dialog is not a support AlertDialog; idling then runs
        // what the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

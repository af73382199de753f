/*
 * Puts the app in a fully set-up state: engine enrolment, a protected user, a HIGH-locked app, an
 * active device admin, HomeActivity enabled, and non-default face and liveness preferences. It
 * then runs the hard reset through the main screen: menu row, reset entry, confirm dialog. It
 * waits for the dialog that follows the confirmation and asserts that each piece of that state is
 * back at its first-run value and that the watcher service was stopped. Finally it confirms that
 * dialog and checks that the app restarts into the StartActivity wizard.
 */
package com.veldenia.tsapplock;

import static com.veldenia.tsapplock.AppTestData.MAIL;
import static com.veldenia.tsapplock.AppTestData.lock;
import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.tsapplock.receiver.DeviceAdminEnabledReceiver;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.activities.StartActivity;
import com.veldenia.tsapplock.ui.fragments.StartFragment;
import com.veldenia.tsapplock.ui.home.HomeActivity;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.preference.Pref;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sensory.AppRepository;
import sensory.DeviceAdminUtils;

/** J11: the hard reset from the settings returns the app to its first-run state. */
@RunWith(RobolectricTestRunner.class)
public class HardResetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive containment; get(0) throws when nothing
        // matches, so the test fails at the lookup.
        return found.get(0);
    }

    @Test
    public void aHardResetFromTheSettingsClearsEverythingAndTheNextStartOpensTheWizard() throws Exception {
        SmmaTestData.enrollDefault(app);
        protectedUser();
        lock(MAIL, AuthLevel.HIGH);
        // lock() only calls setAuthLevel, so this save puts the locked app on disk and the reload
        // after the reset has something to lose.
        VVApplication.mainComponent.appRepository().save();
        ComponentName admin = new ComponentName(app, DeviceAdminEnabledReceiver.class);
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marking the admin active in the shadow is what lets the isAdminActive check below see
        // the reset deactivate it.
        shadowOf(policy).setActiveAdmin(admin);
        DeviceAdminUtils.enableComponent(app, HomeActivity.class);
        SharedPreferences prefs = VVApplication.mainComponent.sharedPreferences();
        prefs.edit().putString(Pref.FACE_VISIBILITY.getValue(), "HIDDEN").putBoolean(Pref.LIVENESS_MOTION.getValue(), true).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.menu_items);
        // Taps menu row 4 (position and id alike); the lookup that follows expects that screen to
        // show the hard-reset entry.
        menu.performItemClick(null, 4, 4);
        // The condition is never true, so this just runs the looper for 100 ms to let the screen
        // change settle.
        SessionHarness.idleUntil(() -> false, 100);
        withText(main.getWindow().getDecorView(), app.getString(R.string.hard_reset_dlg_ttl)).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        MainScreen.confirmDialog();
        // The identity comparison skips the confirm dialog itself: the wait ends only when another
        // dialog is latest and showing.
        SessionHarness.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing(), 10000);

        assertFalse(VVApplication.mainComponent.cacheDirectory().exists());
        AppRepository stored = VVApplication.mainComponent.appRepository();
        stored.load();
        assertNull(stored.getCurrentUser());
        assertNull(stored.getApp(MAIL));
        assertFalse(policy.isAdminActive(admin));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, HomeActivity.class)));
        assertEquals("CLEAR", prefs.getString(Pref.FACE_VISIBILITY.getValue(), null));
        assertFalse(prefs.getBoolean(Pref.LIVENESS_MOTION.getValue(), true));
        assertFalse(VVApplication.mainComponent.globalProtectionEnabled());
        // The reset must stop TaskWatcherService; the first recorded stop is expected to be it.
        assertEquals(TaskWatcherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Drops activity starts from earlier, so the next one read comes from this second
        // confirmation.
        shadowOf(app).clearNextStartedActivities();
        MainScreen.confirmDialog();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // Built from the recorded intent, StartActivity is expected to host StartFragment, the
        // wizard of a first run.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, restart).setup().get();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StartFragment);
    }
}

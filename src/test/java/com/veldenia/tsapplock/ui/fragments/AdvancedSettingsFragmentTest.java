/*
 * Robolectric tests for the advanced settings screen, opened through the MainScreen helpers on a
 * screen 800dp tall. The rows are reached by position within the parent of the device-admin
 * switch, with the two fixed rows first and then the switches in screen order. The keep-unlocked
 * picker is a horizontal RecyclerView. scrollPicker swipes it by whole screen widths and reads the
 * minutes of the item at its left edge. The tests check what each row stores in the shared
 * preferences or which system screen it opens.
 */
package com.veldenia.tsapplock.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.receiver.DeviceAdminEnabledReceiver;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.home.HomeActivity;
import com.veldenia.tsapplock.ui.widget.CustomSwitchPreference;
import com.veldenia.tsapplock.ui.widget.FaceVisibilityCheckBox;
import com.veldenia.vvlock.preference.Pref;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J6: advanced settings: unlock period, face visibility, liveness, logging, usage stats, device admin, home, hard reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AdvancedSettingsFragmentTest {
    /**
     * The same SharedPreferences the app writes, so stored settings can be read directly.
     */
    private final SharedPreferences preferences = VVApplication.mainComponent.sharedPreferences();

    private static MainActivity settings() {
        // Enrols a user, starts MainActivity and opens the helper's entry 4, which these tests
        // treat as the advanced settings.
        MainScreen.enrol();
        MainActivity main = MainScreen.start().get();
        MainScreen.open(main, 4);
        return main;
    }

    /** The rows of the screen: unlock period, face visibility, then the switches (see row) and hard reset. */
    private static ViewGroup rows(MainActivity main) {
        // The device-admin switch is used only as an anchor; its parent holds every row.
        return (ViewGroup) main.findViewById(R.id.deviceAdminCustomSwitchPref).getParent();
    }

    /** The switches, in the order of the screen: logging, liveness, usage access, device admin, home. */
    private static View row(MainActivity main, int index) {
        // Children 0 and 1 are the unlock period and the face visibility rows, so switch i is
        // child 2 + i. root is the checkable view whose click toggles the setting.
        return ((CustomSwitchPreference) rows(main).getChildAt(2 + index)).root;
    }

    /** Swipes the keep-unlocked picker by screens; returns the minutes it settles on, at its start. */
    private static int scrollPicker(MainActivity main, int screens) {
        RecyclerView minutes = main.findViewById(R.id.adv_set_keep_unlock_recycler);
        // Scrolls horizontally by whole widths; a negative count scrolls back and 0 leaves the
        // list in place.
        minutes.smoothScrollBy(screens * minutes.getWidth(), 0);
        // Three seconds lets the smooth scroll, and any settling that follows, run to its end on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The child at x = 1, half-way down, is the leftmost visible item.
        View first = minutes.findChildViewUnder(1, minutes.getHeight() / 2f);
        return Integer.parseInt(((TextView) first.findViewById(R.id.minutes_value_tv)).getText().toString());
    }

    @Test
    public void eachSettingIsStoredOrSetUp() throws Exception {
        MainActivity main = settings();
        int chosen = scrollPicker(main, 1);
        assertTrue(chosen > 0);
        // Minutes are stored in milliseconds, so 5 minutes would be 5 × 60000 = 300000.
        assertEquals(chosen * 60000L, preferences.getLong(Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), 0));

        main.findViewById(R.id.face_vis_mask_chbx).performClick();
        // Choosing the mask box stores "OBSCURED" and unchecks the normal box; the two act as one
        // choice.
        assertEquals("OBSCURED", preferences.getString(Pref.FACE_VISIBILITY.getValue(), null));
        assertTrue(((FaceVisibilityCheckBox) main.findViewById(R.id.face_vis_mask_chbx)).isChecked());
        assertFalse(((FaceVisibilityCheckBox) main.findViewById(R.id.face_vis_normal_chbx)).isChecked());

        row(main, 0).performClick();
        assertTrue(preferences.getBoolean(Pref.LOGGING_ENABLED.getValue(), false));
        row(main, 1).performClick();
        assertTrue(preferences.getBoolean(Pref.LIVENESS_MOTION.getValue(), false));
        // Turning liveness on raises a dialog that must be confirmed before the next row can be
        // used.
        MainScreen.confirmDialog();
        row(main, 2).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        row(main, 3).performClick();
        MainScreen.confirmDialog();
        // Robolectric does not run the system admin flow, so the test marks the receiver active
        // and delivers the enabled broadcast itself. The switch shows as checked afterwards.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(main).getNextStartedActivity().getAction());
        ComponentName admin = new ComponentName(main, DeviceAdminEnabledReceiver.class);
        shadowOf((DevicePolicyManager) main.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        new DeviceAdminEnabledReceiver().onReceive(main, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CustomSwitchPreference) main.findViewById(R.id.deviceAdminCustomSwitchPref)).root.isChecked());

        row(main, 4).performClick();
        MainScreen.confirmDialog();
        // The home row asks for a home-category intent and enables HomeActivity.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(main, HomeActivity.class)));
    }

    @Test
    public void theUnlockPeriodIsShownAgainAndCanBeSetBackToZero() {
        MainActivity main = settings();
        int chosen = scrollPicker(main, 1);
        // Going back and reopening the screen must show the stored choice again; a swipe of 0 only
        // reads the picker.
        main.onBackPressed();
        MainScreen.open(main, 4);
        assertEquals(chosen, scrollPicker(main, 0));

        // One screen back reaches 0 minutes. The default of -1 proves that 0 was written, not that
        // the key is missing.
        assertEquals(0, scrollPicker(main, -1));
        assertEquals(0, preferences.getLong(Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), -1));
    }
}

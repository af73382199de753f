/*
 * Drives the main activity's drawer. Each tapped item must put the expected fragment in the
 * container, and item 7 must start the store intent. The toggle above the list must start and then
 * stop the watcher service and flip its label each time. tap clicks a row by index and runs the
 * main looper so the fragment change completes before the container is read.
 */
package com.veldenia.tsapplock.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.fragments.AboutFragment;
import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;
import com.veldenia.tsapplock.ui.fragments.AppListMyLockManageFragment;
import com.veldenia.tsapplock.ui.fragments.EnrollmentLibraryFragment;
import com.veldenia.tsapplock.ui.fragments.HelpFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J7: the drawer opens each screen; its switch starts and stops the watcher service and shows its state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class NavigationDrawerFragmentNewTest {

    private static void tap(ListView menu, int item) {
        menu.performItemClick(menu.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachItemOpensItsScreenAndTheSwitchTurnsProtectionOnAndOff() {
        MainScreen.enrol();
        MainActivity main = MainScreen.start().get();
        ListView menu = main.findViewById(R.id.menu_items);
        // Indexed by drawer position; items 0 and 1 share one fragment class, and the null at 2 is
        // never read because item 2 is not tapped.
        Class<?>[] screens = {AppListMyLockManageFragment.class, AppListMyLockManageFragment.class, null,
                EnrollmentLibraryFragment.class, AdvancedSettingsFragment.class, AboutFragment.class, HelpFragment.class};
        // Item 0 is tapped last, so the list screen is shown when its tab bar is checked for the
        // first tab.
        for (int item : new int[] {3, 4, 5, 6, 1, 0}) {
            tap(menu, item);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[item], shown.getClass());
        }
        assertEquals(0, ((android.support.design.widget.TabLayout) main.findViewById(R.id.applications_list_navigation_tl)).getSelectedTabPosition());
        tap(menu, 7);
        assertEquals("market://details?id=com.veldenia.tsapplock", shadowOf(main).getNextStartedActivity().getDataString());

        // The toggle is found as the first child of the list's parent, not by id.
        TextView toggle = (TextView) ((android.view.ViewGroup) menu.getParent()).getChildAt(0);
        assertEquals(main.getString(R.string.enable_applock), toggle.getText().toString());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning protection on sets the global flag, starts the watcher service and switches the
        // label to disable.
        assertTrue(VVApplication.mainComponent.globalProtectionEnabled());
        assertEquals(TaskWatcherService.class.getName(), shadowOf(MainScreen.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(main.getString(R.string.disable_applock), toggle.getText().toString());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, TaskWatcherService.class);
        // Registers the watcher as a running service with the shadow ActivityManager before
        // protection is turned off again.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, VVApplication.mainComponent.globalProtectionEnabled());
        // Turning it off clears the flag, stops the watcher and restores the enable label.
        assertEquals(TaskWatcherService.class.getName(), shadowOf(MainScreen.app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(main.getString(R.string.enable_applock), toggle.getText().toString());
    }
}

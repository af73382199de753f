/*
 * Covers the app list on the main screen, where each launcher app and the app's own entry carry a
 * protection level picked with radio buttons. appList waits until the adapter reports three items
 * and three rows are laid out, and label reads an app name by row index. A level picked in one run
 * must survive a fresh application graph built over the same database, with locked apps sorted
 * first.
 */
package com.veldenia.tsapplock.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veldenia.smma.SessionHarness;
import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J3: the installed apps, each set to unlocked, convenience or truly secure, kept in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ManageAppsFragmentTest {

    private static RecyclerView appList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.application_listview);
        // Both the item count and the child count must reach three, because rows are read by child
        // index and the adapter count alone says nothing about laid-out views; 5000 is the wait
        // limit passed to the harness.
        SessionHarness.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3, 5000);
        return list;
    }

    private static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.app_name_tv)).getText().toString();
    }

    @Test
    public void aChosenLevelIsSavedAndShownAfterARestart() throws Exception {
        MainScreen.install("com.example.zebra", "Zebra");
        MainScreen.install("com.example.alpha", "Alpha");
        MainScreen.enrol();
        ActivityController<MainActivity> controller = MainScreen.start();
        RecyclerView list = appList(controller.get());
        assertEquals("Alpha", label(list, 0));
        // The app's own entry sits among the installed apps in name order, and its unlocked option
        // is disabled.
        assertEquals("AppLock", label(list, 1));
        assertEquals("Zebra", label(list, 2));
        assertFalse(list.getChildAt(1).findViewById(R.id.app_list_item_unlocked_rbt).isEnabled());

        list.getChildAt(2).findViewById(R.id.app_list_item_convenience_rbt).performClick();
        // Ends the first activity fully before the application is re-created, so the next start
        // builds a new activity.
        controller.pause().stop().destroy();

        // A restart: a new app graph over the same database.
        ((VVApplication) MainScreen.app()).onCreate();
        list = appList(MainScreen.start().get());
        // Locked apps come first.
        assertEquals("Zebra", label(list, 0));
        assertEquals("Alpha", label(list, 1));
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.app_list_item_convenience_rbt)).isChecked());
    }

    @Test
    public void anAppWithTwoLauncherActivitiesIsListedOnce() throws Exception {
        MainScreen.install("com.example.zebra", "Zebra");
        MainScreen.install("com.example.alpha", "Alpha");
        // Installing the same package twice gives it two launcher activities; the list still has
        // three rows, with Alpha first and Zebra third.
        MainScreen.install("com.example.alpha", "Alpha");
        MainScreen.enrol();
        RecyclerView list = appList(MainScreen.start().get());
        assertEquals("Alpha", label(list, 0));
        assertEquals("Zebra", label(list, 2));
    }
}

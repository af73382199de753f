/*
 * Robolectric tests for where the launcher entry leads. On a fresh install, StartActivity shows
 * the wizard's welcome fragment and stays open. Once the user is enrolled, it starts MainActivity
 * and finishes, and MainActivity opens with the navigation drawer and the applications list on its
 * first tab.
 */
package com.veldenia.tsapplock.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.fragments.AppListMyLockManageFragment;
import com.veldenia.tsapplock.ui.fragments.StartFragment;
import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher opens the first-run wizard, or the main screen once the user is enrolled. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launcherIntent() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry resolves to StartActivity, so both tests start
        // from the real launch intent.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    @Test
    public void aFreshInstallOpensTheWizardsFirstPage() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        // Idling commits the fragment transaction that places the welcome page in the container.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StartFragment);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anEnrolledUserGoesToTheMainScreenWithTheDrawerAndTheApplicationsTab() {
        // Enrolled state as these tests set it up: a saved user, a "default" directory in the
        // cache, and FIRST_START set to false.
        VVApplication.mainComponent.appRepository().setCurrentUser(new User());
        VVApplication.mainComponent.appRepository().save();
        new File(VVApplication.mainComponent.cacheDirectory(), "default").mkdirs();
        VVApplication.mainComponent.sharedPreferences().edit().putBoolean(Pref.FIRST_START.getValue(), false).commit();

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // StartActivity finishes itself once it has handed over to the main screen.
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer) instanceof NavigationDrawerFragmentNew);
        TabLayout tabs = main.findViewById(R.id.applications_list_navigation_tl);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppListMyLockManageFragment);
        // Of the two tabs, the first is selected.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(2, tabs.getTabCount());
    }
}

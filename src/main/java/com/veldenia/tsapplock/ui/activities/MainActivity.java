/*
 * Hosts the main screen: a navigation drawer, two tab bars, and the screens chosen from the drawer
 * menu. On start it sends the user to StartActivity when no enrollment exists, and otherwise runs
 * MainActivityTask on a new thread. The static startTaskWatcher starts the protection service only
 * when protection is enabled. While resumed, the activity is registered on the event bus, whose
 * events open dialogs, web pages, the Play Store or an email chooser. onCreate shows one-time
 * dialogs driven by preference flags, onPause records the launcher app in the unlock tracker, and
 * onStop saves the app repository and flushes the event logger.
 */
package com.veldenia.tsapplock.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.OpenAppInGooglePlayEvent;
import com.veldenia.tsapplock.events.ShowFeedbackEmailEvent;
import com.veldenia.tsapplock.events.ShowInitialEnrollDialogEvent;
import com.veldenia.tsapplock.events.ShowURLInWebActivity;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.tsapplock.ui.adapter.MenuOptionAppLock;
import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;
import com.veldenia.tsapplock.ui.widget.CustomTabLayout;
import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;
import com.veldenia.tsapplock.util.WebViewActivityV7;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.preference.Pref;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sensory.AppEntry;
import sensory.AppLockDialog;
import sensory.AppRater;
import sensory.BaseLockActivity;
import sensory.BindingAdapters;
import sensory.FragmentProvider;
import sensory.LinkSpan;
import sensory.LogEvent;
import sensory.AppLog;
import sensory.MyLockLinkListener;
import sensory.EnrollmentLibraryLinkListener;
import sensory.MainActivityTask;
import sensory.NavigationDrawer;
import sensory.NotificationHelper;
import sensory.SuccessDialog;
import sensory.TabHostFragment;
import sensory.UiHelper;
import sensory.ViewUtils;
import com.squareup.otto.Subscribe;

/**
 * Main activity
 */
public class MainActivity extends BaseLockActivity implements TabHostFragment.TabHostCallbacks,
        FragmentManager.OnBackStackChangedListener, NavigationDrawer.Callbacks {

    /**
     * Tab bar of the applications list; setSwipeEnabled shows or hides it.
     */
    TabLayout navigationTabLayout;

    /**
     * Tab bar of the enrollment library; setTabLayoutVisible shows or hides it.
     */
    CustomTabLayout enrollmentTabLayout;

    View toolbarContainer;

    /**
     * Set by setupNavigation during onCreate, so it is null before that.
     */
    NavigationDrawer navigationDrawer;


    /**
     * Returns true only when there is a current user and a folder named default exists in the
     * cache directory; if either is missing, it returns false.
     */
    public static boolean hasEnrollment() {
        if (VVApplication.mainComponent.appRepository().getCurrentUser() == null) {
            return false;
        }

        File profileDir = new File(VVApplication.mainComponent.cacheDirectory(), "default");
        return profileDir.exists();
    }

    public static void openInPlayStore(Context context, String packageName){
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            // Opens the store page in a new document task that is not kept in the history stack.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Show GooglePlay in browser, when it is not installed
            Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(storeIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added before any fragment is shown, so every back stack change updates the drawer.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        setContentView(R.layout.activity_main);

        this.navigationTabLayout =
                (TabLayout) findViewById(R.id.applications_list_navigation_tl);
        this.enrollmentTabLayout =
                (CustomTabLayout) findViewById(R.id.enrollment_lib_tablayout);

        this.toolbarContainer = findViewById(R.id.toolbar_container_fl);

        setUpToolbar(
                R.id.toolbar,
                R.id.toolbar_title_tv);

        // disable Shadows for Toolbar
        ViewCompat.setElevation(this.toolbar,
                BindingAdapters.dpToPx(0.0f, this));
        ViewCompat.setElevation(this.toolbarContainer,
                                BindingAdapters.dpToPx(4.0f, this));

        // Must run before navigateTo below, which does nothing while navigationDrawer is still
        // null.
        setupNavigation();

        super.refresh();

        // Only a fresh start selects drawer item 0; after recreation the restored fragments stay
        // as they were.
        if (savedInstanceState == null) {
            navigateTo(0);
        }

        AppRater.onAppLaunch(this);

        SharedPreferences preferences = VVApplication.mainComponent.sharedPreferences();
        boolean faceAdapted = preferences.getBoolean(Pref.ENROLLMENT_FACE_ADAPTED.getValue(), false);
        boolean needShowEnrollSuccess = preferences.getBoolean(Pref.SHOW_ENROLL_SUCCESS_DIALOG.getValue(), false);
        // Shown once: the flag is cleared after showing, so the next onCreate skips this dialog.
        if (faceAdapted) {
            AppLockDialog dialog = new AppLockDialog(this);
            dialog.setTitle(R.string.dialog_new_enroll_shot);
            dialog.setCancelable(false);
            String message = dialog.getContext().getString(R.string.dialog_new_enroll_shot_msg);
            List links = Arrays.asList(new String[]{
                    dialog.getContext().getString(R.string.dialog_new_enroll_shot_msg_enroll_styled)});
            HashMap linkActions = new HashMap<>();
            linkActions.put(links.get(0), new LinkSpan(dialog));
            // Maps the styled phrase to a LinkSpan for this dialog and builds the message from it
            // with applySpans.
            dialog.message = ViewUtils.applySpans(message, links, null, linkActions, null);
            dialog.listener = new EnrollmentLibraryLinkListener(this);

            dialog.setPositiveButton(R.string.dialog_ok_got_it, null);
            dialog.show();

            NotificationHelper.showNotification(this, false);

            preferences.edit().putBoolean(Pref.ENROLLMENT_FACE_ADAPTED.getValue(), false).apply();

        }

        if (needShowEnrollSuccess) {
            // The smart auto unlock note appears only for users who have not passed the new
            // enrollment wizard; a missing flag counts as not passed.
            boolean showSmartAutoUnlockMessage = !preferences.getBoolean(Pref.USER_PASSED_NEW_ENROLL_WIZARD.getValue(), false);
            SuccessDialog successDialog = new SuccessDialog(this, showSmartAutoUnlockMessage);
            successDialog.show();
            preferences.edit().putBoolean(Pref.SHOW_ENROLL_SUCCESS_DIALOG.getValue(), false).apply();
        }

        // Runs last in onCreate, before the lifecycle calls onStart and onResume.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so the @Subscribe handlers below run only in the
        // foreground; onPause unregisters.
        bus.register(this);

        // Logs only if this aren't the secured activities
        if (!this.securityCheckLaunched) {
            SharedPreferences sharedPreferences = getSharedPreferences("com.veldenia.tsapplock_first_launch", Context.MODE_PRIVATE);
            // The flag lives in its own preferences file and defaults to true, so the first logged
            // open reports firstLaunch true and every later one reports false.
            boolean firstLaunch = sharedPreferences.getBoolean("first_launch_key", true);

            LogEvent logOpenEvent = new LogEvent(VVEventType.OPEN_APPLOCK);
            logOpenEvent.put("firstLaunch", firstLaunch);
            VVApplication.mainComponent.eventLogger().send(logOpenEvent);

            if (firstLaunch) {
                // set that user has used this app
                sharedPreferences.edit().putBoolean("first_launch_key", false).apply();
            }
        }
    }

    @Override
    public void onPause() {
        bus.unregister(this);

        // Skipped after a security check, the same as the open event in onResume.
        if (!this.securityCheckLaunched) {
            // remember the current app in the session store
            new AsyncTask<Void, Void, AppEntry>() {
               @Override
               protected AppEntry doInBackground(Void[] params) {
                   // The lookup and recording run off the main thread; when no launcher app is
                   // found, nothing is recorded.
                   AppEntry app = VVApplication.mainComponent.appRepository().findLauncherApp(getApplicationContext());
                   if (app != null){
                       VVApplication.mainComponent.appUnlockTracker().recordEntry(app.packageName, app);
                   }
                   return null;
               }
           }.execute((Void)null);
        }

        super.onPause();
        // Reset on every pause, so a flag value covers only one resume-and-pause cycle.
        this.securityCheckLaunched = false;
    }

    // called when the fragment back stack changes
    @Override
    public final void onBackStackChanged() {
        AppLog.debug("stack count: " + getSupportFragmentManager().getBackStackEntryCount());
        // Root level means an empty back stack; a count of 1 or more tells the drawer a nested
        // screen is showing.
        boolean onRootLevel = getSupportFragmentManager().getBackStackEntryCount() <= 0;

        this.navigationDrawer.setRootLevel(onRootLevel);
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu is added only while the drawer exists and is closed; otherwise the base
        // class decides.
        if ((this.navigationDrawer != null) && !this.navigationDrawer.isDrawerOpen()) {
            // Consume the menu creation to allow fragments to handle it
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onStop() {
        // Saves the repository before super.onStop and flushes the logger after it.
        VVApplication.mainComponent.appRepository().save();
        super.onStop();
        eventLogger.flush();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Without an enrollment, the activity finishes, calls saveDefaultLauncher, removes the
        // FIRST_START flag and opens StartActivity without animation.
        if (!hasEnrollment()) {
            finish();

            StartActivity.saveDefaultLauncher(this);
            VVApplication.mainComponent.sharedPreferences().edit().remove(Pref.FIRST_START.getValue()).apply();
            UiHelper.startActivityNoAnimation(this, new Intent(this, StartActivity.class));
        } else {
            new Thread(MainActivityTask.create(this)).start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade on every finish, including the one in onStart.
        overridePendingTransition(R.anim.fade_in, R.anim.disappear);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final Class<? extends Fragment> getFragmentForItem(FragmentProvider item) {
        // Returns null for a null item, an item of another type, a RATE_APP action, any other
        // custom action, or an item with no fragment class; otherwise it returns the class that
        // was shown.
        Class fragmentClass = null;
        try {
            if (item != null) {
                if (item instanceof MenuOptionAppLock) {
                    MenuOptionAppLock menuOptionAppLock = (MenuOptionAppLock) item;

                    // Collect statistics
                    if (menuOptionAppLock.eventType != null) {
                        // The selection is logged whenever the item carries an event type, before
                        // any action runs.
                        VVApplication.mainComponent.eventLogger().logType(menuOptionAppLock.eventType);
                    }

                    if (menuOptionAppLock.customAction != null) {
                        // Custom actions
                        switch (menuOptionAppLock.customAction) {

                            case RATE_APP:
                                AppRater.rateApp(this, "left_nav");

                                return null;
                        }
                    } else if (menuOptionAppLock.fragmentClass != null) {
                        fragmentClass = menuOptionAppLock.fragmentClass;

                        // Set custom arguments if we have
                        Fragment fragment = item.getFragmentClass().newInstance();
                        if (menuOptionAppLock.arguments != null) {
                            fragment.setArguments(menuOptionAppLock.arguments);
                        }

                        // The second argument is true only for AdvancedSettingsFragment.
                        showFragment(fragment, (fragmentClass == AdvancedSettingsFragment.class));

                        return fragmentClass;
                    }
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // fragmentClass is already set when instantiation fails, so that class is returned
            // even though nothing was shown.
            AppLog.error("Failed to create fragment from drawer", e);
            return fragmentClass;
        }
        return null;
    }

    @Override
    public final TabLayout getTabLayout() {
        return this.navigationTabLayout;
    }

    @Override
    public final CustomTabLayout getCustomTabLayout() {
        return this.enrollmentTabLayout;
    }

    @Override
    public final void setTabLayoutVisible(boolean isVisible) {
        BindingAdapters.setVisible(this.enrollmentTabLayout, isVisible);
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
        // Enabling swipe only shows or hides the navigation tab bar.
        BindingAdapters.setVisible(this.navigationTabLayout , enabled);
    }

    @Override
    public final void selectTab(int tabPosition) {
        // Skips selecting a tab that is already selected.
        if (this.navigationTabLayout.getSelectedTabPosition() != tabPosition) {
            ViewUtils.selectTab(this.navigationTabLayout, tabPosition);
        }
    }

    /**
     * Hooks the drawer fragment of the layout to the drawer layout and the toolbar.
     */
    private void setupNavigation() {
        // Relies on the layout holding a drawer fragment with id navigation_drawer; setUp would
        // throw if it were absent.
        NavigationDrawerFragmentNew drawerFragment = (NavigationDrawerFragmentNew)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setUp((DrawerLayout) findViewById(R.id.drawer_layout), this.toolbar);
        this.navigationDrawer = drawerFragment;
    }

    private void navigateTo(int tabPosition) {
        // Does nothing until setupNavigation has run.
        if (this.navigationDrawer != null) {
            this.navigationDrawer.selectItem(tabPosition);
        }
    }

    @Subscribe
    public void onReceive(ShowInitialEnrollDialogEvent event) {
        // Builds the first-enrollment dialog; clicks on its highlighted phrase go to
        // MyLockLinkListener.
        AppLockDialog dialog = new AppLockDialog(this);
        dialog.setTitle(R.string.initial_enroll_dialog_title);
        dialog.setPositiveButton(R.string.dialog_ok_got_it, null);
        String message = dialog.getContext().getString(R.string.initial_enroll_dialog_msg);
        List links = Arrays.asList(new String[]{
                dialog.getContext().getString(R.string.initial_enroll_dialog_my_lock)});
        HashMap linkActions = new HashMap<>();
        linkActions.put(links.get(0), new LinkSpan(dialog));
        dialog.message = ViewUtils.applySpans(message, links, null, linkActions, null);
        dialog.listener = new MyLockLinkListener(this);

        dialog.show();
    }

    @Subscribe
    public void onReceive(ShowURLInWebActivity event) {
        String url = event.url;
        // Opens the event's URL in the in-app web view activity.
        Intent intent = new Intent(this, WebViewActivityV7.class);
        intent.putExtra(WebViewActivityV7.BUNDLE_URL, url);
        startActivity(intent);
    }

    @Subscribe
    public void onReceive(OpenAppInGooglePlayEvent event) {
        String appName = event.appName;

        // Logs the open with the app name, then opens the store page by package name.
        LogEvent logOpenOtherAppsQuicklock = new LogEvent(VVEventType.OTHER_APPS);
        logOpenOtherAppsQuicklock.put("appName", appName);
        VVApplication.mainComponent.eventLogger().send(logOpenOtherAppsQuicklock);

        openInPlayStore(this, event.pkgName);
    }

    @Subscribe
    public void onReceive(ShowFeedbackEmailEvent event) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("vnd.android.cursor.dir/email");
        // Recipient, subject and chooser title all come from string resources; the chooser lets
        // the user pick the mail app.
        String to[] = {getString(R.string.help_applock_support_email)};
        sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.help_applock_support_email_subject));

        startActivity(Intent.createChooser(sendIntent, getString(R.string.help_applock_support_email_title)));
    }

    /**
     * Start service to check currently opened applications and lock them.
     */
    public static void startTaskWatcher(MainActivity activity) {
        // Reduce CPU usage
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        if (VVApplication.mainComponent.globalProtectionEnabled()) {
            Intent intent = new Intent(activity, TaskWatcherService.class);
            // The start reason is this activity's class name, which the service attaches to its
            // start event.
            intent.putExtra("startReason", activity.getClass().getCanonicalName());
            activity.startService(intent);
        }
    }

    /**
     * Selects drawer item 1 and then dismisses the dialog; goToPage3 does the same with item 3.
     */
    public static void goToPage1(MainActivity activity, DialogInterface dialog) {
        activity.navigateTo(1);
        dialog.dismiss();
    }

    public static void goToPage3(MainActivity activity, DialogInterface dialog) {
        activity.navigateTo(3);
        dialog.dismiss();
    }
}

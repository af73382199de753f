/*
 * Exercises the help, about and rating flows reached from the main activity's drawer. The click
 * helper taps a view, runs the main looper and returns the next activity intent the main activity
 * started, so assertions inspect intents instead of real launches. The content helper returns the
 * first child of an activity's content frame, which reaches a WebView or a RecyclerView. Started
 * intents are then fed into activities built with Robolectric to check what they load or list. The
 * rating tests depend on the apprater preferences file and on the package manager resolving the
 * store's web page.
 */
package com.veldenia.tsapplock.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldenia.smma.smma;
import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.activities.TermsNoticesActivity;
import com.veldenia.tsapplock.util.WebViewActivityV7;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J8: help, about, terms and legal notices, web pages, rating the app and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    private static Intent click(MainActivity main, int view) {
        main.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click's intent
        // is read once and in order.
        return shadowOf(main).getNextStartedActivity();
    }

    private static View content(Activity activity) {
        // Assumes the activity's layout root sits directly inside android.R.id.content as its
        // first child.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void helpAndAboutOpenTheirPagesMailAndNotices() {
        MainScreen.enrol();
        MainActivity main = MainScreen.start().get();
        // Drawer item 6 is help; item 5, opened further down, is about.
        MainScreen.open(main, 6);
        Intent faq = click(main, R.id.help_faq_tv);
        WebViewActivityV7 web = Robolectric.buildActivity(WebViewActivityV7.class, faq).setup().get();
        assertEquals("http://www.vendor.example/applock-support/", shadowOf((WebView) content(web)).getLastLoadedUrl());
        // The support button starts a wrapping intent whose EXTRA_INTENT extra carries the actual
        // send intent, so the action and recipient are read from that inner intent.
        Intent mail = click(main, R.id.help_support_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        MainScreen.open(main, 5);
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.about_version_tv)).getText().toString());
        assertEquals("Version " + smma.getSmmaVersion(), ((TextView) main.findViewById(R.id.about_smma_version_tv)).getText().toString());
        assertEquals("Engine expires: never", ((TextView) main.findViewById(R.id.about_expires_tv)).getText().toString());
        // Only checks that a device id is shown, not its value.
        assertTrue(((TextView) main.findViewById(R.id.about_device_id_tv)).length() > 0);
        // The vendor page opens through an activity that takes its address from the bundle_url
        // extra, not from the intent data.
        assertEquals("http://www.vendor.example", click(main, R.id.about_sensory_page_tv).getStringExtra("bundle_url"));
        TermsNoticesActivity terms = Robolectric.buildActivity(TermsNoticesActivity.class, click(main, R.id.about_terms_and_conditions_tv)).setup().get();
        assertEquals(main.getString(R.string.about_terms), terms.getTitle());
        TermsNoticesActivity notices = Robolectric.buildActivity(TermsNoticesActivity.class, click(main, R.id.about_legal_notices_tv)).setup().get();
        // The notices screen lists nine entries; adding or removing a notice changes this count.
        assertEquals(9, ((RecyclerView) content(notices)).getAdapter().getItemCount());
        assertEquals("market://details?id=com.sensoryinc.voicedial", click(main, R.id.about_voice_dial_google_play).getDataString());
    }

    @Test
    public void rateTheAppOpensTheStoreOrItsWebPage() {
        MainScreen.enrol();
        MainActivity main = MainScreen.start().get();
        // With checkActivities on, Robolectric only starts intents the package manager resolves.
        // The browser registered below resolves the web page, and the test expects that page to be
        // started.
        shadowOf(MainScreen.app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.veldenia.tsapplock"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(page, browser);

        // Drawer item 7 acts at once and opens no screen of its own.
        MainScreen.open(main, 7);
        assertEquals(page.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void theRatingPromptAppearsDaysAfterTheFirstLaunch() {
        MainScreen.enrol();
        MainScreen.start();
        // Right after the first start no dialog has been shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Backdates the first launch by three days so the next start counts as days after it.
        MainScreen.app().getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();

        MainActivity main = MainScreen.start().get();
        // Two dialogs are accepted in turn. The store intent follows, and dontshowagain is then
        // set so the prompt stays off.
        for (int dialog = 0; dialog < 2; dialog++) {
            MainScreen.confirmDialog();
        }
        assertEquals("market://details?id=com.veldenia.tsapplock", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(MainScreen.app().getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }
}

/*
 * Robolectric tests that walk the first-run wizard in StartActivity by clicking views, most of
 * them found by their visible text, hint or content description. Other tests jump straight to a
 * page by posting a ChangeWizardFragmentEvent on the app's bus. The main looper is idled after
 * each click or jump so fragment transactions and posted work run before the next assert. One test
 * goes from the welcome page to an enrolled, protected user. The others cover a missing phrase, an
 * enrolment timeout, a PIN mismatch, and a pattern abandoned for a password. Created media players
 * are collected by a listener, and the activity controller is kept so the usage-access step can
 * pause and resume it.
 */
package com.veldenia.tsapplock.ui.activities;

import static com.veldenia.tsapplock.AppTestData.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.TimerTimeoutProvider;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.WizardFragmentModel.WizardPage;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;
import com.veldenia.tsapplock.ui.fragments.StartFragment;
import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;
import com.veldenia.tsapplock.ui.wizard.UserStatsSetupFragment;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import sensory.ChoosePhraseFragment;
import sensory.GetReadyFragment;

/** J2: the first-run wizard leads a new user from the welcome page to a protected, enrolled app. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunWizardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionHarness harness = new SessionHarness();
    /**
     * Filled by the create listener in creation order, so index 0 is the first MediaPlayer the
     * wizard made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<StartActivity> controller;
    private StartActivity wizard;

    @Before
    public void openTheWizard() {
        // Registered before the activity is built, so players created during setup are captured
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every media source reports a 500 ms duration and no preparation delay, so players can
        // prepare and start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        wizard = controller.get();
        idle();
    }

    private static void idle() {
        // Runs only tasks that are due now. Delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        // The current wizard page is whatever fragment occupies the container.
        return wizard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void goTo(WizardPage page) {
        // The activity reacts to this event by replacing the page; idling commits that
        // transaction.
        VVApplication.mainComponent.bus().post(new ChangeWizardFragmentEvent(page));
        idle();
    }

    /** The view (a shown one, if asked) whose text, hint or description is the given string, or null. */
    private static View find(View view, String label, boolean shownOnly) {
        // Returning here prunes the whole subtree, since children of a hidden view are not shown
        // either.
        if (shownOnly && !view.isShown()) return null;
        // Because && binds tighter than ||, the instanceof guard applies only to the text and hint
        // checks, so the cast happens only for TextViews. String.valueOf turns a null description
        // or hint into "null", which matches no real label.
        if (label.equals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                && (label.equals(((TextView) view).getText().toString()) || label.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        // The loop condition re-tests instanceof, so a leaf view runs no iterations. The search is
        // depth-first, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label, shownOnly);
            if (found != null) return found;
        }
        return null;
    }

    private View shown(int label) {
        // Searches the whole window from the decor view, so dialogs in the activity window and
        // views outside the current page are included.
        return find(wizard.getWindow().getDecorView(), app.getString(label), true);
    }

    private void click(View view) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // handler fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    private void enterTwice(String first, String second) {
        ListView methods = wizard.findViewById(R.id.auth_mtd_select);
        // Position 1 of the method list is the PIN method; the main test confirms this through
        // user.isPin().
        methods.performItemClick(null, 1, 1);
        EditText entry = wizard.findViewById(R.id.lock_password_et);
        entry.setText(first);
        // The first accept takes the entry and the second takes the confirmation. The same field
        // is reused for both.
        click(wizard.findViewById(R.id.accept_fab));
        entry.setText(second);
        click(wizard.findViewById(R.id.accept_fab));
    }

    private void setUsageAccess(int mode) {
        // Sets the GET_USAGE_STATS app-op for this app's uid and package, the access the
        // usage-stats page waits for.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void aNewUserGoesFromTheWelcomePageToAProtectedEnrolledApp() throws Exception {
        // MODE_DEFAULT means access is not granted, so the usage page must hold until it is.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        // Welcome: the policies open the terms; ticking the box reveals the start button.
        click(wizard.findViewById(R.id.start_show_policies_tv));
        // The policies link only launches TermsNoticesActivity; the wizard stays on the welcome
        // page.
        assertEquals(TermsNoticesActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        click(wizard.findViewById(R.id.agree_terms_chfl));
        // Runs the looper tasks due within the next 2 seconds, which idle() would leave pending,
        // before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(wizard.findViewById(R.id.start_wizard));

        // Unlock phrase: a preset one, whose sample plays.
        assertTrue(page() instanceof ChoosePhraseFragment);
        View second = wizard.findViewById(R.id.unlock_phrase_item_2);
        click(second);
        // The click goes to the icon's parent, which holds the listener; click asserts that one
        // ran.
        click((View) second.findViewById(R.id.choose_phrase_sound_iv).getParent());
        // The sample's player is the first one created and is now playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        click(shown(R.string.btn_next));

        // Get ready: the guide is played to its end, then the enrolment is opened.
        assertTrue(page() instanceof GetReadyFragment);
        click(shown(R.string.get_ready_watch_video));
        VideoView video = wizard.findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // onCompletion(null) plays out the end of the guide. The replay button then starts it
        // again, and a second completion follows before skipping.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        click(shown(R.string.voice_lib_play));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        click(shown(R.string.get_ready_skip_to_enrollment));

        // Enrolment: face and voice; the prompt follows the utterances.
        EnrollFragment enroll = (EnrollFragment) page();
        // The page's arguments record that the guide was watched to its end.
        assertEquals(WizardFlowManager.ViewEnrollGuideStatus.COMPLETED, enroll.getArguments().getSerializable("ARG_USER_VIEWED_ENROLL_GUIDE"));
        assertNotNull(shown(R.string.enroll_lib_say));
        boolean[] saidAgain = {false};
        // The lambda is checked while the session is fed face and voice samples. It notes whether
        // "say again" ever showed on the enrol page, and it ends the feed once the PIN page has
        // replaced it.
        harness.feed(enroll.session, enroll.cameraPreview, 'A', SmmaTestData.USER_VOICE, () -> {
            // |= keeps the flag true once it is set, even after the prompt changes back.
            saidAgain[0] |= page() == enroll && shown(R.string.enroll_lib_say_again) != null;
            return page() instanceof PINPatternFragment;
        });
        assertTrue(saidAgain[0]);
        // A finished enrolment leaves "default.bmp" in the cache directory.
        assertTrue(new File(VVApplication.mainComponent.cacheDirectory(), "default.bmp").exists());

        // Alternative unlock: a PIN, entered twice.
        enterTwice("1234", "1234");

        // Usage access: the page goes on once access is granted.
        assertTrue(page() instanceof UserStatsSetupFragment);
        // The accept button stays hidden until usage access is granted.
        assertFalse(wizard.findViewById(R.id.accept_fab).isShown());
        click(wizard.findViewById(R.id.go_to_android_settings));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(wizard).getNextStartedActivity().getAction());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Leaving for the system settings and coming back is played as a pause and resume, after
        // which the accept button can be clicked.
        controller.pause().resume();
        idle();
        click(wizard.findViewById(R.id.accept_fab));

        // Finish: the user, the phrase and the preferences are saved, protection is on, the main screen opens.
        assertTrue(wizard.isFinishing());
        Intent main = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen opened from the wizard's intent must not finish itself straight away.
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
        // Reloads the repository so the checks below read what was stored.
        VVApplication.mainComponent.appRepository().load();
        User user = VVApplication.mainComponent.appRepository().getCurrentUser();
        assertEquals("1234", user.getPassword());
        assertTrue(user.isPin());
        // The chosen preset is stored as its phrase string, not as a position.
        assertEquals(app.getString(R.string.unlock_phrase_preset_2),
                VVApplication.mainComponent.sharedPreferences().getString(Pref.ALT_UNLOCK_PHRASE.getValue(), null));
        assertTrue(VVApplication.mainComponent.globalProtectionEnabled());
        // A second launch of StartActivity now goes straight to the main screen.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextWithoutAPhraseShowsTheMessageAndATypedPhraseGoesOn() {
        goTo(WizardPage.CHOOSE_PHRASE);
        // shownOnly is false because Next is still hidden here. performClick works on hidden views
        // regardless.
        View next = find(page().getView(), app.getString(R.string.btn_next), false);
        assertFalse(next.isShown());
        click(next);
        assertEquals(app.getString(R.string.didnt_choose_phrase), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof ChoosePhraseFragment);

        click(shown(R.string.create_phrase));
        ((EditText) shown(R.string.create_phrase_hint)).setText("My own phrase");
        click(shown(R.string.btn_next));
        assertTrue(page() instanceof GetReadyFragment);
    }

    @Test
    public void aTimedOutEnrolmentOffersARetryWithANewSessionAndBackToTheWelcomePage() throws Exception {
        goTo(WizardPage.ENROLLMENT);
        // The first timeout is retried; the second is refused.
        for (int attempt = 0; attempt < 2; attempt++) {
            EnrollmentSession session = ((EnrollFragment) page()).session;
            // Waits up to 10 s for the session to record its running start, since a timeout before
            // that would test nothing.
            SessionHarness.idleUntil(() -> session.getRunningStartMS() > 0, 10000);
            assertTrue(session.getRunningStartMS() > 0);
            ((TimerTimeoutProvider) session.getTimeoutProvider()).run();
            SessionHarness.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(error.findViewById(R.id.title_text));
            if (attempt == 0) {
                click(error.getButton(DialogInterface.BUTTON_POSITIVE));
                // A retry replaces the session rather than reusing the timed-out one.
                assertNotSame(session, ((EnrollFragment) page()).session);
            } else {
                click(error.getButton(DialogInterface.BUTTON_NEGATIVE));
                // Refusing returns to the welcome page.
                assertTrue(page() instanceof StartFragment);
            }
        }
    }

    @Test
    public void aSecondPinThatDiffersIsRefusedWithItsMessage() {
        goTo(WizardPage.ALT_UNLOCK);
        enterTwice("1234", "5678");
        assertEquals(app.getString(R.string.err_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof PINPatternFragment);
        // A mismatch saves nothing, so the user's password stays null.
        assertNull(VVApplication.mainComponent.appRepository().getCurrentUser().getPassword());
    }

    @Test
    public void aPasswordChosenAfterLeavingThePatternConfirmationIsSavedAndCanBeShown() {
        goTo(WizardPage.ALT_UNLOCK);
        ((ListView) wizard.findViewById(R.id.auth_mtd_select)).performItemClick(null, 0, 0);
        idle();
        // Draws a four-cell pattern through cells 0, 4, 8 and 7, then accepts it, which leads to
        // the confirmation step.
        draw(wizard.findViewById(R.id.lock_pattern), 0, 4, 8, 7);
        click(wizard.findViewById(R.id.accept_fab));
        assertEquals(app.getString(R.string.pattern3), ((TextView) wizard.findViewById(R.id.alt_unlock_label_tv)).getText().toString());
        // Leaves the pattern confirmation without confirming.
        click(wizard.findViewById(R.id.negative_btn));

        // a password, shown while typed, entered twice
        ((ListView) wizard.findViewById(R.id.auth_mtd_select)).performItemClick(null, 2, 2);
        click(wizard.findViewById(R.id.show_hide_switch));
        EditText entry = wizard.findViewById(R.id.lock_password_et);
        // Masking keeps only the class bits of the input type, so variation flags on the field are
        // ignored.
        assertEquals(InputType.TYPE_CLASS_TEXT, entry.getInputType() & InputType.TYPE_MASK_CLASS);
        for (int i = 0; i < 2; i++) {
            entry.setText("abcd");
            click(wizard.findViewById(R.id.accept_fab));
        }
        // Two equal entries move the wizard on to usage access and save "abcd" as the password.
        assertTrue(page() instanceof UserStatsSetupFragment);
        assertEquals("abcd", VVApplication.mainComponent.appRepository().getCurrentUser().getPassword());
    }
}

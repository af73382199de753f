/*
 * Covers the my lock screen, drawer item 1, after a test enrolment. The first test switches the
 * alternative unlock from PIN to password through the spinner and the change screen, then opens
 * advanced settings. The other two drive a re-enrolment: redoEnrolment taps the redo link, builds
 * the started activity, picks preset phrase 2 and presses next. A completed re-enrolment must
 * change the face template and store the phrase, while an abandoned one must leave the earlier
 * template bytes and no phrase. faceTemplate points at the default user's stored template, which
 * the tests compare byte by byte.
 */
package com.veldenia.tsapplock.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;
import com.veldenia.tsapplock.ui.users.ChangeAltActivity;
import com.veldenia.tsapplock.ui.users.ReEnrollUserActivity;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;
import com.veldenia.vvlock.ui.widget.UnlockView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J4: my lock: change the alternative unlock, redo the enrolment, open the advanced settings. */
@RunWith(RobolectricTestRunner.class)
public class MyLockFragmentTest {
    private final File faceTemplate = new File(MainScreen.app().getDir("enrollments", 0), "default/face.tmpl");

    private MainActivity myLock() {
        // Each test calls this first, so every test starts from its own fresh enrolment.
        MainScreen.enrol();
        MainActivity main = MainScreen.start().get();
        MainScreen.open(main, 1);
        return main;
    }

    @Test
    public void theSpinnerChangesTheAlternativeUnlockAndAdvancedSettingsOpen() throws Exception {
        MainActivity main = myLock();
        Spinner spinner = main.findViewById(R.id.my_lock_alternate_unlock_spinner);
        assertEquals(UnlockView.LoginType.PIN, spinner.getSelectedItem());

        // Dispatches a down touch before setSelection, as a user's tap would come before the pick.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Spinner index 1 is PASS, the type the started change screen receives in
        // alt_unlock_type_arg.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(UnlockView.LoginType.PASS, change.getSerializableExtra("alt_unlock_type_arg"));

        ChangeAltActivity alt = Robolectric.buildActivity(ChangeAltActivity.class, change).setup().get();
        EditText field = ((UnlockView) alt.findViewById(R.id.alt_unlock)).getPasswordField();
        // The password is typed and accepted twice; only after the second round is the screen
        // expected to finish.
        for (int entry = 0; entry < 2; entry++) {
            field.setText("open sesame");
            alt.findViewById(R.id.accept_fab).performClick();
        }
        assertTrue(alt.isFinishing());
        User saved = VVApplication.mainComponent.userDao().queryForId("default");
        assertEquals("open sesame", saved.getPassword());
        // Saving a password leaves the user's PIN flag false.
        assertFalse(saved.isPin());

        main.findViewById(R.id.my_lock_advanced_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdvancedSettingsFragment);
    }

    private ActivityController<ReEnrollUserActivity> redoEnrolment(MainActivity main) {
        main.findViewById(R.id.my_lock_redo_enrollment_tv).performClick();
        // Redo is started for a result, so the intent is read from the result queue, not the plain
        // started-activity queue.
        Intent redo = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ReEnrollUserActivity> controller = Robolectric.buildActivity(ReEnrollUserActivity.class, redo).setup();
        Activity reenrol = controller.get();
        reenrol.findViewById(R.id.unlock_phrase_item_2).performClick();
        ArrayList<View> next = new ArrayList<>();
        // The next button is found by a content description equal to btn_next's text, not by an
        // id.
        reenrol.getWindow().getDecorView().findViewsWithText(next, reenrol.getString(R.string.btn_next), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        next.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aCompletedReenrolmentReplacesTheEnrolmentAndThePhrase() throws Exception {
        MainActivity main = myLock();
        // Snapshot of the current template, compared after the re-enrolment.
        byte[] oldTemplate = Files.readAllBytes(faceTemplate.toPath());
        SessionHarness harness = new SessionHarness();
        ActivityController<ReEnrollUserActivity> controller = redoEnrolment(main);
        EnrollFragment enrol = (EnrollFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);

        // Feeds face 'B' and the stranger voice into the new enrolment session until the re-enrol
        // activity finishes.
        harness.feed(enrol.session, enrol.cameraPreview, 'B', SmmaTestData.STRANGER_VOICE, controller.get()::isFinishing);
        controller.pause().stop();

        // RESULT_OK tells the my lock screen the enrolment completed, and preset 2's text must now
        // be the stored phrase.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(MainScreen.app().getString(R.string.unlock_phrase_preset_2),
                VVApplication.mainComponent.sharedPreferences().getString(Pref.ALT_UNLOCK_PHRASE.getValue(), null));
        assertFalse(java.util.Arrays.equals(oldTemplate, Files.readAllBytes(faceTemplate.toPath())));
    }

    @Test
    public void anAbandonedReenrolmentKeepsTheOldEnrolment() throws Exception {
        MainActivity main = myLock();
        byte[] oldTemplate = Files.readAllBytes(faceTemplate.toPath());
        ActivityController<ReEnrollUserActivity> controller = redoEnrolment(main);
        EnrollFragment enrol = (EnrollFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // A save cut short by leaving the screen.
        assertTrue(faceTemplate.delete());
        controller.pause().stop();
        // The aborted session ends, and with it the screen's silence timer.
        SessionHarness.idleUntil(() -> enrol.cameraPreview == null, 5000);

        // After the abandoned session ends the old template bytes are on disk again, and no phrase
        // was stored.
        assertArrayEquals(oldTemplate, Files.readAllBytes(faceTemplate.toPath()));
        assertEquals(null, VVApplication.mainComponent.sharedPreferences().getString(Pref.ALT_UNLOCK_PHRASE.getValue(), null));
    }
}

/*
 * Covers the security check activity, opened with a lockedApp extra, over a default enrolment and
 * a protected user set up before each test. open builds the activity and waits for its
 * authentication fragment's session; the harness then feeds face and voice samples until a given
 * condition holds. A truly secure app needs face and voice, while a convenience app opens to the
 * voice alone. When recognition ends without a match, PIN or pattern entry takes over. A correct
 * entry unlocks and adapts the enrolment, and five wrong PIN entries wipe the user data.
 */
package com.veldenia.tsapplock.ui.security;

import static com.veldenia.tsapplock.AppTestData.MAIL;
import static com.veldenia.tsapplock.AppTestData.draw;
import static com.veldenia.tsapplock.AppTestData.lock;
import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.haibison.android.lockpattern.widget.LockPatternView;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.ui.widget.PhotoFrameFeedbackView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sensory.AuthenticationFragment;
import sensory.PatternCodec;

/** J10: the security check unlocks a locked app for the enrolled face and voice, or the user's PIN. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionHarness harness = new SessionHarness();
    /**
     * Set by open; each call replaces the activity and fragment the helpers read.
     */
    private SecurityCheckActivity activity;
    private AuthenticationFragment check;

    @Before
    public void enrolledAndProtected() {
        SmmaTestData.enrollDefault(app);
        protectedUser();
    }

    /** Opens the check for the app, as the watcher does, and waits for its session. */
    private void open(String lockedApp) throws InterruptedException {
        activity = Robolectric.buildActivity(SecurityCheckActivity.class,
                new Intent(app, SecurityCheckActivity.class).putExtra("lockedApp", lockedApp)).setup().get();
        check = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.auth_container);
        // The session is not there right after setup, so nothing is fed until it exists; 5000 is
        // the wait limit.
        SessionHarness.idleUntil(() -> check.session != null, 5000);
    }

    /** The alternative unlock, the PIN entry for this user, shown once recognition has ended. */
    private boolean pinEntryShown() {
        View pin = activity.findViewById(R.id.lock_password_et);
        // Null means the PIN field is not in the layout yet, and isShown is false while any parent
        // is hidden.
        return pin != null && pin.isShown();
    }

    private boolean unlocked(String app) {
        // checkAccess returning false for the package is read as the app being unlocked.
        return !VVApplication.mainComponent.appUnlockTracker().checkAccess(app);
    }

    @Test
    public void theEnrolledFaceAndVoiceUnlockATrulySecureApp() throws Exception {
        lock(MAIL, AuthLevel.HIGH);
        open(MAIL);
        // the unlock phrase to say is shown above the bottom bar
        View phrase = activity.findViewById(R.id.subtitle_view), bar = activity.findViewById(R.id.bottom_bar_container);
        int[] phraseAt = new int[2], barAt = new int[2];
        phrase.getLocationInWindow(phraseAt);
        bar.getLocationInWindow(barAt);
        // The phrase's bottom edge, in window coordinates, must not pass the bar's top: a 40 px
        // phrase at y 500 ends at 540, so the bar must start at 540 or lower.
        assertTrue(phrase.isShown() && phraseAt[1] + phrase.getHeight() <= barAt[1]);
        // Feeds face 'A' and the user's voice until the activity finishes.
        harness.feed(check.session, check.cameraPreview, 'A', SmmaTestData.USER_VOICE, activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.user_authenticated_without_name), ShadowToast.getTextOfLatestToast());
        // The HIGH level reaches the recognizer's security level, with combination method 2 here
        // against 0 for a convenience app below.
        assertEquals(AuthLevel.HIGH.getIntValue(), check.session.getRecognizer().getSecurityLevel());
        assertEquals(2, check.session.getRecognizer().getCombinationMethod());
        assertTrue(unlocked(MAIL));
    }

    @Test
    public void aConvenienceAppOpensToTheUsersVoiceAloneButNotToAStranger() throws Exception {
        lock(MAIL, AuthLevel.LOW);
        open(MAIL);
        // A stranger's face and voice are fed until the PIN entry appears, showing that
        // recognition gave up without a match.
        harness.feed(check.session, check.cameraPreview, 'B', SmmaTestData.STRANGER_VOICE, this::pinEntryShown);
        assertTrue(pinEntryShown());
        assertFalse(activity.isFinishing());
        assertFalse(unlocked(MAIL));
        // Closes this attempt before a second activity is opened for the next one.
        activity.finish();

        open(MAIL);
        // Null face: only the user's voice is fed, which is enough at LOW.
        harness.feed(check.session, check.cameraPreview, null, SmmaTestData.USER_VOICE, activity::isFinishing);
        assertEquals(AuthLevel.LOW.getIntValue(), check.session.getRecognizer().getSecurityLevel());
        assertEquals(0, check.session.getRecognizer().getCombinationMethod());
        assertTrue(unlocked(MAIL));
    }

    /** Types the PIN, which enables the submit button, and submits it. */
    private void enterPin(String pin) {
        ((EditText) activity.findViewById(R.id.lock_password_et)).setText(pin);
        View submit = activity.findViewById(R.id.alt_fab);
        // Asserts that the text change enabled the button before it is clicked.
        assertTrue(submit.isEnabled());
        submit.performClick();
    }

    @Test
    public void afterRecognitionTimesOutThePinUnlocksAndAdaptsTheEnrolment() throws Exception {
        lock(MAIL, AuthLevel.HIGH);
        open(MAIL);
        // the user's face alone does not open a truly secure app
        harness.feed(check.session, check.cameraPreview, 'A', null, this::pinEntryShown);
        // By the assertions, 1234 is the protected user's PIN.
        enterPin("1234");
        SessionHarness.idleUntil(activity::isFinishing, 5000);

        assertTrue(unlocked(MAIL));
        File images = new File(VVApplication.mainComponent.cacheDirectory(), "default/images");
        // The PIN unlock after the face-only session adds at least one _enhance.bmp image to the
        // cache images folder, and the adapted count becomes one.
        assertTrue(images.list((dir, name) -> name.endsWith("_enhance.bmp")).length > 0);
        assertEquals(1, VVApplication.mainComponent.adaptedFaceCount());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The new enrolment shot is announced by a notification, read back here by its id.
        Notification shot = shadowOf(notifications).getNotification(123455);
        assertEquals(app.getString(R.string.dialog_new_enroll_shot_msg), shadowOf(shot).getContentText().toString());
    }

    @Test
    public void fiveWrongEntriesEndInAHardReset() throws Exception {
        lock(MAIL, AuthLevel.LOW);
        open(MAIL);
        skipRecognition();
        // Four wrong entries leave the screen open; the fifth ends it.
        for (int i = 0; i < 4; i++) {
            enterPin("0000");
        }
        assertFalse(activity.isFinishing());
        enterPin("0000");

        assertTrue(activity.isFinishing());
        // the reset runs in the background and stops the watcher service last
        SessionHarness.idleUntil(() -> shadowOf(app).getNextStoppedService() != null, 5000);
        // After the reset the cache directory no longer exists and no user rows remain.
        assertFalse(VVApplication.mainComponent.cacheDirectory().exists());
        assertEquals(0, VVApplication.mainComponent.userDao().countOf());
    }

    /** Opens the alternative unlock at once, as the user does with its button. */
    private void skipRecognition() throws InterruptedException {
        // Waits until the session reports a start time, so the click reaches a running session.
        SessionHarness.idleUntil(() -> check.session.getRunningStartMS() > 0, 5000);
        activity.findViewById(R.id.alt_fab).performClick();
        // The test treats the appearance of the lock_pattern view as the sign that the alternative
        // unlock is showing.
        SessionHarness.idleUntil(() -> activity.findViewById(R.id.lock_pattern) != null, 5000);
    }

    @Test
    public void aPatternUserDrawsThePatternToUnlock() throws Exception {
        User user = VVApplication.mainComponent.appRepository().getCurrentUser();
        user.password = null;
        user.pin = false;
        // Clears the password and PIN flag and stores a four-cell pattern as row, column pairs:
        // (0,0), (1,1), (2,2), then (2,1).
        user.pattern = PatternCodec.encode(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 2),
                LockPatternView.Cell.of(2, 1)));
        lock(MAIL, AuthLevel.LOW);
        open(MAIL);
        skipRecognition();

        View grid = activity.findViewById(R.id.lock_pattern);
        assertTrue(grid.isShown());
        // Cells are numbered row by row on the 3x3 grid, so the stored cells are 0, 4, 8 and 7;
        // (2,1) gives 2*3+1 = 7.
        draw(grid, 0, 4, 8, 7);
        SessionHarness.idleUntil(activity::isFinishing, 5000);

        assertTrue(unlocked(MAIL));
    }

    @Test
    public void aHiddenFaceFrameMadeInCodeDrawsItsPlaceholderAfterItIsAddedAgain() {
        // Hosts the frame in a plain activity, not the security check.
        ViewGroup content = Robolectric.buildActivity(android.app.Activity.class).setup().get().findViewById(android.R.id.content);
        PhotoFrameFeedbackView frame = new PhotoFrameFeedbackView(content.getContext());
        // The mode is set directly in code. The view is then removed and added again before the
        // colour change and the draw. The test passes if draw completes without throwing.
        frame.mode = "HIDDEN";
        content.addView(frame);
        content.removeView(frame);
        content.addView(frame);
        frame.setStrokeColor(Color.RED);
        frame.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }
}

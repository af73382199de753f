/*
 * Runs enrolment and authentication sessions end to end over SessionHarness, which feeds fake
 * camera frames and microphone chunks in real time. Both listeners store the session's exit reason
 * in finished, and each test's wait condition polls that field until it is set. A one-slot PIN pad
 * lets tests complete an authentication from outside the recognizer. Other tests cover
 * LoadRecognizer after an abort, releasing a recorder whose read failed, a permission result that
 * arrives after the activity is recreated, and the choice of camera in
 * CameraUtils.openFrontCamera.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioRecord;

import com.veldenia.smma.fragment.PermissionsFragment;
import com.veldenia.smma.model.AudioDataProvider;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.AuthenticationSession;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.smma.model.RecognitionSession.ExitReason;
import com.veldenia.smma.model.state.LoadRecognizer;

import java.io.File;
import java.util.Collections;

import bolts.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import sensory.CameraUtils;

/** S6: enrolment and authentication sessions over the camera and the microphone, ending in an exit reason. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new harness is built for each test. It grants camera and audio permission, registers a
     * front camera with id 0 and routes microphone reads to its own queue.
     */
    private final SessionHarness harness = new SessionHarness();
    /**
     * Stays null until a listener reports that the session finished. Tests wait on it and then
     * compare it with the exit reason they expect.
     */
    private ExitReason finished;

    private final EnrollmentListener enrollmentListener = new EnrollmentListener() {
        @Override public void onSavingEnrollment(EnrollmentSession session) { }
        @Override public void onRecognitionSessionFinished(ExitReason reason, MultiEnroller recognizer) { finished = reason; }
        @Override public void onRecognitionSessionRunning(MultiEnroller recognizer) { }
        @Override public void onRecognitionSessionPaused() { }
    };

    private final AuthenticationListener authenticationListener = new AuthenticationListener() {
        @Override public void onRecognitionSessionFinished(ExitReason reason, MultiAuthenticator recognizer) { finished = reason; }
        @Override public void onRecognitionSessionRunning(MultiAuthenticator recognizer) { }
        @Override public void onRecognitionSessionPaused() { }
    };

    /**
     * Builds an enrolment session for "default" over the harness preview with the given timeout.
     * The listener is added before start, so the finish of a short session still reaches finished.
     */
    private EnrollmentSession enrollmentSession(int timeoutMS) {
        EnrollParams params = new EnrollParams(app);
        params.setUserId("default");
        params.setTimeoutMS(timeoutMS);
        EnrollmentSession session = params.makeRecognitionSession(harness.preview);
        session.addListener(enrollmentListener);
        session.start();
        return session;
    }

    /**
     * Holds the listener that the session registers on pinPad, or null once it is removed. Calling
     * onExternalAuthenticatorAuthenticated on it acts like an entered PIN.
     */
    private final ExternalAuthenticator.ExternalAuthenticatorListener[] pin = new ExternalAuthenticator.ExternalAuthenticatorListener[1];
    /**
     * Its start and stop do nothing; it only records the listener, so a test decides when the
     * external authentication happens.
     */
    private final ExternalAuthenticator pinPad = new ExternalAuthenticator() {
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void addListener(ExternalAuthenticatorListener listener) { pin[0] = listener; }
        @Override public void removeListener(ExternalAuthenticatorListener listener) { pin[0] = null; }
    };

    /** Enrols "default" and starts an authentication session over the harness, with the PIN pad as its external authenticator. */
    private AuthenticationSession authenticationSession(int timeoutMS, boolean pauseAfterRecognition) {
        return authenticationSession(new AuthParams(app), timeoutMS, pauseAfterRecognition);
    }

    /**
     * Enrols "default" first, because authentication needs an existing enrolment. The PIN pad is
     * the only external authenticator handed to the session.
     */
    private AuthenticationSession authenticationSession(AuthParams params, int timeoutMS, boolean pauseAfterRecognition) {
        SmmaTestData.enrollDefault(app);
        params.setTimeoutMS(timeoutMS);
        AuthenticationSession session = params.makeRecognitionSession(harness.preview, Collections.singletonList(pinPad));
        session.setPauseAfterRecognition(pauseAfterRecognition);
        session.addListener(authenticationListener);
        session.start();
        return session;
    }

    @Test
    public void anEnrolmentSessionOverCameraAndMicrophoneCompletesAndSaves() throws Exception {
        EnrollmentSession session = enrollmentSession(30000);
        // Feeds the enrolled face 'A' and the user's voice until a finish is reported, or until
        // the four utterances run out.
        harness.feed(session, 'A', SmmaTestData.USER_VOICE, () -> finished != null);

        assertEquals(ExitReason.Completed, finished);
        // A completed enrolment must have been saved as user.yaml under the enrollments directory.
        assertTrue(new File(app.getDir("enrollments", 0), "default/user.yaml").isFile());
    }

    @Test
    public void anEnrolmentSessionWithoutUsableInputTimesOut() throws Exception {
        EnrollmentSession session = enrollmentSession(300);
        // With no face and no voice, the harness queues no audio and sends no frames, so every
        // microphone read returns zeros. The 300 ms timeout then ends the session.
        harness.feed(session, null, null, () -> finished != null);

        assertEquals(ExitReason.TimedOut, finished);
        // A timed-out enrolment must leave no directory behind for the user.
        assertTrue(!new File(app.getDir("enrollments", 0), "default").exists());
    }

    @Test
    public void anAbortedSessionEndsAborted() throws Exception {
        EnrollmentSession session = enrollmentSession(30000);
        // The abort is sent only after the session reports a running start time, so it hits a
        // session that is actually running.
        SessionHarness.idleUntil(() -> session.getRunningStartMS() > 0, 10000);
        session.abort();
        SessionHarness.idleUntil(() -> finished != null, 10000);

        assertEquals(ExitReason.Aborted, finished);
    }

    @Test
    public void loadingTheRecognizerAfterAnAbortPassesTheAbortOn() {
        EnrollmentSession session = new EnrollParams(app).makeRecognitionSession(harness.preview);

        // The recognizer is loaded with a task that has already finished as Aborted. Its result is
        // read right away, without running the looper, so the abort has to come through at once.
        Task<ExitReason> loaded = new LoadRecognizer<MultiEnroller, EnrollmentSession>(session).then(Task.forResult(ExitReason.Aborted));

        assertEquals(ExitReason.Aborted, loaded.getResult());
    }

    @Test
    public void aMicrophoneStartedAgainReleasesTheRecorderWhoseReadingFailed() throws Exception {
        // Replaces the harness's microphone source with one whose every read throws.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                throw new IllegalStateException("the microphone failed");
            }
        });
        AudioDataProvider microphone = new AudioDataProvider();
        microphone.start();
        // Waits up to 5 s for the audio thread to end after its read fails, then takes the
        // recorder it used through reflection.
        ReflectionHelpers.<Thread>getField(microphone, "_audioThread").join(5000);
        AudioRecord failed = ReflectionHelpers.getField(microphone, "_audioRecord");

        // The second start has to release the recorder left by the failed run; the stop only ends
        // the new run.
        microphone.start();
        microphone.stop();

        // The recorder from the failed run must have been released, which leaves its state at
        // STATE_UNINITIALIZED.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, failed.getState());
    }

    @Test
    public void anAuthenticationSessionRecognisesTheEnrolledUser() throws Exception {
        AuthenticationSession session = authenticationSession(7000, false);
        harness.feed(session, 'A', SmmaTestData.USER_VOICE, () -> finished != null);

        assertEquals(ExitReason.Completed, finished);
        assertEquals("default", session.getRecognizer().getAuthenticationResult().getUser().getId());
    }

    @Test
    public void withoutAFrontCameraTheSessionGoesOnByVoice() throws Exception {
        // Removes the front camera that the harness registered, so the session has no camera. The
        // user must then be recognised from the voice alone.
        ShadowCamera.clearCameraInfo();
        AuthenticationSession session = authenticationSession(7000, false);
        harness.feed(session, null, SmmaTestData.USER_VOICE, () -> finished != null);

        assertEquals(ExitReason.Completed, finished);
        assertEquals("default", session.getRecognizer().getAuthenticationResult().getUser().getId());
    }

    @Test
    public void aPinEnteredWhileTheSessionRunsCompletesIt() throws Exception {
        AuthenticationSession session = authenticationSession(30000, false);
        SessionHarness.idleUntil(() -> session.getRunningStartMS() > 0, 10000);

        // Acts as if a PIN were entered while the session is running; the session must end as
        // Completed within 3 s.
        pin[0].onExternalAuthenticatorAuthenticated(pinPad);
        SessionHarness.idleUntil(() -> finished != null, 3000);

        assertEquals(ExitReason.Completed, finished);
    }

    @Test
    public void theSessionFinishesAfterItsTeardownAndReportsAFailedOne() throws Exception {
        // This microphone stops and then throws. The session must still report that it finished,
        // and report Error as the reason because its teardown failed.
        AuthenticationSession session = authenticationSession(new AuthParams(app) {
            @Override protected AudioDataProvider makeAudioDataProvider() {
                return new AudioDataProvider() {
                    @Override public synchronized void stop() {
                        super.stop();
                        throw new IllegalStateException("the microphone did not stop");
                    }
                };
            }
        }, 30000, false);
        SessionHarness.idleUntil(() -> session.getRunningStartMS() > 0, 10000);

        pin[0].onExternalAuthenticatorAuthenticated(pinPad);
        SessionHarness.idleUntil(() -> finished != null, 3000);

        assertEquals(ExitReason.Error, finished);
    }

    @Test
    public void afterATimeoutThePausedSessionIsCompletedByAnExternalAuthenticator() throws Exception {
        // Uses a 300 ms timeout with pauseAfterRecognition set, so the session pauses when it
        // times out instead of finishing. An external authentication after that must still
        // complete it.
        AuthenticationSession session = authenticationSession(300, true);
        SessionHarness.idleUntil(session::isPaused, 10000);
        assertTrue(session.isPaused());

        pin[0].onExternalAuthenticatorAuthenticated(pinPad);
        SessionHarness.idleUntil(() -> finished != null, 10000);

        assertEquals(ExitReason.Completed, finished);
        assertEquals("", session.getRecognizer().getAuthenticationResult().getUser().getId());
    }

    @Test
    public void aPermissionResultAfterTheActivityIsRecreatedDoesNotCrash() {
        String[] camera = {Manifest.permission.CAMERA};
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PermissionsFragment.requestPermissions(controller.get(), camera, (code, permissions, results) -> { });
        // Runs the main looper so the fragment added by the request is committed before the
        // activity is recreated.
        ShadowLooper.idleMainLooper();

        controller.recreate();
        Fragment restored = controller.get().getFragmentManager().findFragmentByTag("perms");
        // Hands the result to the fragment that was restored under the tag "perms" in the new
        // activity, as the system would after recreation.
        restored.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        // After handling the result, the fragment must have been removed from the recreated
        // activity.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("perms"));
    }

    @Test
    public void ofSeveralCamerasOnlyTheFirstFrontOneIsOpenedAndDescribed() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The harness has already registered a front camera with id 0. Id 1 adds a second front
        // camera, and id 2 adds a default CameraInfo, which faces back.
        ShadowCamera.addCameraInfo(1, front);
        ShadowCamera.addCameraInfo(2, new Camera.CameraInfo());
        CameraUtils.CameraConfig config = CameraUtils.openFrontCamera(app);

        // Only the first front camera, id 0, may be opened, and the config returned must describe
        // a front-facing camera.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, config.cameraInfo.facing);
    }
}

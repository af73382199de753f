/*
 * Runs the SDK's enrolment, authentication and wizard screens with the params put in the starting
 * intent, over SessionHarness's fake camera and microphone. A local broadcast receiver records the
 * last intent sent under the params' broadcast name. Each test then checks the activity's result
 * code, its result intent and that broadcast. The last test checks that a camera view keeps the
 * same number of children after a layout in portrait and then in landscape.
 */
package com.veldenia.smma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.SessionHarness;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSession.ExitReason;
import com.veldenia.video.GradientCameraPreview;
import com.veldenia.vvutils.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S7: the SDK screens run their session and hand the result to the caller and to a local broadcast. */
@RunWith(RobolectricTestRunner.class)
public class RecognizerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionHarness harness = new SessionHarness();
    /**
     * The last intent received by the receiver that listen registers. It stays null until the
     * screen broadcasts its result.
     */
    private Intent broadcast;

    /**
     * Must be called before the screen starts, so that the broadcast sent when it finishes is
     * caught.
     */
    private void listen(SmmaParams<?> params) {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast = intent;
            }
        }, new IntentFilter(params.getBroadcastName()));
    }

    /**
     * Mode 1 alone, the audio mode, so the screens can be driven by the harness's voice without
     * frames.
     */
    private static EnrollParams voiceEnrolment() {
        EnrollParams params = new EnrollParams(RuntimeEnvironment.getApplication());
        params.setUserId("default");
        params.setModes(1);
        return params;
    }

    private static <A extends RecognizerActivity<?, ?>> A start(Class<A> screen, SmmaParams<?> params) {
        // setup takes the activity through create, start and resume, so its session is built and
        // started from the params extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra(SmmaParams.FIELD_NAME, params)).setup().get();
    }

    private void finishWithVoice(RecognizerActivity<?, ?> activity) throws InterruptedException {
        RecognitionSession<?, ?, ?> session = activity.getRecognizerFragment().getRecognitionSession();
        // Feeds the user's voice until the activity is finishing, or until the four utterances run
        // out.
        harness.feed(session, null, SmmaTestData.USER_VOICE, activity::isFinishing);
    }

    @Test
    public void theEnrolmentScreenEnrolsAndReturnsOk() throws Exception {
        EnrollParams params = voiceEnrolment();
        listen(params);
        EnrollmentActivity activity = start(EnrollmentActivity.class, params);

        finishWithVoice(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The exit reason and the user id must be both in the local broadcast and in the result
        // intent handed to the caller.
        assertEquals(ExitReason.Completed, broadcast.getSerializableExtra("exitReason"));
        assertEquals("default", broadcast.getStringExtra("userId"));
        assertEquals(ExitReason.Completed, shadowOf(activity).getResultIntent().getSerializableExtra("exitReason"));
    }

    @Test
    public void theAuthenticationScreenWithoutEnrolmentIsCancelled() throws Exception {
        AuthParams params = new AuthParams(app);
        listen(params);
        AuthActivity activity = start(AuthActivity.class, params);

        // Nothing is enrolled here, so the screen must finish by itself. It returns
        // RESULT_CANCELED and broadcasts Error.
        SessionHarness.idleUntil(activity::isFinishing, 10000);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(ExitReason.Error, broadcast.getSerializableExtra("exitReason"));
    }

    @Test
    public void theAuthenticationScreenRecognisesTheEnrolledVoice() throws Exception {
        // The enrolment uses both face and voice, but the screen authenticates with mode 1, the
        // voice, alone.
        SmmaTestData.enrollDefault(app);
        AuthParams params = new AuthParams(app);
        params.setModes(1);
        listen(params);
        AuthActivity activity = start(AuthActivity.class, params);

        finishWithVoice(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("default", broadcast.getStringExtra("userId"));
    }

    @Test
    public void theWizardWaitsForItsStartButton() throws Exception {
        EnrollmentWizardActivity activity = start(EnrollmentWizardActivity.class, voiceEnrolment());
        RecognitionSession<?, ?, ?> session = activity.getRecognizerFragment().getRecognitionSession();
        // The wizard's session must sit paused with the start button enabled and the activity not
        // finishing, until the button is clicked.
        SessionHarness.idleUntil(session::isPaused, 10000);
        assertTrue(session.isPaused());
        assertTrue(activity.findViewById(R.id.start_btn).isEnabled());
        assertFalse(activity.isFinishing());

        // The click resumes the paused session, and the voice fed after it has to complete the
        // enrolment.
        activity.findViewById(R.id.start_btn).performClick();
        finishWithVoice(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theCameraViewKeepsOneOverlayWhenTheScreenTurns() {
        AuthParams params = new AuthParams(app);
        params.setOverlayColor(0x80000000);
        GradientCameraPreview view = start(AuthActivity.class, params).findViewById(R.id.camera_view);
        // Lays the view out in portrait and then in landscape. The second layout must not add
        // children, such as a further overlay for the colour set above.
        view.layout(0, 0, 480, 640);
        int children = view.getChildCount();
        view.layout(0, 0, 640, 480);

        assertEquals(children, view.getChildCount());
    }
}

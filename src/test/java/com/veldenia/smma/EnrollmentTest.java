/*
 * Robolectric tests of enrolment. One test checks the files a completed default enrolment leaves
 * under the enrolment directory. The other feeds blank audio and uniform frames and checks that
 * enrolment does not finish.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S2: a user is enrolled from camera frames and microphone audio and saved under the enrolment dir. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void enrolmentFromFramesAndAudioIsSavedUnderTheEnrolmentDir() {
        EnrollParams params = SmmaTestData.enrollDefault(app);

        // Each user's data is kept in a folder named after the user id.
        File user = new File(params.getEnrollDir(), "default");
        assertTrue(new File(user, "user.yaml").isFile());
        assertTrue(new File(user, "images").list().length >= 1);
        // The default enrolment must leave exactly three audio files, and at least one image as
        // checked above.
        assertEquals(3, new File(user, "audio").list().length);
        assertTrue(new File(user, "audio").list()[0].endsWith(".wav"));
        assertTrue(new File(user, "images").list()[0].endsWith(".bmp"));
    }

    @Test
    public void silenceAndAnEmptyRoomDoNotCompleteAnEnrolment() {
        EnrollParams params = new EnrollParams(app);
        params.setUserId("default");
        MultiEnroller enroller = params.makeRecognizer();
        SmmaTestData.start(enroller);
        byte[] silence = new byte[640];
        // One frame of WIDTH * HEIGHT * 3 / 2 bytes, with every byte set to 128, so the image is
        // uniform.
        byte[] emptyRoom = new byte[SmmaTestData.WIDTH * SmmaTestData.HEIGHT * 3 / 2];
        java.util.Arrays.fill(emptyRoom, (byte) 128);
        // Audio chunks are sent every 20 ms for 5 s, 250 in all, and a frame every 100 ms (t = 0,
        // 100, … 4900), 50 in all.
        for (int t = 0; t < 5000; t += 20) {
            enroller.processData(1, t, silence);
            if (t % 100 == 0) enroller.processData(2, t, emptyRoom);
        }
        assertFalse(enroller.isEnrollmentDone());
        // Face status 3 is the value expected for this blank input. Silence must yield no voice
        // endpoints.
        assertEquals(3, enroller.getFaceRecognizerState().getFaceStatus());
        assertEquals(0, enroller.getVoiceRecognizerState().getNumEndpoints());
    }
}

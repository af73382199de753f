/*
 * Checks how an existing enrolment of the user "default", made by SmmaTestData, is maintained.
 * Face images can be deleted one at a time until only one is left, an authenticated session can
 * add images with enhanceEnrollment, and the static regenerate rebuilds templates. Each test makes
 * a new enrolment and then works only on the files under its params' enrolment directory.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S4: managing an enrolment: deleting face images, adaptive enhancement and regeneration after an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class ManageEnrollmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void faceImagesCanBeDeletedButNotTheLast() {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        File images = new File(params.getEnrollDir(), "default/images");
        String[] names = images.list();
        // File.list gives no fixed order, so the names are sorted to fix which image is kept last
        // and must be refused.
        Arrays.sort(names);
        MultiEnroller enroller = params.makeRecognizer();

        for (int i = 0; i < names.length - 1; i++) {
            // Mode 2 is the image mode, as SmmaTestData.start describes it. Each image but the
            // last must be gone from disk as soon as its delete call returns.
            enroller.deleteEnrollmentFile(2, new User("default"), new File(images, names[i]).getAbsolutePath());
            assertFalse(new File(images, names[i]).exists());
        }
        try {
            // The only image left must not be deleted: the call has to throw, and the file has to
            // stay on disk.
            enroller.deleteEnrollmentFile(2, new User("default"), new File(images, names[names.length - 1]).getAbsolutePath());
            fail();
        } catch (RuntimeException expected) {
            assertTrue(new File(images, names[names.length - 1]).exists());
        }
    }

    @Test
    public void anAuthenticatedSessionEnhancesTheEnrolment() {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        MultiAuthenticator authenticator = SmmaTestData.authenticate(new AuthParams(app), 'A', SmmaTestData.USER_VOICE);

        // The authenticator has already been fed the user's face and voice to the end. Every
        // returned path must be a new _enhance.bmp file in the user's own images directory.
        String[] added = authenticator.enhanceEnrollment("default");

        assertTrue(added.length > 0);
        for (String path : added) {
            assertTrue(path.endsWith("_enhance.bmp"));
            assertEquals(new File(params.getEnrollDir(), "default/images"), new File(path).getParentFile());
        }
    }

    @Test
    public void regenerationWorksOnAnEmptyAndAFilledEnrolmentDir() {
        EnrollParams params = new EnrollParams(app);
        // With nothing enrolled yet, regenerate must only return without throwing; nothing is
        // asserted here.
        MultiEnroller.regenerate(params.getModelAssets()[0], params.getEnrollDir().getAbsolutePath());

        SmmaTestData.enrollDefault(app);
        File template = new File(params.getEnrollDir(), "default/face.tmpl");
        // Removing face.tmpl leaves the user's images in place, and regenerate must build the
        // template again from them.
        assertTrue(template.delete());
        MultiEnroller.regenerate(params.getModelAssets()[0], params.getEnrollDir().getAbsolutePath());
        assertTrue(template.isFile());

        // The voice is null, so only the face is fed. Recognising "default" shows that the rebuilt
        // face template is usable.
        MultiAuthenticator authenticator = SmmaTestData.authenticate(new AuthParams(app), 'A', null);
        assertEquals("default", authenticator.getAuthenticationResult().getUser().getId());
    }
}

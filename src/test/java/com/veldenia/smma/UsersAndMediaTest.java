/*
 * Builds on a saved enrolment of "default" to check several things. Users can be listed, loaded,
 * given properties and unenrolled. Enrolment files can be read into image and audio containers.
 * Copied containers own and free their native memory. Those files can also be browsed as a
 * recorded data set laid out as root/user/session/files.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: users, their properties and enrolment files, reading media into containers, and recorded data sets. */
@RunWith(RobolectricTestRunner.class)
public class UsersAndMediaTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void usersAreListedLoadedChangedAndUnenrolled() {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        File dir = new File(params.getEnrollDir(), "default");
        MultiEnroller enroller = params.makeRecognizer();

        // Right after the single enrolment, exactly one user, "default", must be listed.
        UserVector users = enroller.getUsers();
        assertEquals(1, users.size());
        assertEquals("default", users.get(0).getId());

        User user = User.loadUser(dir.getAbsolutePath());
        assertEquals("default", user.getId());
        user.setProperty("phrase", "open sesame");
        // A property set on one loaded User must be written to disk, because loading the user
        // again returns it.
        assertEquals("open sesame", User.loadUser(dir.getAbsolutePath()).getProperty("phrase"));
        // Mode 2 files must match the images directory one to one, and mode 1 must have three
        // audio files from the enrolment.
        assertEquals(new File(dir, "images").list().length, user.getEnrollmentFiles(2).length);
        assertEquals(3, user.getEnrollmentFiles(1).length);

        enroller.unEnrollUser(new User("default"));
        // Unenrolling removes the user's directory from disk and the user from the list.
        assertFalse(dir.exists());
        assertTrue(enroller.getUsers().isEmpty());
    }

    @Test
    public void imagesAndAudioAreReadIntoContainers() {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        User user = User.loadUser(new File(params.getEnrollDir(), "default").getAbsolutePath());

        ImageContainer image = smma.readImage(user.getEnrollmentFiles(2)[0]);
        assertEquals(SmmaTestData.HEIGHT, image.getImageDescriptor().getRows());
        assertEquals(SmmaTestData.WIDTH, image.getImageDescriptor().getCols());
        // The data size is 640 × 480 = 307200 bytes, which is one byte per pixel.
        assertEquals(SmmaTestData.WIDTH * SmmaTestData.HEIGHT, image.getDataSize());

        String[] wavs = user.getEnrollmentFiles(1);
        AudioContainer one = smma.readAudio(wavs[0]);
        assertEquals(16000, one.getAudioDescriptor().getSampleRate());
        // At 16000 samples a second, the asserted size is 32 bytes per millisecond, so a 1000 ms
        // file holds 32000 bytes.
        assertEquals(one.getLengthInMS() * 32, one.getDataSize());
        AudioContainer joined = smma.readAudio(wavs, 100, 0);
        long expected = 0;
        for (String wav : wavs) expected += smma.readAudio(wav).getLengthInMS();
        // The three files are joined with 100 ms between each pair, which adds 2 × 100 = 200 ms to
        // the sum of their lengths.
        assertEquals(expected + 200, joined.getLengthInMS());
        // Asking for 250 ms must give exactly 250 ms from the first file.
        assertEquals(250, smma.readAudio(wavs[0], 250).getLengthInMS());
    }

    @Test
    public void copiesOfContainersOwnTheirNativeMemory() {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        User user = User.loadUser(new File(params.getEnrollDir(), "default").getAbsolutePath());

        ImageContainer image = smma.readImage(user.getEnrollmentFiles(2)[0]).copy();
        AudioContainer audio = smma.readAudio(user.getEnrollmentFiles(1)[0]).copy();

        // swigCMemOwn marks that a SWIG proxy owns its native object. Each copy must own its own,
        // so the delete calls free it here rather than leaving it to the garbage collector.
        assertTrue(image.swigCMemOwn);
        assertTrue(audio.swigCMemOwn);
        image.delete();
        audio.delete();
    }

    @Test
    public void aRecordedDataSetIsBrowsedByUserAndSession() throws Exception {
        EnrollParams params = SmmaTestData.enrollDefault(app);
        File enrolled = new File(params.getEnrollDir(), "default");
        File root = new File(app.getCacheDir(), "dataset");
        // The images go in as alice's session s1 and the audio as s2. bob gets an empty session
        // s1, so bob is a user with no media.
        FileUtils.copyDirectory(new File(enrolled, "images"), new File(root, "alice/s1"));
        FileUtils.copyDirectory(new File(enrolled, "audio"), new File(root, "alice/s2"));
        new File(root, "bob/s1").mkdirs();

        AVDataStore store = new AVDataStore(root.getAbsolutePath());
        // Users and sessions must come back in name order.
        assertArrayEquals(new String[]{"alice", "bob"}, store.getUsers());
        assertArrayEquals(new String[]{"s1", "s2"}, store.getSessions("alice"));
        assertTrue(store.validSession("alice", "s2"));
        assertFalse(store.validUser("carol"));
        // Session s1 must list every copied image.
        assertEquals(new File(enrolled, "images").list().length, store.getSessionImages("alice", "s1").length);
        String wav = store.getSessionAudio("alice", "s2")[0];
        store.writeMediaProperty(wav, "speaker", "alice");
        // A property written on a media file must read back unchanged.
        assertEquals("alice", store.readMediaProperty(wav, "speaker"));
        // Of alice and bob, the argument "bo" leaves only bob, so this random pick always gives
        // the same answer.
        assertEquals("bob", store.getRandomUser("bo"));
    }
}

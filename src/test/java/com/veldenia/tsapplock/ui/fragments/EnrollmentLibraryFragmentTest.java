/*
 * Runs a test enrolment, then drives the main activity's enrolment library. The first test checks
 * that adapted face images are listed and that removing one deletes its file. It also checks that
 * the drawer counter is hidden and that a voice recording plays with a waveform until its
 * one-second media ends. The second test checks that the last face image cannot be removed. The
 * helpers build on one another: adapt adds images through a test authentication, library opens
 * drawer item 3 and lets layout settle, shownList finds the recycler of the current pager page,
 * and confirmRemoval taps a tile's remove button and accepts the dialog.
 */
package com.veldenia.tsapplock.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.smma.User;
import com.veldenia.tsapplock.MainScreen;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.vvlock.preference.Pref;
import com.veldenia.vvlock.ui.widget.WaveformViewGroup;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J5: the enrolment library: face images (delete with confirmation), voice recordings (play, waveform), badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EnrollmentLibraryFragmentTest {
    /**
     * The default user's enrolment image folder under the app's private enrollments directory; its
     * parent also holds the audio folder read in the first test.
     */
    private final File images = new File(MainScreen.app().getDir("enrollments", 0), "default/images");

    /** Authenticates user 'A' and lets the engine add the adapted images, as the security check does. */
    private static String[] adapt() {
        // Authenticates as 'A' with the user's voice and asks the result to enhance the 'default'
        // enrolment; the returned entries are file paths of the added images, and their count
        // serves as the number of adapted faces.
        return SmmaTestData.authenticate(new AuthParams(MainScreen.app()), 'A', SmmaTestData.USER_VOICE).enhanceEnrollment("default");
    }

    private static MainActivity library() {
        MainActivity main = MainScreen.start().get();
        MainScreen.open(main, 3);
        // Advances the main looper 300 ms so the page switch and the list layout finish before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    private static RecyclerView shownList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Takes the pager child at the current item index, so the same helper returns the face
        // list on page 0 and the voice list after switching to page 1.
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.lib_recycler);
    }

    private static void confirmRemoval(RecyclerView faces, int tile) {
        // The remove button only asks; the image goes only after confirmDialog accepts the dialog.
        faces.getChildAt(tile).findViewById(R.id.face_lib_remove).performClick();
        MainScreen.confirmDialog();
    }

    @Test
    public void theLibraryShowsDeletesAndPlaysTheEnrolmentAndClearsTheBadge() throws Exception {
        MainScreen.enrol();
        String[] adapted = adapt();
        // Puts the adapted count into the preference behind the drawer badge, so the check below
        // shows the library clearing it.
        VVApplication.mainComponent.sharedPreferences().edit().putInt(Pref.ENROLLMENT_FACE_ADAPTED_COUNT.getValue(), adapted.length).commit();
        MainActivity main = library();

        ListView drawer = main.findViewById(R.id.menu_items);
        // Drawer row 3's counter is GONE once the library has been opened, even though the
        // preference was just set to the adapted count.
        assertEquals(View.GONE, drawer.getChildAt(3).findViewById(R.id.menu_item_counter_tv).getVisibility());
        RecyclerView faces = shownList(main);
        // The face list holds one item more than the adapted images: with two adapted images it
        // shows three items, and one removal leaves two.
        assertEquals(1 + adapted.length, faces.getAdapter().getItemCount());
        confirmRemoval(faces, 1);
        assertEquals(adapted.length, faces.getAdapter().getItemCount());
        // The tile at index 1 matches the first adapted path, and that file is gone from disk, not
        // only from the list.
        assertFalse(new File(adapted[0]).exists());

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView voices = shownList(main);
        File[] recordings = new File(images.getParentFile(), "audio").listFiles();
        // The voice list must show exactly one row per file in the audio folder.
        assertEquals(recordings.length, voices.getAdapter().getItemCount());
        for (File recording : recordings) {
            // Registers each recording with the shadow media player as 1000 ms long with no
            // preparation delay, so playback can start at once and completes once the looper
            // passes one second.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        View row = voices.getChildAt(0);
        row.findViewById(R.id.voice_lib_item_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = voices.getChildAt(0);
        assertTrue(((Checkable) row.findViewById(R.id.voice_lib_item_play)).isChecked());
        assertTrue(((WaveformViewGroup) row.findViewById(R.id.voice_lib_item_graph_container)).getChildCount() > 0);
        // 1500 ms passes the 1000 ms duration, so playback completes and the play toggle must be
        // unchecked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(((Checkable) voices.getChildAt(0).findViewById(R.id.voice_lib_item_play)).isChecked());
    }

    @Test
    public void theLastFaceImageCannotBeDeleted() throws Exception {
        MainScreen.enrol();
        String[] adapted = adapt();
        // Only the adapted images are left in the enrolment.
        MultiEnroller enroller = new EnrollParams(MainScreen.app()).makeRecognizer();
        // Deletes through the recognizer every image whose name does not end in _enhance.bmp, so
        // only the adapted images remain in the enrolment.
        for (File image : images.listFiles((dir, name) -> !name.endsWith("_enhance.bmp"))) {
            enroller.deleteEnrollmentFile(2, new User("default"), image.getPath());
        }
        RecyclerView faces = shownList(library());
        // Removes one image fewer than were adapted, always at tile 1; with three adapted images
        // that is two removals, leaving one.
        for (int left = adapted.length; left > 1; left--) {
            confirmRemoval(faces, 1);
        }
        // This removal targets the only image left and must be refused with the
        // remove_last_images_msg toast.
        confirmRemoval(faces, 1);

        // Two list items remain, the extra item plus the single image, and exactly one file stays
        // in the images folder.
        assertEquals(2, faces.getAdapter().getItemCount());
        assertEquals(1, images.list().length);
        assertEquals(MainScreen.app().getString(R.string.remove_last_images_msg), ShadowToast.getTextOfLatestToast());
    }
}

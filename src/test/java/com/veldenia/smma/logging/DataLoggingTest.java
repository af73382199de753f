/*
 * Checks that the logs of a finished enrolment travel from the data logger's staging folder to a
 * local S3-style server. Each test writes the upload preferences, enrols, and broadcasts a
 * Completed session end that SmmaDataLogger picks up. Only then does it create
 * SmmaDataLoggingService, and runService hands the service the start requests the app issued while
 * advancing the main looper's clock. The assertions read the staging folder and the keys the local
 * server stored. tearDown needs logger and service set, so every test must go through
 * enrolAndQueueTheLogs.
 */
package com.veldenia.smma.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.SmmaTestData;
import com.veldenia.smma.model.RecognitionSession.ExitReason;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import aws.standin.LocalAwsServer;

/** S8: a finished session's logs are queued by the data logger and uploaded to S3 by the logging service. */
@RunWith(RobolectricTestRunner.class)
public class DataLoggingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalAwsServer aws = new LocalAwsServer();
    private ServiceController<SmmaDataLoggingService> service;
    private SmmaDataLogger logger;

    public DataLoggingTest() throws Exception {
    }

    @After
    public void tearDown() {
        logger.destroy();
        service.destroy();
        aws.stop();
    }

    /** Enrols, lets the data logger see the enrolment session end, and starts the logging service. */
    private File enrolAndQueueTheLogs(boolean wifiOnly) throws Exception {
        // commit() writes synchronously, so the wifi flag and the local endpoint are in place
        // before the logger and the service read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(SmmaDataLoggingService.PREF_WIFI, wifiOnly)
                .putString(SmmaDataLoggingService.PREF_ENDPOINT, aws.endpoint()).commit();
        EnrollParams params = SmmaTestData.enrollDefault(app);
        logger = new SmmaDataLogger(app, params, new AuthParams(app));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(params.getBroadcastName())
                .putExtra(SmmaParams.FIELD_NAME, params).putExtra("exitReason", ExitReason.Completed));
        // LocalBroadcastManager delivers through a main-looper handler; idling here lets the
        // logger react to the session end before the service exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Only create() runs here; start requests are captured by Robolectric and delivered by
        // runService.
        service = Robolectric.buildService(SmmaDataLoggingService.class).create();
        return AbstractDataLoggingService.getStagingDir(app);
    }

    /** Hands every start request to the service, as Android would, until done or timeoutMs passed. */
    private void runService(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        int startId = 0;
        // done is tested first, so a condition that already holds returns without delivering
        // anything. With 20000 ms the loop makes at most 1000 passes, since each sleeps at least
        // 20 ms, and each pass moves the looper clock 100 ms.
        for (long end = System.currentTimeMillis() + timeoutMs; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(app).getNextStartedService();
            // At most one pending start is delivered per pass, each with a new, increasing id as
            // Android gives.
            if (next != null) service.withIntent(next).startCommand(0, ++startId);
            // The service polls its upload on its own looper, by the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives real time to threads outside the main looper, whose clock idleFor only
            // simulates.
            Thread.sleep(20);
        }
    }

    private static int files(File dir) {
        // Counts files in all subfolders (null means any extension); a missing folder counts as 0.
        return dir.exists() ? FileUtils.listFiles(dir, null, true).size() : 0;
    }

    @Test
    public void sessionLogsAreQueuedUploadedAndRemoved() throws Exception {
        File staging = enrolAndQueueTheLogs(false);
        runService(() -> !aws.objects.isEmpty() && files(staging) == 0, 20000);

        assertEquals(0, files(staging));
        assertTrue(aws.objects.keySet().stream().anyMatch(key -> key.matches(".*/EnrollLogs/[^/]+/app\\.json")));
        assertTrue(aws.objects.keySet().stream().anyMatch(key -> key.matches(".*/Enrollments/[^/]+/default/images/[^/]+\\.jpg")));
        assertFalse(aws.objects.keySet().stream().anyMatch(key -> key.endsWith(".bmp")));
        String prefix = app.getString(com.veldenia.vvutils.R.string.aws_bucket_name) + "/" + app.getPackageName() + "/";
        assertTrue(aws.objects.keySet().stream().allMatch(key -> key.startsWith(prefix)));
    }

    @Test
    public void withWifiOnlyAndNoWifiTheLogsWait() throws Exception {
        File staging = enrolAndQueueTheLogs(true);
        // A condition that never holds makes the loop run the full 3 s, so the service has had its
        // chances to upload.
        runService(() -> false, 3000);

        assertTrue(files(new File(staging, SmmaDataLoggingService.QUEUE_ENROLL)) > 0);
        assertTrue(aws.objects.isEmpty());
    }
}

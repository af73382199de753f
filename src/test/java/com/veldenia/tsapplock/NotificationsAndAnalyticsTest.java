/*
 * After protectedUser, starts TaskWatcherService with startReason drawer and checks its foreground
 * notification: the id, the text and the StartActivity it opens. It then polls the Mixpanel
 * library's local SQLite queue until an APP_LOCK_STARTED event shows up. Finally it destroys the
 * service and checks that the queued JSON also carries the start reason.
 */
package com.veldenia.tsapplock;

import static com.veldenia.tsapplock.AppTestData.protectedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldenia.smma.SessionHarness;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.tsapplock.ui.activities.StartActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J14: the watcher's notification, and analytics events handed to Mixpanel, which keeps them on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsAndAnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The events Mixpanel has queued in its database, as JSON. */
    private String mixpanelQueue() {
        File db = app.getDatabasePath("mixpanel");
        // With no database yet the result is an empty string, so the wait below keeps polling
        // instead of failing.
        if (!db.exists()) return "";
        StringBuilder events = new StringBuilder();
        // The database is opened read-only on each call and closed by try-with-resources; each
        // row's data column holds one event's JSON, one per line in the result.
        try (SQLiteDatabase queue = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor rows = queue.rawQuery("SELECT data FROM events", null)) {
            while (rows.moveToNext()) events.append(rows.getString(0)).append('\n');
        }
        return events.toString();
    }

    @Test
    public void theRunningWatcherShowsItsNotificationAndReportsItsStartToMixpanel() throws Exception {
        protectedUser();
        ServiceController<TaskWatcherService> service = Robolectric.buildService(TaskWatcherService.class,
                new Intent(app, TaskWatcherService.class).putExtra("startReason", "drawer")).create().startCommand(0, 1);

        // The test pins the exact foreground notification id the service runs under.
        assertEquals(123455, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.running), shadowOf(running).getContentText().toString());
        assertEquals(StartActivity.class.getName(), shadowOf(running.contentIntent).getSavedIntent().getComponent().getClassName());

        SessionHarness.idleUntil(() -> mixpanelQueue().contains("APP_LOCK_STARTED"), 10000);
        service.destroy();
        String queued = mixpanelQueue();
        // The queue is the failure message, so a failed check shows what was queued.
        assertTrue(queued, queued.contains("\"event\":\"APP_LOCK_STARTED\"") && queued.contains("\"startReason\":\"drawer\""));
    }
}

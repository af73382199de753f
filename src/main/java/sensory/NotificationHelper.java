package sensory;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.activities.StartActivity;

public final class NotificationHelper {
    /**
     * isEvent switches the content text and icon; the title stays the app name.
     */
    public static Notification buildNotification(Context context, boolean isEvent) {
        int content;
        String title;
        int icon;

        if (!isEvent) {
            content = R.string.running;
            icon = R.drawable.ic_tray;
        } else {
            content = R.string.dialog_new_enroll_shot_msg;
            icon = R.drawable.ic_tray_new_shot;
        }
        title = context.getString(R.string.app_name);

        long when = System.currentTimeMillis();

        bq.d_2 builder = new bq.d_2(context);
        builder.a(title);
        builder.b(context.getString(content));
        builder.a(when);
        // The earlier call already got the bare app name; this is a new string, e.g. "A" + " " +
        // "B" gives "A B".
        title += " " + context.getString(R.string.running);
        builder.c(title);
        builder.a(icon);
        int color = ce.b(context, R.color.blue_genie);
        builder.y = color;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.g = bitmap;

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to StartActivity when the package has no launch intent, so PendingIntent
        // never gets a null Intent.
        if (intent == null) {
            intent = new Intent(context, StartActivity.class);
        }
        // With a fixed request code and FLAG_UPDATE_CURRENT, each build updates the same
        // PendingIntent instead of adding another.
        PendingIntent launchApp = PendingIntent.getActivity(context, 654321, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.d = launchApp;
        builder.b(Notification.PRIORITY_MAX);

        Notification notification;
        if (isEvent) {
            CharSequence cs = context.getText(content);
            builder.a(new bq.c().a(cs));
        }

        notification = builder.c();

        return notification;
    }

    public static void showNotification(Context context, boolean isEvent) {
        Notification notification = buildNotification(context, isEvent);
        bx notificationManager = bx.a(context);
        Bundle extras = bq.a(notification);
        // A missing key reads as false, so notifications without it go the direct route.
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            // Hand the notification to the side-channel handler
            bx.e task = new bx.e(notificationManager.a_3.getPackageName(), notification);
            synchronized (bx.c) {
                if (bx.d == null) {
                    bx.d = new bx.g(notificationManager.a_3.getApplicationContext());
                }
            }
            bx.d.a_3.obtainMessage(0, task).sendToTarget();
            bx.e.a(notificationManager.b);
        } else {
            bx.e.a(notificationManager.b, notification);
        }
    }
}

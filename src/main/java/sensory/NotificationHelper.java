/*
 * Builds the app's status notification in two forms. The plain form shows the running text. The
 * event form has its own text, its own tray icon and an expandable big-text style. Both forms open
 * the app's launch intent, falling back to StartActivity. showNotification posts the result under
 * a fixed id.
 */
package sensory;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.activities.StartActivity;

public final class NotificationHelper {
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
        // The title is the app name. The ticker appends the running string in both forms, the
        // event form included.
        title = context.getString(R.string.app_name);

        long when = System.currentTimeMillis();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(context.getString(content));
        builder.setWhen(when);
        title += " " + context.getString(R.string.running);
        builder.setTicker(title);
        builder.setSmallIcon(icon);
        int color = ContextCompat.getColor(context, R.color.blue_genie);
        builder.setColor(color);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.setLargeIcon(bitmap);

        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then StartActivity is opened directly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(context, StartActivity.class);
        }
        // With a fixed request code and FLAG_UPDATE_CURRENT, later calls reuse one PendingIntent
        // and replace its extras rather than creating another.
        PendingIntent launchApp = PendingIntent.getActivity(context, 654321, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(launchApp);
        builder.setPriority(Notification.PRIORITY_MAX);

        Notification notification;
        if (isEvent) {
            // getText keeps any styling in the resource, unlike the getString used for the
            // collapsed text.
            CharSequence cs = context.getText(content);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(cs));
        }

        notification = builder.build();

        return notification;
    }

    public static void showNotification(Context context, boolean isEvent) {
        Notification notification = buildNotification(context, isEvent);
        // The id of the foreground notification, so this replaces the "running" one.
        NotificationManagerCompat.from(context).notify(123455, notification);
    }
}

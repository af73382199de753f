/*
 * Helpers for session data logging: a UTC timestamp string, and handing the enrollment folder to
 * the data logging service's queue under a label.
 */
package sensory;

import android.content.Context;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.logging.SmmaDataLoggingService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class SessionLogUtils {


    public static String timestamp() {
        // Produces a compact UTC stamp: date digits, a literal T, the time down to milliseconds
        // after a literal dot, then a literal Z.
        return new DateTime(DateTimeZone.UTC).toString("YYYYMMdd'T'HHmmss'.'SSS'Z'");
    }

    public static void copyEnrollmentsToQueue(Context context, String label) {
        SmmaDataLoggingService.copyFolderToQueue(context, "enrollments", new EnrollParams(context).getEnrollDir(), label);
    }
}

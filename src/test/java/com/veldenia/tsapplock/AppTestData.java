package com.veldenia.tsapplock;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import sensory.AppEntry;
import sensory.AppRepository;

/** The app's state as the wizard leaves it, the apps the user locks, the app the system reports in the foreground, a drawn pattern. */
public final class AppTestData {
    public static final String MAIL = "com.example.mail", NOTES = "com.example.notes";
    private static long lastUsed;

    private AppTestData() {
    }

    /** A user whose alternative unlock is the PIN 1234, an enrolment folder, and protection on. */
    public static User protectedUser() {
        User user = new User();
        user.password = "1234";
        user.pin = true;
        AppRepository repository = VVApplication.mainComponent.appRepository();
        repository.setCurrentUser(user);
        repository.save();
        new File(VVApplication.mainComponent.cacheDirectory(), "default").mkdirs();
        VVApplication.mainComponent.sharedPreferences().edit().putBoolean(Pref.FIRST_START.getValue(), false).commit();
        VVApplication.mainComponent.protectionSetter().setProtectionEnabled(true);
        return user;
    }

    public static void lock(String packageName, AuthLevel level) {
        VVApplication.mainComponent.appRepository().setAuthLevel(new AppEntry(packageName, level), level);
    }

    /** The app usage stats report as the one used last. */
    public static void foreground(String packageName) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(++lastUsed).build());
    }

    /** A finger draws the pattern through the cells (0-8, row by row) on the pattern grid. */
    public static void draw(View grid, int... cells) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action,
                    grid.getWidth() * (cell % 3 * 2 + 1) / 6f, grid.getHeight() * (cell / 3 * 2 + 1) / 6f, 0));
        }
    }
}

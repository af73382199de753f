package sensory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.vvlock.logging.VVEventType;

/**
 * Decides when to ask for a rating. All state lives in the "apprater" preferences file.
 */
public final class AppRater {

    /**
     * How many days after install will app prompt for feedback
     */
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final String APPRATER_SHARED_PREFS = "apprater";
    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String APP_VERSION_NAME = "app_version_name";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String REMIND_ME_LATER = "remindmelater";
    private static int maxRemindDays = 15;
    /**
     * How many days will the prompt pop up again, if the user selects
     * the 'Remind Me Later' button
     */
    private static int remindLaterDays = 5;
    /**
     * Break down between different version of the application. If true,
     * the legend will be reset after the versionName is changed
     */
    private static boolean checkVersionName = false;
    /**
     * Break down between different version of the application. If true,
     * the legend will be reset after the versionCode is changed
     */
    private static boolean checkVersionCode = true;

    /**
     * Call once per launch. It may show the first rating dialog, and it persists the launch count
     * and first-launch date.
     */
    public static void onAppLaunch(final Context context) {
        // resetRatingState opens the same file with the same mode.
        final SharedPreferences prefs = context.getSharedPreferences(APPRATER_SHARED_PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        final AppInfo appInfo = AppInfo.load(context);

        // If version name is changed, reset the legend
        if (checkVersionName && !appInfo.versionName.equals(prefs.getString(APP_VERSION_NAME, "none"))) {
            editor.putString(APP_VERSION_NAME, appInfo.versionName);
            resetRatingState(context);
            applyEdits(editor);
        }

        // If version code is changed, reset the legend
        if (checkVersionCode && appInfo.versionCode != prefs.getInt(APP_VERSION_CODE, -1)) {
            editor.putInt(APP_VERSION_CODE, appInfo.versionCode);
            // The reset sets the first-launch date to now, so the wait restarts from this launch.
            resetRatingState(context);
            applyEdits(editor);
        }

        // Check if rating is requested
        if (!prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            final int daysApart;

            if (prefs.getBoolean(REMIND_ME_LATER, false)) {
                daysApart = remindLaterDays;
            } else {
                daysApart = DAYS_UNTIL_PROMPT;
            }

            // Increment launch counter
            long launchedAppsCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
            editor.putLong(LAUNCH_COUNT, launchedAppsCount);

            // Get date from preferences or initialize it if one doesn't exist
            Long firstLaunchDate = prefs.getLong(DATE_FIRST_LAUNCH, 0);
            // A value of 0 means no date was stored yet.
            if (firstLaunchDate == 0L) {
                firstLaunchDate = System.currentTimeMillis();
                editor.putLong(DATE_FIRST_LAUNCH, firstLaunchDate);
            }

            // If it's time to show the prompt display it
            if (System.currentTimeMillis() >= (firstLaunchDate +
                    (daysApart * 24 * 60 * 60 * 1000))) {
                AppLockDialog appLockDialog = new AppLockDialog(context);
                appLockDialog.setTitle(R.string.dialog_title_thanks_for_using);
                appLockDialog.setMessage(R.string.dialog_title_thanks_for_using_msg);

                // One listener serves all three buttons and shares this editor, so its writes go
                // to the same file.
                DialogInterface.OnClickListener listener = RatingDialogListener.create(context, editor);
                appLockDialog.setPositiveButton(R.string.dialog_button_yes, listener);
                appLockDialog.setNegativeButton(R.string.dialog_button_not_really, listener);
                appLockDialog.setNeutralButton(R.string.dialog_button_dismiss, listener);
                appLockDialog.show();
            }

            // Saves the launch count, plus the new date on a first run.
            applyEdits(editor);
        }
    }

    /**
     * Opens the Play Store page of the app and disables further rating prompts.
     */
    public static void rateApp(Context context, String openingReason) {
        // Logs the event, opens the store page, then turns prompts off for good.
        LogEvent event = new LogEvent(VVEventType.RATE_APPLOCK);
        event.put("openedFrom", openingReason);
        VVApplication.mainComponent.eventLogger().send(event);
        MainActivity.openInPlayStore(context, "com.veldenia.tsapplock");
        SharedPreferences.Editor editor = context.getSharedPreferences(AppRater.APPRATER_SHARED_PREFS,
                Context.MODE_PRIVATE).edit();
        disableRatingPrompt(editor);
    }

    /**
     * A null state is ignored. Unanswered fields still hold "none".
     */
    static void sendRatingEvent(RatingFeedback ratingState) {
        if (ratingState != null) {
            LogEvent event = new LogEvent(VVEventType.RATING_REQUEST);
            if (ratingState.enjoyApp != null) {
                event.put("enjoyApp", ratingState.enjoyApp);
            }
            if (ratingState.rateApp != null) {
                event.put("rateAppLock", ratingState.rateApp);
            }
            if (ratingState.improveApp != null) {
                event.put("improveAppLock", ratingState.improveApp);
            }
            VVApplication.mainComponent.eventLogger().send(event);
        }
    }

    /**
     * A null editor is ignored. Otherwise this blocks later prompts and clears the counter and
     * date.
     */
    static void disableRatingPrompt(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.putBoolean(DONT_SHOW_AGAIN, true);
            editor.putBoolean(REMIND_ME_LATER, false);
            editor.putLong(DATE_FIRST_LAUNCH, System.currentTimeMillis());
            editor.putLong(LAUNCH_COUNT, 0);
            applyEdits(editor);
        }
    }

    @SuppressLint("NewApi")
    private static void applyEdits(SharedPreferences.Editor editor) {
        // apply() exists only from API 9 and writes asynchronously; older versions fall back to
        // the blocking commit().
        if (Build.VERSION.SDK_INT > 8) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Re-enables the prompt and restarts the wait from now, so it shows again after
     * DAYS_UNTIL_PROMPT days.
     */
    static void resetRatingState(final Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(
                APPRATER_SHARED_PREFS, Context.MODE_PRIVATE).edit();

        editor.putBoolean(DONT_SHOW_AGAIN, false);
        editor.putBoolean(REMIND_ME_LATER, false);
        editor.putLong(LAUNCH_COUNT, 0);
        editor.putLong(DATE_FIRST_LAUNCH, System.currentTimeMillis());

        applyEdits(editor);
    }
}

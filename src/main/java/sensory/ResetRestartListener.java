/*
 * Positive button of the post-reset dialog. It finishes the current activity and opens
 * StartActivity without a transition animation, so the app starts over after the reset.
 */
package sensory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.veldenia.tsapplock.ui.activities.StartActivity;

final class ResetRestartListener implements DialogInterface.OnClickListener {
    private final HardResetController controller;
    private final Activity activity;

    private ResetRestartListener(HardResetController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(HardResetController controller, Activity activity) {
        return new ResetRestartListener(controller, activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // finish only takes effect after this handler returns, so the activity is still valid as
        // the context for the start call below.
        activity.finish();
        UiHelper.startActivityNoAnimation(activity, new Intent(activity, StartActivity.class));
    }
}

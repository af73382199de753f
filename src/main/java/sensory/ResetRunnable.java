/*
 * Background part of the hard reset. It raises its own thread to maximum priority and calls the
 * application component's resetter.
 */
package sensory;

import android.app.Activity;

import com.veldenia.tsapplock.VVApplication;

final class ResetRunnable implements Runnable {

    private final HardResetController controller;
    private final Activity activity;

    private ResetRunnable(HardResetController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public static Runnable create(HardResetController controller, Activity activity) {
        return new ResetRunnable(controller, activity);
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        VVApplication.mainComponent.appResetter().reset();
        // The dialog must be shown from the UI thread, and this code runs on the thread started by
        // ResetConfirmListener.
        activity.runOnUiThread(new ResetDialogRunnable(controller, activity));
    }
}

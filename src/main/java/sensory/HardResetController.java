package sensory;

import android.app.Activity;
import android.content.Context;

import com.veldenia.tsapplock.VVApplication;

/**
 * Runs the hard reset from the settings screen (with a progress popup) or after too many failed
 * unlock attempts.
 */
public final class HardResetController {
    public final ProtectionSetter protectionSetter;
    private final EventLogger eventLogger;
    /**
     * The popup shown while the reset runs; set by ResetConfirmListener.
     */
    public PopupHolder progressPopup;

    public HardResetController(ProtectionSetter protectionSetter, EventLogger eventLogger) {
        this.protectionSetter = protectionSetter;
        this.eventLogger = eventLogger;
    }

    public void dismissProgress() {
        if (progressPopup != null) {
            progressPopup.popup.dismiss();
            progressPopup = null;
        }
    }

    /**
     * Closes every activity of the app's task.
     */
    public static void exitApplication(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Resets the app on a background thread, without any dialog.
     */
    public static void trigger(Context context) {
        new Thread(() -> VVApplication.mainComponent.appResetter().reset()).start();
    }
}

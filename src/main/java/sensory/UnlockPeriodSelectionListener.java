/*
 * Stores the snapped position of the unlock-period picker as a period in milliseconds and marks
 * the controller's period as changed.
 */
package sensory;

import com.veldenia.tsapplock.ui.widget.SnappyRecyclerView;
import com.veldenia.vvlock.preference.Pref;

public final class UnlockPeriodSelectionListener implements SnappyRecyclerView.OnSnapListener {
    private final AppLockPreferenceController controller;

    public UnlockPeriodSelectionListener(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void onSnap(final int position) {
        // Example: position 3 stores 180000. The long literal keeps the multiplication in long
        // arithmetic.
        final AppLockPreferenceController controller = this.controller;
        // the selected value is in minutes
        controller.preferences.edit()
                .putLong(Pref.APP_UNLOCK_PERIOD_IN_MILIS.getValue(), position * 60000L)
                .apply();
        // Set after apply has queued the write. This listener logs nothing about the change.
        controller.periodChanged = true;
    }
}

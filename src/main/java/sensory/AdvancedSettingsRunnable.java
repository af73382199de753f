package sensory;

import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;


/**
 * Defers scrollToUnlockPeriod for one AdvancedSettingsFragment, holding a reference to it until
 * the runnable is dropped.
 */
public final class AdvancedSettingsRunnable implements Runnable {
    private final AdvancedSettingsFragment fragment;

    private AdvancedSettingsRunnable(AdvancedSettingsFragment advancedSettingsFragment) {
        this.fragment = advancedSettingsFragment;
    }

    @Override
    public void run() {
        AdvancedSettingsFragment.scrollToUnlockPeriod(this.fragment);
    }

    public static Runnable create(AdvancedSettingsFragment advancedSettingsFragment) {
        return new AdvancedSettingsRunnable(advancedSettingsFragment);
    }
}

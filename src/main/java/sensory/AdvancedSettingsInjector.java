package sensory;

import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;

public final class AdvancedSettingsInjector implements aol<AdvancedSettingsFragment> {
    private final aol<TabHostFragment> injector;
    private final aos<Navigator> navigator;
    private final aos<AppLockPreferenceController> preferences;

    /**
     * Injects TabHostFragment members first, then navigator and settingsModel; a null fragment
     * throws NullPointerException instead.
     */
    @Override
    public void injectMembers(AdvancedSettingsFragment advancedSettingsFragment) {
        if (advancedSettingsFragment != null) {
            this.injector.injectMembers(advancedSettingsFragment);
            advancedSettingsFragment.navigator = this.navigator.a();
            advancedSettingsFragment.settingsModel = this.preferences.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Asserts are skipped unless assertions are enabled, so a null provider only shows up once
     * injection runs.
     */
    private AdvancedSettingsInjector(aol<TabHostFragment> injector, aos<Navigator> navigator, aos<AppLockPreferenceController> preferences) {
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
        assert preferences != null;
        this.preferences = preferences;
    }

    public static aol<AdvancedSettingsFragment> create(aol<TabHostFragment> injector, aos<Navigator> navigator, aos<AppLockPreferenceController> preferences) {
        return new AdvancedSettingsInjector(injector, navigator, preferences);
    }
}

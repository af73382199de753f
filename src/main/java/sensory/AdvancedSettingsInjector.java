/*
 * Fills an AdvancedSettingsFragment for Dagger. The TabHostFragment-level injector runs first,
 * then bus and settingsModel are taken from their providers with one get() each per injection.
 * Because the constructor is private, the static create factory is the only way to build one from
 * outside the class.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class AdvancedSettingsInjector implements MembersInjector<AdvancedSettingsFragment> {
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<Bus> navigator;
    private final Provider<AppLockPreferenceController> preferences;

    @Override
    public void injectMembers(AdvancedSettingsFragment advancedSettingsFragment) {
        // A null fragment skips all injection and ends in the NullPointerException below.
        if (advancedSettingsFragment != null) {
            this.injector.injectMembers(advancedSettingsFragment);
            advancedSettingsFragment.bus = this.navigator.get();
            advancedSettingsFragment.settingsModel = this.preferences.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private AdvancedSettingsInjector(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator, Provider<AppLockPreferenceController> preferences) {
        // These asserts check only when assertions are enabled; otherwise a null argument is
        // stored and surfaces as a NullPointerException at injectMembers.
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
        assert preferences != null;
        this.preferences = preferences;
    }

    public static MembersInjector<AdvancedSettingsFragment> create(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator, Provider<AppLockPreferenceController> preferences) {
        return new AdvancedSettingsInjector(injector, navigator, preferences);
    }
}

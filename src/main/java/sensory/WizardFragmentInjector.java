/*
 * Dagger member injection for WizardFragment. The TabHostFragment-level injector runs first, then
 * bus is set from the navigator provider. GetReadyFragmentInjector takes a MembersInjector of
 * WizardFragment, so this class can sit in that chain. A null fragment throws
 * NullPointerException.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class WizardFragmentInjector implements MembersInjector<WizardFragment> {
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<Bus> navigator;

    @Override
    public void injectMembers(WizardFragment wizardFragment) {
        if (wizardFragment != null) {
            this.injector.injectMembers(wizardFragment);
            wizardFragment.bus = this.navigator.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private WizardFragmentInjector(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator) {
        // These asserts only take effect with assertions enabled; otherwise a null argument is
        // kept and fails at injection.
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
    }

    public static MembersInjector<WizardFragment> create(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator) {
        return new WizardFragmentInjector(injector, navigator);
    }
}

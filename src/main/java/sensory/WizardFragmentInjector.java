package sensory;

import com.veldenia.tsapplock.ui.fragments.WizardFragment;

/**
 * Base injector for wizard pages: TabHostFragment members first, then navigator; a null fragment
 * throws.
 */
public final class WizardFragmentInjector implements aol<WizardFragment> {
    private final aol<TabHostFragment> injector;
    private final aos<Navigator> navigator;

    @Override
    public void injectMembers(WizardFragment wizardFragment) {
        if (wizardFragment != null) {
            this.injector.injectMembers(wizardFragment);
            wizardFragment.navigator = this.navigator.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private WizardFragmentInjector(aol<TabHostFragment> injector, aos<Navigator> navigator) {
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
    }

    public static aol<WizardFragment> create(aol<TabHostFragment> injector, aos<Navigator> navigator) {
        return new WizardFragmentInjector(injector, navigator);
    }
}

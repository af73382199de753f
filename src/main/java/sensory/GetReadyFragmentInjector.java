/*
 * Dagger member injection for GetReadyFragment, chained onto the WizardFragment-level injector
 * rather than the TabHostFragment one, so the WizardFragment members are filled before model. Each
 * call takes one GetReadyFragmentModel from the provider. A null fragment throws
 * NullPointerException, and the private constructor leaves create as the only entry point.
 */
package sensory;

import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GetReadyFragmentInjector implements MembersInjector<GetReadyFragment> {
    private final MembersInjector<WizardFragment> injector;
    private final Provider<GetReadyFragmentModel> model;

    @Override
    public void injectMembers(GetReadyFragment getReadyFragment) {
        if (getReadyFragment != null) {
            this.injector.injectMembers(getReadyFragment);
            getReadyFragment.model = this.model.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private GetReadyFragmentInjector(MembersInjector<WizardFragment> injector, Provider<GetReadyFragmentModel> model) {
        assert injector != null;
        this.injector = injector;
        assert model != null;
        this.model = model;
    }

    public static MembersInjector<GetReadyFragment> create(MembersInjector<WizardFragment> injector, Provider<GetReadyFragmentModel> model) {
        return new GetReadyFragmentInjector(injector, model);
    }
}

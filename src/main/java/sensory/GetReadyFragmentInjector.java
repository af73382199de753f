package sensory;

import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;

public final class GetReadyFragmentInjector implements aol<GetReadyFragment> {
    private final aol<WizardFragment> injector;
    private final aos<GetReadyFragmentModel> model;

    /**
     * WizardFragment members go in first, then model; GetReadyFragment.onCreateView reads model
     * right after calling inject.
     */
    @Override
    public void injectMembers(GetReadyFragment getReadyFragment) {
        if (getReadyFragment != null) {
            this.injector.injectMembers(getReadyFragment);
            getReadyFragment.model = this.model.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private GetReadyFragmentInjector(aol<WizardFragment> injector, aos<GetReadyFragmentModel> model) {
        assert injector != null;
        this.injector = injector;
        assert model != null;
        this.model = model;
    }

    public static aol<GetReadyFragment> create(aol<WizardFragment> injector, aos<GetReadyFragmentModel> model) {
        return new GetReadyFragmentInjector(injector, model);
    }
}

/*
 * Dagger member injection for MyLockFragment, layered on the TabHostFragment-level injector, whose
 * members are filled first. Instances come only from create because the constructor is private,
 * and the provider is consulted once per injected fragment.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.MyLockFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class MyLockInjector implements MembersInjector<MyLockFragment> {
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<AppRepository> appRepository;

    /**
     * userStore is filled from the appRepository provider after the TabHostFragment members; a null
     * fragment throws NullPointerException.
     */
    @Override
    public void injectMembers(MyLockFragment myLockFragment) {
        if (myLockFragment != null) {
            this.injector.injectMembers(myLockFragment);
            myLockFragment.userStore = this.appRepository.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private MyLockInjector(MembersInjector<TabHostFragment> injector, Provider<AppRepository> appRepository) {
        // With assertions disabled these checks do nothing, so a null argument is stored and fails
        // only when injectMembers uses it.
        assert injector != null;
        this.injector = injector;
        assert appRepository != null;
        this.appRepository = appRepository;
    }

    public static MembersInjector<MyLockFragment> create(MembersInjector<TabHostFragment> injector, Provider<AppRepository> appRepository) {
        return new MyLockInjector(injector, appRepository);
    }
}

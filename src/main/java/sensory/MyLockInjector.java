package sensory;

import com.veldenia.tsapplock.ui.fragments.MyLockFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class MyLockInjector implements MembersInjector<MyLockFragment> {
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<AppRepository> lockModel;

    /**
     * userStore is filled from the lockModel provider after the TabHostFragment members; a null
     * fragment throws NullPointerException.
     */
    @Override
    public void injectMembers(MyLockFragment myLockFragment) {
        if (myLockFragment != null) {
            this.injector.injectMembers(myLockFragment);
            myLockFragment.userStore = this.lockModel.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private MyLockInjector(MembersInjector<TabHostFragment> injector, Provider<AppRepository> lockModel) {
        assert injector != null;
        this.injector = injector;
        assert lockModel != null;
        this.lockModel = lockModel;
    }

    public static MembersInjector<MyLockFragment> create(MembersInjector<TabHostFragment> injector, Provider<AppRepository> lockModel) {
        return new MyLockInjector(injector, lockModel);
    }
}

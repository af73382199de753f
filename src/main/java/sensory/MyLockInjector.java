package sensory;

import com.veldenia.tsapplock.ui.fragments.MyLockFragment;

public final class MyLockInjector implements aol<MyLockFragment> {
    private final aol<TabHostFragment> injector;
    private final aos<AppRepository> lockModel;

    /**
     * userStore is filled from the lockModel provider after the TabHostFragment members; a null
     * fragment throws NullPointerException.
     */
    @Override
    public void injectMembers(MyLockFragment myLockFragment) {
        if (myLockFragment != null) {
            this.injector.injectMembers(myLockFragment);
            myLockFragment.userStore = this.lockModel.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private MyLockInjector(aol<TabHostFragment> injector, aos<AppRepository> lockModel) {
        assert injector != null;
        this.injector = injector;
        assert lockModel != null;
        this.lockModel = lockModel;
    }

    public static aol<MyLockFragment> create(aol<TabHostFragment> injector, aos<AppRepository> lockModel) {
        return new MyLockInjector(injector, lockModel);
    }
}

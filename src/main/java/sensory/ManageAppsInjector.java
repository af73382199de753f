package sensory;

import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;

import java.util.List;

public final class ManageAppsInjector implements aol<ManageAppsFragment> {
    private final aos<sf<List<AppEntry>>> appsLiveData;
    private final aol<TabHostFragment> injector;
    private final aos<Navigator> navigator;

    /**
     * TabHostFragment members first, then navigator, then appsLoader, which is filled from the
     * appsLiveData provider; a null fragment throws NullPointerException.
     */
    @Override
    public void injectMembers(ManageAppsFragment manageAppsFragment) {
        if (manageAppsFragment != null) {
            this.injector.injectMembers(manageAppsFragment);
            manageAppsFragment.navigator = this.navigator.a();
            manageAppsFragment.appsLoader = this.appsLiveData.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Asserts only run with assertions enabled, so a null provider otherwise fails at injection
     * time.
     */
    private ManageAppsInjector(aol<TabHostFragment> injector, aos<Navigator> navigator, aos<sf<List<AppEntry>>> appsLiveData) {
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
        assert appsLiveData != null;
        this.appsLiveData = appsLiveData;
    }

    public static aol<ManageAppsFragment> create(aol<TabHostFragment> injector, aos<Navigator> navigator, aos<sf<List<AppEntry>>> appsLiveData) {
        return new ManageAppsInjector(injector, navigator, appsLiveData);
    }
}

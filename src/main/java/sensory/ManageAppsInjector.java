/*
 * Dagger member injection for ManageAppsFragment. The TabHostFragment-level injector runs first,
 * then bus comes from the navigator provider and appsLoader from the CachedField provider of the
 * AppEntry list, with one get() each per call. The static create factory is the only way to build
 * one.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;

import java.util.List;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;
import com.byoutline.cachedfield.CachedField;

public final class ManageAppsInjector implements MembersInjector<ManageAppsFragment> {
    private final Provider<CachedField<List<AppEntry>>> appsLiveData;
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<Bus> navigator;

    @Override
    public void injectMembers(ManageAppsFragment manageAppsFragment) {
        // A null fragment gets nothing injected and reaches the NullPointerException below.
        if (manageAppsFragment != null) {
            this.injector.injectMembers(manageAppsFragment);
            manageAppsFragment.bus = this.navigator.get();
            manageAppsFragment.appsLoader = this.appsLiveData.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private ManageAppsInjector(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator, Provider<CachedField<List<AppEntry>>> appsLiveData) {
        // These asserts are checked only with assertions enabled; otherwise a null provider fails
        // at the first injection.
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
        assert appsLiveData != null;
        this.appsLiveData = appsLiveData;
    }

    public static MembersInjector<ManageAppsFragment> create(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator, Provider<CachedField<List<AppEntry>>> appsLiveData) {
        return new ManageAppsInjector(injector, navigator, appsLiveData);
    }
}

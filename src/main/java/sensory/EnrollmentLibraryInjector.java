/*
 * Dagger member injection for EnrollmentLibraryFragment. The TabHostFragment-level injector fills
 * the inherited members first, then bus is taken from the navigator provider with one get() per
 * call. A null fragment throws NullPointerException before anything is injected, and instances
 * come only from the static create factory.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.EnrollmentLibraryFragment;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class EnrollmentLibraryInjector implements MembersInjector<EnrollmentLibraryFragment> {
    private final MembersInjector<TabHostFragment> injector;
    private final Provider<Bus> navigator;

    @Override
    public void injectMembers(EnrollmentLibraryFragment enrollmentLibraryFragment) {
        if (enrollmentLibraryFragment != null) {
            this.injector.injectMembers(enrollmentLibraryFragment);
            enrollmentLibraryFragment.bus = this.navigator.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private EnrollmentLibraryInjector(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator) {
        // These asserts run only when assertions are enabled; without them a null argument fails
        // later, at injection.
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
    }

    public static MembersInjector<EnrollmentLibraryFragment> create(MembersInjector<TabHostFragment> injector, Provider<Bus> navigator) {
        return new EnrollmentLibraryInjector(injector, navigator);
    }
}

package sensory;

import com.veldenia.tsapplock.ui.fragments.EnrollmentLibraryFragment;

public final class EnrollmentLibraryInjector implements aol<EnrollmentLibraryFragment> {
    private final aol<TabHostFragment> injector;
    private final aos<Navigator> navigator;

    @Override
    public void injectMembers(EnrollmentLibraryFragment enrollmentLibraryFragment) {
        if (enrollmentLibraryFragment != null) {
            this.injector.injectMembers(enrollmentLibraryFragment);
            enrollmentLibraryFragment.navigator = this.navigator.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private EnrollmentLibraryInjector(aol<TabHostFragment> injector, aos<Navigator> navigator) {
        assert injector != null;
        this.injector = injector;
        assert navigator != null;
        this.navigator = navigator;
    }

    public static aol<EnrollmentLibraryFragment> create(aol<TabHostFragment> injector, aos<Navigator> navigator) {
        return new EnrollmentLibraryInjector(injector, navigator);
    }
}

/*
 * Dagger member injection for EnrollFragment, chained onto the injector of its BaseRecognitionHost
 * parent, which is typed with MultiEnroller, EnrollmentListener, EnrollmentSession and
 * EnrollParams. The private constructor leaves create as the only entry point, and each
 * injectMembers call asks the provider for exactly one get().
 */
package sensory;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills an EnrollFragment: the BaseRecognitionHost members first, then mediaStore.
 */
public final class EnrollFragmentInjector implements MembersInjector<EnrollFragment> {
    private final Provider<UserMediaStore> mediaStoreProvider;
    private final MembersInjector<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector;

    @Override
    public void injectMembers(EnrollFragment enrollFragment) {
        // The parent injector runs before mediaStore is set; a null fragment skips both and throws
        // below.
        if (enrollFragment != null) {
            this.injector.injectMembers(enrollFragment);
            enrollFragment.mediaStore = this.mediaStoreProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private EnrollFragmentInjector(MembersInjector<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector, Provider<UserMediaStore> mediaStoreProvider) {
        // These asserts only check when assertions are enabled; otherwise a null argument is
        // stored and fails at the first injectMembers.
        assert injector != null;
        this.injector = injector;
        assert mediaStoreProvider != null;
        this.mediaStoreProvider = mediaStoreProvider;
    }

    public static MembersInjector<EnrollFragment> create(MembersInjector<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector, Provider<UserMediaStore> mediaStoreProvider) {
        return new EnrollFragmentInjector(injector, mediaStoreProvider);
    }
}

package sensory;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;

/**
 * Fills an EnrollFragment: the BaseRecognitionHost members first, then mainEnrollImageCopier.
 */
public final class EnrollFragmentInjector implements aol<EnrollFragment> {
    private final aos<UserMediaStore> enrollmentManager;
    private final aol<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector;

    @Override
    public void injectMembers(EnrollFragment enrollFragment) {
        // A null fragment throws NullPointerException before either injector is touched.
        if (enrollFragment != null) {
            this.injector.injectMembers(enrollFragment);
            // Set after the parent injection, so this value wins if the parent also writes the
            // field.
            enrollFragment.mainEnrollImageCopier = this.enrollmentManager.a();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private EnrollFragmentInjector(aol<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector, aos<UserMediaStore> enrollmentManager) {
        // Asserts run only with assertions enabled; otherwise a null is stored and fails at the
        // first injectMembers call.
        assert injector != null;
        this.injector = injector;
        assert enrollmentManager != null;
        this.enrollmentManager = enrollmentManager;
    }

    public static aol<EnrollFragment> create(aol<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> injector, aos<UserMediaStore> enrollmentManager) {
        return new EnrollFragmentInjector(injector, enrollmentManager);
    }
}

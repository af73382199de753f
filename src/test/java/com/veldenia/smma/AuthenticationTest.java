/*
 * Robolectric tests of authentication after enrolment, driven through the SmmaTestData helpers.
 * Every test except the last enrols the default user itself instead of using shared setup. The
 * last test checks that building a recognizer with no enrolments fails. Results are checked
 * through the matched user id and the per-mode authenticity flags and scores.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S3: authentication against the enrolled user, per-mode scores, security level and combination method. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theEnrolledUsersFaceAndVoiceAreRecognisedAtTheHighestLevel() {
        SmmaTestData.enrollDefault(app);
        AuthParams params = new AuthParams(app);
        params.setSecurityLevel(AuthParams.MAX_SECURITY_LEVEL);
        params.setCombinationMethod(2);

        // Input 'A' with the user's voice must pass both modes, and each mode's score must also be
        // above 0.9, not just its flag.
        AuthenticationResult result = SmmaTestData.authenticate(params, 'A', SmmaTestData.USER_VOICE).getAuthenticationResult();

        assertEquals("default", result.getUser().getId());
        for (int mode : new int[]{1, 2}) {
            assertTrue(result.getIsAuthentic(mode));
            assertTrue(result.getScore(mode) > 0.9f);
        }
    }

    @Test
    public void aStrangerIsNotRecognised() {
        SmmaTestData.enrollDefault(app);
        AuthParams params = new AuthParams(app);
        params.setSecurityLevel(AuthParams.MIN_SECURITY_LEVEL);

        AuthenticationResult result = SmmaTestData.authenticate(params, 'B', SmmaTestData.STRANGER_VOICE).getAuthenticationResult();

        // Even at the lowest security level, neither mode accepts the stranger input, and the
        // expected user id is empty.
        assertEquals("", result.getUser().getId());
        assertFalse(result.getIsAuthentic(1));
        assertFalse(result.getIsAuthentic(2));
    }

    @Test
    public void theCombinationMethodDecidesWhetherOneModeSuffices() {
        SmmaTestData.enrollDefault(app);
        AuthParams params = new AuthParams(app);

        // Method 0 accepts the user even though the voice is a stranger's, so one passing mode is
        // enough.
        params.setCombinationMethod(0);
        assertEquals("default", SmmaTestData.authenticate(params, 'A', SmmaTestData.STRANGER_VOICE).getAuthenticationResult().getUser().getId());

        // With the same params object and the same input, method 2 rejects the user. Mode 2 passes
        // and mode 1 fails, so one passing mode is not enough.
        params.setCombinationMethod(2);
        AuthenticationResult both = SmmaTestData.authenticate(params, 'A', SmmaTestData.STRANGER_VOICE).getAuthenticationResult();
        assertEquals("", both.getUser().getId());
        assertTrue(both.getIsAuthentic(2));
        assertFalse(both.getIsAuthentic(1));
    }

    @Test
    public void anAuthenticatorWithoutEnrolmentsReportsNoUsersEnrolled() {
        try {
            // Nothing is enrolled here, so makeRecognizer must throw. fail() raises an
            // AssertionError, which the RuntimeException catch does not swallow.
            new AuthParams(app).makeRecognizer();
            fail();
        } catch (RuntimeException e) {
            assertEquals("no users enrolled", e.getMessage());
        }
    }
}

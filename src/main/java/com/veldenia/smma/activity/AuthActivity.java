package com.veldenia.smma.activity;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.fragment.AuthFragment;
import com.veldenia.smma.model.AuthenticationListener;

/**
 * Activity for Authentication. Your activity must start the AuthActivity via an intent
 * containing an AuthParams in the intent extras with the field name SmmaParams.FIELD_NAME.
 */
public class AuthActivity extends RecognizerActivity<MultiAuthenticator, AuthParams> implements AuthenticationListener {
  /**
   * The fragment is created with this activity's params. Its type decides whether the AuthFragment
   * cast in onExternalAuthenticatorAuthenticated holds.
   */
  @Override
  protected AuthFragment makeRecognizerFragment(AuthParams params) {
    return AuthFragment.newInstance(params);
  }

  /**
   * make the authenticator fail (e.g. go to other sign in)
   */
  protected void abortRecognitionSession() {
    getRecognizerFragment().abortRecognitionSession();
  }

  /**
   * make the authenticator fail on timeout
   */
  protected void timeoutRecognitionSession() {
    getRecognizerFragment().timeoutRecognitionSession();
  }

  /**
   * Marks the session's external authenticator as passed, for example after a sign-in done outside
   * this screen.
   */
  protected void onExternalAuthenticatorAuthenticated() {
    ((AuthFragment) getRecognizerFragment()).onExternalAuthenticatorAuthenticated();
  }
}

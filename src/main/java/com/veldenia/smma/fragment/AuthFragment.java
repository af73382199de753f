/*
 * Runs an authentication session and also acts as the external authenticator handed to that
 * session. When the hosting activity reports a sign-in completed elsewhere, each listener
 * registered through addListener is told of it. The broadcast user id is read from the
 * recognizer's authentication result.
 */
package com.veldenia.smma.fragment;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.AuthenticationResult;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.smma.model.RecognitionSession;

import java.util.Arrays;
import java.util.HashSet;

public class AuthFragment extends RecognizerFragment<MultiAuthenticator, AuthParams> implements AuthenticationListener, ExternalAuthenticator {
  /**
   * A set, so a listener added twice is notified once per event.
   */
  protected HashSet<ExternalAuthenticatorListener> _externalAuthenticatorListeners = new HashSet<>();

  public static AuthFragment newInstance(SmmaParams params) {
    return (AuthFragment) setArguments(new AuthFragment(), params);
  }

  @Override
  protected RecognitionSession makeRecognitionSession(AuthParams params) {
    // Passes itself as the only external authenticator, which lets the session register as its
    // listener.
    return params.makeRecognitionSession(_cameraView, Arrays.asList((ExternalAuthenticator)this));
  }

  @Override
  protected String getBroadcastUserId(MultiAuthenticator recognizer) {
    // The recognizer is null when the session failed to start, so an empty id is broadcast.
    if (recognizer == null) {
      return "";
    }
    AuthenticationResult result = recognizer.getAuthenticationResult();
    return result == null ? "" : result.getUser().getId();
  }

  public void onExternalAuthenticatorAuthenticated() {
    for (ExternalAuthenticatorListener l : _externalAuthenticatorListeners) {
      l.onExternalAuthenticatorAuthenticated(this);
    }
  }

  @Override
  public void addListener(ExternalAuthenticatorListener l) {
    _externalAuthenticatorListeners.add(l);
  }

  @Override
  public void removeListener(ExternalAuthenticatorListener l) {
    _externalAuthenticatorListeners.remove(l);
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }
}

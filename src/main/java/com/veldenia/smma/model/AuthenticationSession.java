package com.veldenia.smma.model;

import android.app.Activity;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.model.state.Paused;
import com.veldenia.smma.model.state.Running;
import com.veldenia.smma.model.state.StartDataProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;

/**
 * @brief Authentication recognition session.
 */
public class AuthenticationSession
    extends RecognitionSession<MultiAuthenticator, AuthenticationListener, AuthenticationSession>
{
  /**
   * When true, pause after a successful recognition.
   */
  protected boolean _pauseAfterRecognition = false;

  /**
   * Filled from the constructor argument, which must not be null, because ArrayList.addAll throws
   * on null.
   */
  protected List<ExternalAuthenticator> _externalAuthenticators =
      new ArrayList<ExternalAuthenticator>();

  /**
   * @param dataProviders        Stream of audio/video data for the recognizer.
   * @param callbackDispatcher   Activity on which the listener callbacks run
   * @param authParams           Authentication parameters
   */
  public
  AuthenticationSession(
      Activity callbackDispatcher,
      AuthParams authParams,
      List<RecognitionDataProvider> dataProviders,
      TimeoutProvider timeoutProvider,
      List<ExternalAuthenticator> externalAuthenticators)
  {
    super(callbackDispatcher, authParams, dataProviders, timeoutProvider);
    _externalAuthenticators.addAll(externalAuthenticators);
  }

  /**
   * @param dataProviders      Stream of audio/video data for the recognizer.
   * @param sessionExecutor     Thread execution context for the session
   * @param backgroundExecutor  Thread execution context for background work
   * @param authParams          Authentication parameters
   */
  public
  AuthenticationSession(
      Activity callbackDispatcher,
      AuthParams authParams,
      List<RecognitionDataProvider> dataProviders,
      TimeoutProvider timeoutProvider,
      Executor sessionExecutor,
      Executor backgroundExecutor,
      List<ExternalAuthenticator> externalAuthenticators)
  {

    super(callbackDispatcher, authParams, dataProviders, timeoutProvider,
        sessionExecutor, backgroundExecutor);
    _externalAuthenticators.addAll(externalAuthenticators);
  }

  /**
   * Control if the session should pause immediately after a match.
   *
   * @param pause If true, pause after a match
   */
  public void
  setPauseAfterRecognition(boolean pause) {
    _pauseAfterRecognition = pause;
  }

  @Override
  public Task<ExitReason>
  running(Task<ExitReason> task, AuthenticationSession recognitionSession) {
    // Authenticating runs on the session executor.
    return task.onSuccessTask(new Authenticating(recognitionSession), getExecutor());
  }

  @Override
  public Task<ExitReason>
  postRunning(Task<ExitReason> task, AuthenticationSession recognitionSession) {
    // The optional pause runs before unregistering, so external authenticators stay registered
    // while paused.
    if (_pauseAfterRecognition) {
      task = task.onSuccessTask(new Paused<MultiAuthenticator, AuthenticationSession>(recognitionSession,
          true), getExecutor());
    }

    // Unregisters from the external authenticators after running and after any pause.
    return task.continueWithTask(new UnlistenToExternalAuthenticators(recognitionSession), getExecutor());
  }

  @Override
  protected RecognitionSessionState<MultiAuthenticator, AuthenticationSession> createStartDataProvidersState()
  {
    return new StartDataProviders<MultiAuthenticator, AuthenticationSession>(getRecognitionSession(),
        _dataProviders, false);
  }

  @Override
  public Task<ExitReason>
  preRunning(Task<ExitReason> task, AuthenticationSession recognitionSession) {
    // Registers with the external authenticators before running, so their results can arrive while
    // running.
    return task.onSuccessTask(new ListenToExternalAuthenticators(recognitionSession), getExecutor());
  }

  /**
   * Registers the session as a listener of every external authenticator.
   */
  public class
  ListenToExternalAuthenticators
      extends RecognitionSessionState<MultiAuthenticator, AuthenticationSession>
  {
    public ListenToExternalAuthenticators(AuthenticationSession recognitionSession) {
      super(recognitionSession);
    }

    protected void entered() {
      // The session itself is the listener, so it is the one notified.
      for (ExternalAuthenticator a : _externalAuthenticators)
        a.addListener(_recognitionSession);

      // Passes the previous exit reason through, so this state does not change the outcome.
      exit(_lastExitReason);
    }
  }

  /**
   * Removes the session as a listener of every external authenticator.
   */
  public class
  UnlistenToExternalAuthenticators
      extends RecognitionSessionState<MultiAuthenticator, AuthenticationSession>
  {
    public UnlistenToExternalAuthenticators(AuthenticationSession recognitionSession) {
      super(recognitionSession);
    }

    protected void entered() {
      for (ExternalAuthenticator a : _externalAuthenticators)
        a.removeListener(_recognitionSession);

      exit(_lastExitReason);
    }
  }

  /**
   * Running state that completes once a user has been authenticated.
   */
  public class Authenticating extends Running<MultiAuthenticator, AuthenticationSession> {
    public
    Authenticating(AuthenticationSession session) {
      super(session);
    }

    @Override
    protected void
    onRecognitionDataReceived(int mode) {
      // A non-empty user id in the authentication result means a user was recognized.
      if (!_recognitionSession.getRecognizer().getAuthenticationResult().getUser().getId().isEmpty()) {
        authenticated();
      }
    }

    @Override
    public void
    onExternalAuthenticatorAuthenticated(ExternalAuthenticator authenticator) {
      // An outside authentication (PIN or pattern) completes the session too.
      authenticated();
    }

    /**
     * Exits the running state on the session executor once a user is recognized
     */
    protected void
    authenticated() {
      // The exit is posted to the session executor instead of running on the data-callback thread.
      _recognitionSession.getExecutor().execute(new Runnable() {
        public void
        run() {
          exit(ExitReason.Completed);
        }
      });
    }
  }


}

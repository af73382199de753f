/*
 * Holds the session while it is paused and ignores incoming recognition data. On entry an abort
 * passes straight through. Without auto-advance, or after a timeout, the state calls paused() and
 * waits; with auto-advance any other reason passes on at once. unPause resumes with the stored
 * reason, an external authenticator completes the session, and an abort exits with Aborted.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * A session that has been paused.
 */
public class Paused<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    protected boolean _autoAdvance;

    public Paused(C recognitionSession,
                  boolean autoAdvance) {
        super(recognitionSession);
        _autoAdvance = autoAdvance;
    }

    @Override
    public void entered() {
        if (_lastExitReason == RecognitionSession.ExitReason.Aborted) {
            exit(_lastExitReason);
        } else if (!_autoAdvance || _lastExitReason == RecognitionSession.ExitReason.TimedOut) {
            _recognitionSession.paused();
        } else {
            exit(_lastExitReason);
        }
    }

    /**
     * Ignore incoming data until un-paused.
     */
    @Override
    public void onRecognitionData(byte[] buffer, int mode) {
    }

    @Override
    public void abortAuthentication() {
        _logger.debug("Aborted");
        exit(RecognitionSession.ExitReason.Aborted);
    }

    @Override
    public void onExternalAuthenticatorAuthenticated(ExternalAuthenticator externalAuthenticator) {
        exit(RecognitionSession.ExitReason.Completed);
    }

    @Override
    public void unPause() {
        exit(_lastExitReason);
    }
}

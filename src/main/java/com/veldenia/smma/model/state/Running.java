/*
 * Active recognition state. On entry it reports running to the session and starts the timeout
 * provider with the session as listener; on exit it removes that listener and stops the provider.
 * Each data buffer goes to the recognizer with the current time. The matching face or voice state
 * is then read and delivered to the session through its executor, and a subclass hook is called. A
 * timeout exits with TimedOut and an abort with Aborted.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * Start actually processing input
 */
public class Running<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    protected boolean _startedTimeout;

    public Running(C recognitionSession) {
        super(recognitionSession);
        _startedTimeout = false;
    }

    @Override
    protected void entered() {
        // After an abort the timeout is never started, and _startedTimeout stays false, so exited
        // leaves the provider alone.
        if (_lastExitReason == RecognitionSession.ExitReason.Aborted) {
            exit(_lastExitReason);
        } else {
            _recognitionSession.running();
            _startedTimeout = true;
            _recognitionSession.getTimeoutProvider().addListener(_recognitionSession);
            _recognitionSession.getTimeoutProvider().start();
        }
    }

    @Override
    protected void exited() {
        if (_startedTimeout) {
            _recognitionSession.getTimeoutProvider().removeListener(_recognitionSession);
            _recognitionSession.getTimeoutProvider().stop();
        }
    }

    /**
     * Declared final, so subclasses react through onRecognitionDataReceived and the processing
     * order stays as written.
     */
    @Override
    public final void onRecognitionData(byte[] buffer, int dataType) {
        _recognitionSession.getRecognizer().processData(dataType, System.currentTimeMillis(), buffer);
        stateUpdated(dataType);
        onRecognitionDataReceived(dataType);
    }

    /**
     * Authentication timed out.
     */
    @Override
    public void onTimeoutExpired() {
        _logger.debug("Timed out");
        exit(RecognitionSession.ExitReason.TimedOut);
    }

    /**
     * User called abort.
     */
    @Override
    public void abortAuthentication() {
        _logger.debug("Aborted");
        exit(RecognitionSession.ExitReason.Aborted);
    }

    /**
     * Override to implement derived class behavior.
     * @param dataType mode of the data received
     */
    protected void onRecognitionDataReceived(int dataType) {
    }

    /**
     * The recognizer state is read on the calling thread right after processData, and only the
     * notification goes to the session executor. Mode 2 reports face state, mode 1 reports voice
     * state, and other modes report nothing.
     */
    protected void stateUpdated(int dataType) {
        final MultiRecognizer recognizer = _recognitionSession.getRecognizer();
        if (dataType == 2) {
            final FaceRecognizerState faceState = recognizer.getFaceRecognizerState();
            _recognitionSession.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    _recognitionSession.faceStateUpdated(faceState);
                }
            });
        } else if (dataType == 1) {
            final VoiceRecognizerState voiceState = recognizer.getVoiceRecognizerState();
            _recognitionSession.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    _recognitionSession.voiceStateUpdated(voiceState);
                }
            });
        }
    }
}

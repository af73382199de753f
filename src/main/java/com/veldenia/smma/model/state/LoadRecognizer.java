package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Load the recognizer instance.
 */
public class LoadRecognizer<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    // Read by the background load task, so this needs to be an atomic
    AtomicBoolean _aborted = new AtomicBoolean(false);
    
    /**
     * Loading runs off the calling thread, on the session's background executor.
     */
    public LoadRecognizer(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        // With any earlier exit reason, nothing is loaded and the state exits with that reason.
        if (_lastExitReason == RecognitionSession.ExitReason.None) {
            _recognitionSession.getBackgroundExecutor().execute(new Runnable() {
                @Override public void run() {
                    try {
                        // The recognizer is stored even if an abort arrived during the load.
                        _recognitionSession.setRecognizer(_recognitionSession.getParams().makeRecognizer());
                        // After an abort this state has already exited, so skip a second exit.
                        if (!_aborted.get()) {
                            exit(_lastExitReason);
                        }
                    } catch (Exception e) {
                        // A failed load exits with the exception, so the session ends.
                        exit(e);
                    }
                }
            });
        } else {
            exit(_lastExitReason);
        }
    }

    @Override
    public void abortAuthentication() {
        _logger.warn("Aborted");
        _aborted.set(true);
        exit(RecognitionSession.ExitReason.Aborted);
    }

    @Override
    public boolean isForeground() {
        return false;
    }
}

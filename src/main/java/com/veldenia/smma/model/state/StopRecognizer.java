/*
 * Stops the recognizer only if the session has one and it reports being started, so this step also
 * works when loading never set a recognizer. It then passes the received reason on.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * Stop the recognizer if it has been started.
 */
public class StopRecognizer<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    public StopRecognizer(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        MultiRecognizer recognizer = _recognitionSession.getRecognizer();
        if (recognizer != null && recognizer.isStarted()) {
            recognizer.stop();
        }
        exit(_lastExitReason);
    }
}

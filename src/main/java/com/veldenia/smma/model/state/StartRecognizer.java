/*
 * Configures and starts the recognizer only when no earlier state has set an exit reason. It gives
 * the recognizer each session provider's data descriptor under that provider's mode, then starts
 * it. In every case it exits with the reason it received.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * Tell the recognizer to start processing for the appropriate modes.
 */
public class StartRecognizer<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    public StartRecognizer(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        if (_lastExitReason == RecognitionSession.ExitReason.None) {
            MultiRecognizer recognizer = _recognitionSession.getRecognizer();
            for (RecognitionDataProvider provider : _recognitionSession.getDataProviders()) {
                recognizer.setModeDescriptor(provider.getMode(), provider.getDataDescriptor());
            }
            recognizer.start();
        }
        exit(_lastExitReason);
    }
}

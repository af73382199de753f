/*
 * Pass-through state: on entry it immediately exits with the reason it received, so the session
 * moves on without touching the recognizer.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * Passes straight through with the last exit reason.
 */
public class ResetRecognizerModes<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    public ResetRecognizerModes(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        exit(_lastExitReason);
    }
}

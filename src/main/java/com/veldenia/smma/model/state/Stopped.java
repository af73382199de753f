/*
 * Final step of shutting a session down. It hands recognitionFinished, carrying the last exit
 * reason, to the session executor, then exits with that same reason.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

/**
 * Stop complete.
 */
public class Stopped<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    public Stopped(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    protected void entered() {
        _recognitionSession.getExecutor().execute(new Runnable() {
            @Override public void run() {
                _recognitionSession.recognitionFinished(_lastExitReason);
            }
        });

        exit(_lastExitReason);
    }
}

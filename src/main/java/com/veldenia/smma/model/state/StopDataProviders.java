/*
 * Detaches the session from each of this state's providers and stops them, then exits. A failure
 * in one provider is logged and the loop goes on, so every provider is still tried. If any failed,
 * the state exits with the last caught exception instead of the received reason.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

import java.util.List;

/**
 * Tell the data providers to stop emitting data.
 */
public class StopDataProviders<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    public StopDataProviders(C recognitionSession, List<RecognitionDataProvider> providers) {
        super(recognitionSession, providers);
    }

    @Override
    public void entered() {
        Exception toRethrow = null;
        for (RecognitionDataProvider provider : _dataProviders) {
            try {
                _logger.debug("Stopping " + provider.getClass().getSimpleName());
                provider.removeDataListener(_recognitionSession);
                provider.stop();
            } catch (Exception e) {
                _logger.error("{}", e);
                toRethrow = e;
            }
        }
        if (toRethrow != null) {
            exit(toRethrow);
        } else {
            exit(_lastExitReason);
        }
    }
}

/*
 * Registers the session as data listener on each of this state's providers, starts them, and exits
 * at once with the reason it received. While active it also handles a provider becoming
 * unavailable. It tells the session which mode was lost and, unless errorOnDataProviderUnavailable
 * was set to false, records an error code and exits with Error.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;
import com.veldenia.smma.model.SmmaErrorCode;

import java.util.List;

/**
 * Tell the data providers to start emitting data.
 */
public class StartDataProviders<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>> extends RecognitionSessionState<T, C> {
    private boolean _errorOnDataProviderUnavailable;

    public StartDataProviders(C recognitionSession,
                              List<RecognitionDataProvider> providers) {
        // By default an unavailable provider is treated as an error.
        this(recognitionSession, providers, true);
    }

    public StartDataProviders(C recognitionSession,
                              List<RecognitionDataProvider> providers,
                              boolean errorOnDataProviderUnavailable) {
        super(recognitionSession, providers);
        _errorOnDataProviderUnavailable = errorOnDataProviderUnavailable;
    }

    @Override
    public void entered() {
        for (RecognitionDataProvider provider : _dataProviders) {
            provider.addDataListener(_recognitionSession);
            provider.start();
        }
        exit(_lastExitReason);
    }

    @Override
    public void onDataProviderUnavailable(RecognitionDataProvider provider) {
        boolean isVoice = provider.getMode() == 1;
        boolean isFace = provider.getMode() == 2;
        if (isFace) {
            _recognitionSession.faceUnavailable();
        } else if (isVoice) {
            _recognitionSession.voiceUnavailable();
        }
        if (_errorOnDataProviderUnavailable) {
            // Mode 2 maps to CAMERA_FAILED. Every other mode, including one that is neither 1 nor
            // 2, maps to AUDIO_FAILED.
            _recognitionSession.setErrorCode(isFace ? SmmaErrorCode.CAMERA_FAILED : SmmaErrorCode.AUDIO_FAILED);
            _logger.error("{} exiting", _recognitionSession.getErrorCode());
            exit(RecognitionSession.ExitReason.Error);
        }
    }
}

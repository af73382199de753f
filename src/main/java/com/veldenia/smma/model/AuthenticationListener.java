package com.veldenia.smma.model;

import com.veldenia.smma.MultiAuthenticator;

/**
 * @brief Listener interface for authentication sessions
 */
public interface AuthenticationListener
    extends RecognitionSession.RecognitionSessionListener<MultiAuthenticator>
{
}

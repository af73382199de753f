/*
 * Error codes stored on the session when a data provider reports failure.
 */
package com.veldenia.smma.model;

public enum SmmaErrorCode
{
    CAMERA_FAILED,
    AUDIO_FAILED,
    OTHER
}

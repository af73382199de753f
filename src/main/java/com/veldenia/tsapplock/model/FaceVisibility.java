package com.veldenia.tsapplock.model;

/**
 * User face visibility.
 */
public enum FaceVisibility {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinals.
     */
    NORMAL,

    MASK,

    CROSS;
}

/*
 * Abstract read-only view of three advanced settings; AutoValue_AdvancedSettings supplies the
 * null-checked, value-compared implementation.
 */
package sensory;

import com.veldenia.tsapplock.model.FaceVisibility;

/**
 * Immutable holder of the advanced settings.
 */
public abstract class AdvancedSettings {

    public abstract boolean isUploadImagesAndAudio();

    public abstract boolean isLivenessDetectionActive();

    public abstract FaceVisibility getFaceVisibility();

}

/*
 * Value implementation of AdvancedSettings. The constructor rejects a null face visibility, so
 * equals and hashCode can dereference it without checks. Equality accepts any AdvancedSettings and
 * compares through its getters rather than its fields.
 */
package sensory;

import com.veldenia.tsapplock.model.FaceVisibility;

public final class AutoValue_AdvancedSettings extends AdvancedSettings {

  private final com.veldenia.tsapplock.model.FaceVisibility faceVisibility;
  private final boolean uploadImagesAndAudio;
  private final boolean livenessDetectionActive;

  public AutoValue_AdvancedSettings(
      com.veldenia.tsapplock.model.FaceVisibility faceVisibility,
      boolean uploadImagesAndAudio,
      boolean livenessDetectionActive) {
    // Refusing null here is what lets equals and hashCode call faceVisibility's methods directly.
    if (faceVisibility == null) {
      throw new NullPointerException("Null faceVisibility");
    }
    this.faceVisibility = faceVisibility;
    this.uploadImagesAndAudio = uploadImagesAndAudio;
    this.livenessDetectionActive = livenessDetectionActive;
  }

  @Override
  public com.veldenia.tsapplock.model.FaceVisibility getFaceVisibility() {
    return faceVisibility;
  }

  @Override
  public boolean isUploadImagesAndAudio() {
    return uploadImagesAndAudio;
  }

  @Override
  public boolean isLivenessDetectionActive() {
    return livenessDetectionActive;
  }

  @Override
  public String toString() {
    return "AdvancedSettingsPrefs{"
        + "faceVisibility=" + faceVisibility + ", "
        + "uploadImagesAndAudio=" + uploadImagesAndAudio + ", "
        + "livenessDetectionActive=" + livenessDetectionActive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AdvancedSettings subclass can compare equal, since the other side is read only through
    // its getters.
    if (o instanceof AdvancedSettings) {
      AdvancedSettings that = (AdvancedSettings) o;
      return (this.faceVisibility.equals(that.getFaceVisibility()))
           && (this.uploadImagesAndAudio == that.isUploadImagesAndAudio())
           && (this.livenessDetectionActive == that.isLivenessDetectionActive());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with booleans giving
    // 1231 for true and 1237 for false as Boolean.hashCode does; equal settings therefore always
    // hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.faceVisibility.hashCode();
    h *= 1000003;
    h ^= this.uploadImagesAndAudio ? 1231 : 1237;
    h *= 1000003;
    h ^= this.livenessDetectionActive ? 1231 : 1237;
    return h;
  }

}

package com.veldenia.smma;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.model.AuthenticationSession;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * The parameters for authentication using the SMMA library.
 */
public class AuthParams extends SmmaParams<MultiAuthenticator> {

  /**
   * The default security level for authentication.
   */
  public static final int DEFAULT_SECURITY_LEVEL = 2;

  /**
   * The minimum security level.
   */
  public static final int MIN_SECURITY_LEVEL = 0;

  /**
   * The maximum security level.
   */
  public static final int MAX_SECURITY_LEVEL = 4;

  /**
   * The default broadcast name.
   */
  public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.auth";

  /**
   * The security level for authentication.
   */
  protected int securityLevel = DEFAULT_SECURITY_LEVEL;

  /**
   * The combination method for authentication.
   */
  protected int combinationMethod = 0;

  /**
   * Whether liveness should be used for face recognition.
   */
  protected boolean liveness = false;

  /**
   * Creates a new AuthParams with the specified context.
   *
   * @param context the context
   */
  public AuthParams(Context context) {
    super(context);
    // Authentication defaults: a 7000 ms timeout and audio quality level 0. EnrollParams uses
    // 30000 ms and level 3 instead.
    timeoutMS = 7000;
    audioQualityLevel = 0;
    broadcastName = DEFAULT_BROADCAST_NAME;
  }

  /**
   * Creates a new AuthParams from the parcel.
   *
   * @param in the parcel
   */
  protected AuthParams(Parcel in) {
    super(in);
    // The read order must match writeToParcel: the superclass fields, then securityLevel,
    // combinationMethod, and liveness as an int.
    securityLevel = in.readInt();
    combinationMethod = in.readInt();
    // Any stored value other than 1 reads as false.
    liveness = in.readInt() == 1;
  }

  /**
   * Gets the security level for authentication.
   *
   * @return the security level
   */
  public int getSecurityLevel() {
    return securityLevel;
  }

  /**
   * Sets the security level for authentication.
   *
   * @param securityLevel the security level
   */
  public void setSecurityLevel(int securityLevel) {
    this.securityLevel = securityLevel;
  }

  /**
   * Gets the combination method for authentication.
   *
   * @return the combination method
   */
  public int getCombinationMethod() {
    return combinationMethod;
  }

  /**
   * Sets the combination method for authentication.
   *
   * @param method the combination method
   */
  public void setCombinationMethod(int method) {
    combinationMethod = method;
  }

  /**
   * Gets whether liveness should be used for face recognition.
   *
   * @return whether liveness should be used
   */
  public boolean getLiveness() {
    return liveness;
  }

  /**
   * Sets whether liveness should be used for face recognition.
   *
   * @param liveness whether liveness should be used
   */
  public void setLiveness(boolean liveness) {
    this.liveness = liveness;
  }

  /**
   * Make a new MultiAuthenticator from the params.
   *
   * @return gets a newly created MultiAuthenticator
   */
  @Override
  public MultiAuthenticator makeRecognizer() {
    MultiAuthenticator multiAuthenticator = new MultiAuthenticator();

    String[] modelAssetsDir = getModelAssetsForModes();
    // enrollDir and logDir must be set, since toString is called on both.
    multiAuthenticator.load(modelAssetsDir, enrollDir.toString(), logDir.toString());

    multiAuthenticator.setSecurityLevel(securityLevel);
    multiAuthenticator.setCombinationMethod(combinationMethod);

    // mode 2 is face, mode 1 is voice
    if (usesMode(2)) {
      // Liveness is only pushed when face mode is in use, and the audio quality level only when
      // voice mode is.
      multiAuthenticator.getFaceRecognizerState().setUseLiveness(liveness);
    }
    if (usesMode(1)) {
      multiAuthenticator.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
    }

    return multiAuthenticator;
  }

  /**
   * Make a new AuthenticationSession from the params.
   *
   * @param preview            the camera preview
   * @param externalAuthenticators any external authenticators to add to the recognition session
   * @return gets a newly created AuthenticationSession
   */
  public AuthenticationSession makeRecognitionSession(CameraPreview preview, List<ExternalAuthenticator> externalAuthenticators) {
    // preview must be non-null, because its context and activity are both read. Providers are
    // added face first, then voice.
    List<RecognitionDataProvider> dataProviders = new ArrayList<>();
    if (usesMode(2)) {
      dataProviders.add(makeImageDataProvider(preview.getContext(), preview));
    }
    if (usesMode(1)) {
      dataProviders.add(makeAudioDataProvider());
    }
    return new AuthenticationSession(ContextUtils.getActivity(preview), this,
        dataProviders, makeTimeoutProvider(timeoutMS),
        makeForegroundExecutor(), makeBackgroundExecutor(), externalAuthenticators);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // Keep this order in step with the Parcel constructor. liveness is written as 1 or 0.
    out.writeInt(securityLevel);
    out.writeInt(combinationMethod);
    out.writeInt(liveness ? 1 : 0);
  }


  /**
   * Creates an AuthParams from the parcel.
   */
  public static final Parcelable.Creator<AuthParams> CREATOR = new Parcelable.Creator<AuthParams>() {
    public AuthParams createFromParcel(Parcel in) {
      return new AuthParams(in);
    }

    public AuthParams[] newArray(int size) {
      return new AuthParams[size];
    }
  };

  /**
   * {@inheritDoc}
   */
  @SneakyThrows
  @Override
  public JSONObject toJSON() {
    JSONObject params = super.toJSON();
    params.put("securityLevel", securityLevel);
    // Stored by name, not number. fromJSON turns it back with combinationMethodFromString.
    params.put("combinationMethod", smma.combinationMethodToString(combinationMethod));
    params.put("liveness", liveness);
    return params;
  }

  /**
   * {@inheritDoc}
   */
  @SneakyThrows
  @Override
  public void fromJSON(JSONObject params) {
    super.fromJSON(params);
    // Absent keys keep their current values, so a partial object only overrides the fields it
    // contains.
    if (params.has("securityLevel")) {
      securityLevel = params.getInt("securityLevel");
    }
    if (params.has("combinationMethod")) {
      combinationMethod = smma.combinationMethodFromString(params.getString(
          "combinationMethod"));
    }
    if (params.has("liveness")) {
      liveness = params.getBoolean("liveness");
    }
  }

}

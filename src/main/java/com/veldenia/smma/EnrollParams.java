package com.veldenia.smma;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.RecognitionDataProvider;
import com.veldenia.smma.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Parameters for enrolling users with the SMMA library.
 */
public class EnrollParams extends SmmaParams<MultiEnroller> {

  /**
   * The default broadcast name.
   */
  public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.enroll";

  /**
   * The user who will be enrolled by this session.
   */
  protected String userId;

  /**
   * Creates a new EnrollParams with the specified context.
   * @param context the context
   */
  public EnrollParams(final Context context) {
    super(context);
    // Enrollment defaults: a 30000 ms timeout and audio quality level 3.
    timeoutMS = 30000;
    audioQualityLevel = 3;
    broadcastName = DEFAULT_BROADCAST_NAME;
  }

  /**
   * Gets the userId for enrollment.
   * @return the userId
   */
  public String getUserId() {
    return userId;
  }

  /**
   * Sets the userId for enrollment.
   * @param userId the userId
   */
  public void setUserId(final String userId) {
    this.userId = userId;
  }

  /**
   * Make a new MultiEnroller from the params.
   * @return gets a newly created MultiEnroller
   */
  @Override
  public MultiEnroller makeRecognizer() {
    final MultiEnroller multiEnroller = new MultiEnroller();
    final String[] modelAssetsDir = getModelAssetsForModes();
    multiEnroller.load(modelAssetsDir, enrollDir.toString(), logDir.toString());
    // With no userId, no current user is set on the enroller.
    if (userId != null) {
      multiEnroller.setCurrUser(multiEnroller.getUser(userId));
    }
    // mode 2 is face, mode 1 is voice
    if (usesMode(2)) {
      // Liveness is always off during enrollment, whatever the caller sets elsewhere.
      multiEnroller.getFaceRecognizerState().setUseLiveness(false);
    }
    if (usesMode(1)) {
      multiEnroller.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
    }
    return multiEnroller;
  }

  /**
   * Make a new EnrollmentSession from the params.
   * @param preview the camera preview
   * @return gets a newly created EnrollmentSession
   */
  public EnrollmentSession makeRecognitionSession(final CameraPreview preview) {
    final List<RecognitionDataProvider> dataProviders = new ArrayList<>();
    if (usesMode(2)) {
      dataProviders.add(makeImageDataProvider(preview.getContext(), preview));
    }
    if (usesMode(1)) {
      dataProviders.add(makeAudioDataProvider());
    }
    // Unlike authentication, no external authenticators are passed to the session.
    return new EnrollmentSession(ContextUtils.getActivity(preview), this,
        dataProviders, makeTimeoutProvider(timeoutMS),
        makeForegroundExecutor(), makeBackgroundExecutor());
  }

  /**
   * Creates a new EnrollParams from the specified parcel.
   * @param in the parcel
   */
  protected EnrollParams(final Parcel in) {
    super(in);
    // Must be read after the superclass fields, matching writeToParcel.
    userId = in.readString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    super.writeToParcel(out, flags);
    // Written last, after the superclass fields. May be null.
    out.writeString(userId);
  }


  /**
   * Creates an EnrollParams from the parcel.
   */
  public static final Parcelable.Creator<EnrollParams> CREATOR = new Parcelable.Creator<EnrollParams>() {
    public EnrollParams createFromParcel(Parcel in) {
      return new EnrollParams(in);
    }

    public EnrollParams[] newArray(int size) {
      return new EnrollParams[size];
    }
  };

  /**
   * {@inheritDoc}
   */
  @SneakyThrows
  @Override
  public JSONObject toJSON() {
    JSONObject params = super.toJSON();
    // JSONObject.put with a null value removes the key, so a null userId is left out. fromJSON
    // then keeps whatever userId was already set.
    params.put("userId", userId);
    return params;
  }

  /**
   * {@inheritDoc}
   */
  @SneakyThrows
  @Override
  public void fromJSON(JSONObject params) {
    super.fromJSON(params);
    // A missing key leaves the current userId unchanged.
    if (params.has("userId")) {
      userId = params.getString("userId");
    }
  }

}

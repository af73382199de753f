/*
 * Adds a start step to enrollment: the session is built to pause before recognizing, and the
 * layout shows mode-specific instructions with a start button. The button is enabled once the
 * session reports paused, and disabled again if face or voice becomes unavailable. Tapping it
 * hides the instructions, shows the feedback view and unpauses the session.
 */
package com.veldenia.smma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.vvutils.R;

public class EnrollmentWizardFragment extends EnrollmentFragment {
  protected boolean _userStarted;

  public static EnrollmentWizardFragment newInstance(SmmaParams params) {
    return (EnrollmentWizardFragment) setArguments(new EnrollmentWizardFragment(), params);
  }

  @Override
  protected RecognitionSession makeRecognitionSession(EnrollParams params) {
    // The cast relies on the enrollment parameters producing an EnrollmentSession.
    EnrollmentSession s = (EnrollmentSession) super.makeRecognitionSession(params);
    s.setPauseBeforeRecognition(true);
    return s;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_enrollment_wizard, container, false);
    ((TextView) v.findViewById(R.id.instructions)).setText(getInstructions(getParams()));
    // Stays disabled until the session pauses, so a tap cannot unpause a session that has not yet
    // reached its pause.
    v.findViewById(R.id.start_btn).setEnabled(false);
    ((Button) v.findViewById(R.id.start_btn)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        _userStarted = true;
        setInstructionsVisible(false);
        _recognitionSession.unPause();
      }
    });
    return v;
  }

  @Override
  public void startRecognitionSession() {
    _userStarted = false;
    // The instructions return on every resume, because the base fragment starts a new session in
    // onResume.
    setInstructionsVisible(true);
    super.startRecognitionSession();
  }

  @Override
  public void onRecognitionSessionPaused() {
    super.onRecognitionSessionPaused();
    // Reached when the session stops at the pause requested in makeRecognitionSession.
    getView().findViewById(R.id.start_btn).setEnabled(true);
  }

  protected void setInstructionsVisible(boolean isVisible) {
    View v = getView();
    // Instructions and feedback view are shown alternately, never both at once.
    v.findViewById(R.id.instructions_layout).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    v.findViewById(R.id.av_feedback).setVisibility(isVisible ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onFaceUnavailable() {
    super.onFaceUnavailable();
    getView().findViewById(R.id.start_btn).setEnabled(false);
  }

  @Override
  public void onVoiceUnavailable() {
    super.onVoiceUnavailable();
    getView().findViewById(R.id.start_btn).setEnabled(false);
  }

  protected static int getInstructions(SmmaParams params) {
    int instructionsId;
    // Mode 1 selects the voice text, 2 the face text, and any other value the combined text.
    switch (params.getModes()) {
      case 1:
        instructionsId = R.string.enroll_voice_instructions;
        break;
      case 2:
        instructionsId = R.string.enroll_face_instructions;
        break;
      default:
        instructionsId = R.string.enroll_combo_instructions;
    }
    return instructionsId;
  }
}

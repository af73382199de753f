/*
 * Drives the on-screen guidance for an enrollment session. Starting a session resets a handler and
 * the count of voice endpoints seen. Once the session is running, mode 3 shows the first voice
 * prompt, and mode 2 starts a repeating cycle of face-only prompts. Each change in the endpoint
 * count posts an alternating voice prompt. Saving hides the camera and feedback views behind a
 * progress dialog. When the session finishes, pending posts are cancelled and the dialog is
 * dismissed.
 */
package com.veldenia.smma.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.vvutils.R;

public class EnrollmentFragment extends RecognizerFragment<MultiEnroller, EnrollParams> implements EnrollmentListener {
  /**
   * Delay before every voice prompt after the first one.
   */
  static final int ENROLL_PROMPT_DELAY_MS = 500;
  Handler _handler;
  /**
   * Last endpoint count seen, so a prompt is posted only when a voice state brings a different
   * count.
   */
  long _numEndpoints;
  ProgressDialog _dlg;
  /**
   * Set while saving, so updateInstructions posts no further prompts.
   */
  boolean _saving;

  public static EnrollmentFragment newInstance(SmmaParams params) {
    return (EnrollmentFragment) setArguments(new EnrollmentFragment(), params);
  }

  @Override
  protected RecognitionSession makeRecognitionSession(EnrollParams params) {
    return params.makeRecognitionSession(_cameraView);
  }

  @Override
  public void startRecognitionSession() {
    // Created before super starts the session, because the running and voice-state callbacks post
    // to it.
    _handler = new Handler();
    _numEndpoints = 0;
    super.startRecognitionSession();
  }

  @Override
  public void onRecognitionSessionRunning(MultiEnroller recognizer) {
    super.onRecognitionSessionRunning(recognizer);
    EnrollParams p = getParams();
    // For other mode values, only the prompt shown by the superclass appears.
    if (p.getModes() == 3) {
      updateInstructions(_numEndpoints, null);
    }
    else if (p.getModes() == 2) {
      startFaceInstructionsTimer();
    }
  }

  @Override
  public void onRecognitionSessionFinished(RecognitionSession.ExitReason reason, MultiEnroller recognizer) {
    super.onRecognitionSessionFinished(reason, recognizer);
    _feedbackView.showPrompt("", "");
    _saving = false;
    // Removing all callbacks stops both a delayed voice prompt and the face-prompt runnable that
    // reposts itself every 2500 ms.
    _handler.removeCallbacksAndMessages(null);
    if (_dlg != null) {
      _dlg.dismiss();
      _dlg = null;
    }
  }

  @Override
  protected String getBroadcastUserId(MultiEnroller recognizer) {
    return getParams().getUserId();
  }

  @Override
  public void onSavingEnrollment(EnrollmentSession session) {
    _saving = true;
    _feedbackView.showPrompt("", "");
    _feedbackView.setEnergyLevel(0);
    _cameraView.setVisibility(View.INVISIBLE);
    _feedbackView.setVisibility(View.INVISIBLE);
    // Indeterminate dialog, kept in _dlg so the finish step can dismiss it.
    _dlg = ProgressDialog.show(getActivity(), getString(R.string.enroller_activity_title), getString(R.string.enroll_saving_msg), true);
  }

  @Override
  public void onVoiceStateUpdated(VoiceRecognizerState s) {
    super.onVoiceStateUpdated(s);

    long numEndpoints = s.getNumEndpoints();
    if (numEndpoints != _numEndpoints) {
      _numEndpoints = numEndpoints;
      updateInstructions(_numEndpoints, s);
    }
  }

  protected void updateInstructions(final long numEndpoints, final VoiceRecognizerState s) {
    // The prompt is only cleared when saving, when the activity is finishing, or when the voice
    // recognizer reports done. s is null on the call from onRecognitionSessionRunning.
    if (_saving || getActivity() != null && getActivity().isFinishing() || s != null && s.isDone()) {
      _feedbackView.showPrompt("", "");
    }
    else {
      _feedbackView.showPrompt("", "");
      _handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Even counts show prompt 01 and odd counts prompt 02. So 0 endpoints shows 01 at once,
          // 1 shows 02 after 500 ms, and 2 shows 01 again.
          String msg = String.format(getString((numEndpoints % 2 == 0 ? R.string.voice_enrolling_prompt_01 : R.string.voice_enrolling_prompt_02)), _voicePrompt);
          _feedbackView.showPrompt(msg, "");
        }
      }, numEndpoints == 0 ? 0 : ENROLL_PROMPT_DELAY_MS);
    }
  }


  private void startFaceInstructionsTimer() {
    _handler.post(new Runnable() {
      // The counter lives in the runnable, so it restarts at zero each time the cycle is started.
      int _numIterations = 0;

      @Override
      public void run() {
        _numIterations++;
        updateFaceOnlyInstructions(_numIterations);

        // Reposts itself every 2500 ms until the handler's callbacks are removed.
        _handler.postDelayed(this, 2500);
      }
    });
  }

  private void updateFaceOnlyInstructions(int numIterations) {
    String msg;
    // Iterations 1 to 4 show commands 1 to 4. From the fifth onward, the default command repeats
    // every 2500 ms.
    switch (numIterations) {
      case 1:
        msg = getString(R.string.face_only_enroll_command_1);
        break;
      case 2:
        msg = getString(R.string.face_only_enroll_command_2);
        break;
      case 3:
        msg = getString(R.string.face_only_enroll_command_3);
        break;
      case 4:
        msg = getString(R.string.face_only_enroll_command_4);
        break;
      default:
        msg = getString(R.string.face_only_enroll_command_default);
    }
    _feedbackView.showPrompt(msg, "");
  }
}

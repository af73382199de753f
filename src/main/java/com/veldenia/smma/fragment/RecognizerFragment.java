/*
 * Base for the recognition screens. It owns one session per resume, wires its views and listeners,
 * and turns the session's end into a local broadcast. Parameters travel in the fragment arguments
 * under the shared field name. onResume finds the views, applies the parameter colors, builds the
 * session through the subclass, registers listeners and starts it, and onPause aborts it. Face and
 * voice state updates are forwarded to the feedback view.
 */
package com.veldenia.smma.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.video.GradientCameraPreview;
import com.veldenia.vvlock.ui.widget.AVFeedbackVVlock;
import com.veldenia.vvutils.R;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RecognizerFragment<T extends MultiRecognizer, P extends SmmaParams<T>> extends Fragment implements RecognitionSession.RecognitionSessionListener<T>, RecognitionSession.RecognitionStateListener {
    protected Logger _logger = LoggerFactory.getLogger(getClass());
    protected GradientCameraPreview _cameraView;
    protected AVFeedbackVVlock _feedbackView;
    protected String _voicePrompt;
    protected RecognitionSession _recognitionSession;

    /**
     * Used by each subclass's newInstance, because arguments, unlike fields, are restored when the
     * system recreates the fragment.
     */
    protected static Fragment setArguments(Fragment f, SmmaParams params) {
      Bundle a = new Bundle();
      a.putParcelable(SmmaParams.FIELD_NAME, params);
      f.setArguments(a);
      return f;
    }

    @SuppressWarnings("unchecked")
    public P getParams() {
      // Null if the fragment was created without setArguments.
      return getArguments().getParcelable(SmmaParams.FIELD_NAME);
    }

    protected abstract RecognitionSession makeRecognitionSession(P params);

    public RecognitionSession getRecognitionSession() {
      return _recognitionSession;
    }

    /**
     * Inflates the main recognizer layout containing the feedback and camera views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts that replace this one must still provide the camera_view and av_feedback ids
        // that startRecognitionSession looks up.
        return inflater.inflate(R.layout.fragment_recognizer, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause bracket the session: leaving the screen aborts the current session, and
        // returning starts a new one.
        startRecognitionSession();
    }

    @Override
    public void onPause() {
        super.onPause();
        abortRecognitionSession();
    }

    protected static String getVoiceModelAsset(SmmaParams p) {
      for (String asset : p.getModelAssets()) {
        // Only the last path segment is tested, so models/voice-en matches but voice-en/model does
        // not. An empty string is returned if nothing matches.
        String[] parts = asset.split(File.separator);
        if (parts[parts.length - 1].startsWith("voice-")) {
          return asset;
        }
      }
      return "";
    }

    protected String makeVoicePrompt(SmmaParams params) {
      String voiceAsset = getVoiceModelAsset(params);
      // With no voice asset, the empty string does not end in fp_hbg, so the udp phrase is chosen.
      return voiceAsset.endsWith("fp_hbg") ? getString(R.string.enrollment_phrase_fp) : getString(R.string.enrollment_phrase_udp);
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState s) {
      _feedbackView.onFaceStateUpdated(s);
    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState s) {
      _feedbackView.onVoiceStateUpdated(s);
    }

    protected abstract String getBroadcastUserId(T recognizer);

    protected void startRecognitionSession() {
      P params = getParams();

      // Views are looked up on each start, which requires onCreateView to have run; onResume
      // ensures that.
      _cameraView = (GradientCameraPreview) getView().findViewById(R.id.camera_view);

      _cameraView.setGradientColor(params.getGradientColor());
      _cameraView.setCenterColor(params.getCenterColor());
      _cameraView.setOverlayColor(params.getOverlayColor());
      _cameraView.setVisibility(View.VISIBLE);

      _feedbackView = (AVFeedbackVVlock) getView().findViewById(R.id.av_feedback);
      _feedbackView.setVisibility(View.VISIBLE);
      _feedbackView.showPrompt("", "");
      _feedbackView.resetState();

      // Any exception from building, wiring or starting the session is reported as a finished
      // session rather than thrown.
      try {
        _logger.debug("{}: {}", params.getClass().getSimpleName(), params);
        _recognitionSession = makeRecognitionSession(params);
        _recognitionSession.addListener(this);
        _recognitionSession.addStateListener(this);
        // The activity is added as a listener only if it implements the interface;
        // RecognizerActivity does, so it receives the finish and sets its result.
        if (getActivity() instanceof RecognitionSession.RecognitionSessionListener) {
          _recognitionSession.addListener((RecognitionSession.RecognitionSessionListener) getActivity());
        }
        if (getActivity() instanceof RecognitionSession.RecognitionStateListener) {
          _recognitionSession.addStateListener((RecognitionSession.RecognitionStateListener) getActivity());
        }
        _recognitionSession.start();
      } catch (Exception e) {
        _logger.error("{}", e);
        // opening recognizer with no users enrolled causes exception
        if (e.getMessage() != null && e.getMessage().equals("no users enrolled")) {
          // The recognizer is null here, so every getBroadcastUserId must accept null.
          onRecognitionSessionFinished(RecognitionSession.ExitReason.NoEnrollments, null);
        } else {
          onRecognitionSessionFinished(RecognitionSession.ExitReason.Error, null);
        }
      }
    }

    @Override
    public void onRecognitionSessionFinished(RecognitionSession.ExitReason exitReason, T recognizer) {
      _logger.debug("onRecognitionSessionFinished {}", exitReason);
      // A local broadcast, delivered only within this app's process, so other components hear the
      // result as well as the activity.
      LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(makeResultIntent(exitReason, recognizer));
    }

    public Intent makeResultIntent(RecognitionSession.ExitReason exitReason, T recognizer) {
      P params = getParams();
      // The action comes from the parameters, and the exit reason and user id go under the keys
      // exitReason and userId.
      return new Intent(params.getBroadcastName()).putExtra(SmmaParams.FIELD_NAME, params).putExtra("exitReason", exitReason).putExtra("userId", getBroadcastUserId(recognizer));
    }

    @Override
    public void onVoiceUnavailable() {
        _feedbackView.onVoiceUnavailable();
    }

    @Override
    public void onFaceUnavailable() {
        _feedbackView.onFaceUnavailable();
    }

    @Override
    public void onRecognitionSessionRunning(T recognizer) {
      P params = getParams();

      // The phrase chosen here is kept in _voicePrompt, where the enrollment prompts reuse it.
      if (params.usesMode(1)) {
        _voicePrompt = makeVoicePrompt(params);
        _feedbackView.showPrompt(String.format(getString(R.string.voice_enrolling_prompt_01), _voicePrompt), "");
      }
    }

    @Override
    public void onRecognitionSessionPaused() {

    }

    public void abortRecognitionSession() {
        // Null before the first start, or when building the first session threw.
        if (_recognitionSession != null) _recognitionSession.abort();
    }

    public void timeoutRecognitionSession() {
        if (_recognitionSession != null) _recognitionSession.onTimeout();
    }
}

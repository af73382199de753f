/*
 * Runs the enrollment screen, either as a wizard step or as re-enrollment. onResume builds fresh
 * parameters and starts a session through the base recognition host. Voice state updates count
 * endpoints to switch the spoken prompt and to restart a silence countdown. On finish, the
 * fragment detaches the camera preview, sends a log event, and either posts a bus event to move on
 * or shows an error dialog. Arguments from newInstance are read only in onViewCreated, so the
 * phrase manager, the reenrolling flag and the handler are unset before then. The silence Timer
 * fires on a background thread and hands its work to that main-thread handler.
 */
package com.veldenia.tsapplock.ui.enroll;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.events.ReenrollCompletedEvent;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.widget.EnrollErrorDialogBuilder;
import com.veldenia.tsapplock.ui.widget.PagerIndicator;
import com.veldenia.video.CameraPreview;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.ui.widget.AVFeedbackVVlock;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.BaseRecognitionHost;
import sensory.BooleanProvider;
import sensory.LogEvent;
import sensory.PopupHolder;
import sensory.UiHelper;
import sensory.UserMediaStore;
import com.squareup.otto.Bus;

public class EnrollFragment extends BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams> implements EnrollmentListener, RecognitionSession.RecognitionStateListener, AVFeedbackVVlock.FinishListener, BooleanProvider {

    Logger log = LoggerFactory.getLogger(getClass());

    @Bind(R.id.pager_indicator)
    PagerIndicator pagerIndicator;

    /**
     * Enrollment timeout in milliseconds.
     */
    private static final int TIMEOUT_MS = 40000;
    /**
     * Ten seconds without a new voice endpoint triggers the silence check. Each endpoint change
     * restarts the countdown.
     */
    private static final long SILENT_TIMEOUT_MS = 10000L;
    private static final String ARG_PHRASE_MANAGER = "ARG_PHRASE_MANAGER";
    private static final String ARG_USER_VIEWED_ENROLL_GUIDE = "ARG_USER_VIEWED_ENROLL_GUIDE";
    public UserMediaStore mediaStore;

    /**
     * The endpoint count last seen in voice state. startEnrollment resets it to 0, so the first
     * endpoint of a new session counts as a change.
     */
    private int lastNumEndpoints = 0;
    /**
     * The pending silence countdown, or null when none is scheduled.
     */
    private Timer silenceTimer;
    /**
     * Null until onViewCreated runs, which is why onDetach checks it.
     */
    Handler handler;

    private UnlockPhraseManager unlockPhraseManager;
    /**
     * Chooses the completion event, whether the error dialog has a back button, and what the page
     * indicator shows.
     */
    private boolean reenrolling;
    private PopupHolder savingDialog;

    private WizardFlowManager.ViewEnrollGuideStatus viewedEnrollGuide;

    @Override
    public final EnrollmentSession createSession(CameraPreview cameraPreview, EnrollParams smmaParams) {
        // Pausing before recognition is turned off so listening starts at once. The fragment
        // registers for the session's state callbacks, which drive the Running and Finished
        // handlers below.
        EnrollmentSession enrollmentSession = smmaParams.makeRecognitionSession(cameraPreview);
        enrollmentSession.setPauseBeforeRecognition(false);
        enrollmentSession.addStateListener(this);
        return enrollmentSession;
    }

    @Override
    public final void start(EnrollParams smmaParams) {
        // Goes through startEnrollment so the endpoint count is reset on every start, not just the
        // one from onResume.
        startEnrollment(smmaParams);
    }

    @Override
    public void onRecognitionSessionFinished(RecognitionSession.ExitReason exitReason, final MultiEnroller enrollRecognizer) {
        super.onRecognitionSessionFinished(exitReason, enrollRecognizer);
        log.debug("onRecognitionSessionFinished reason:{} done:{}", exitReason, enrollRecognizer.isEnrollmentDone());

        // The countdown is stopped first so it cannot abort or show a dialog for a session that
        // has already ended.
        stopSilenceTimer();
        // detach the camera preview from its parent
        ((ViewGroup)cameraPreview.getParent()).removeView(cameraPreview);
        cameraPreview = null;

        // The directory returned here is the one written into the log event below.
        File logDir = moveLogs(true, true, params);

        // send log entry
        LogEvent enrollEvent = new LogEvent(VVEventType.ENROLL);
        writeSessionInfo(enrollEvent, exitReason, logDir);
        enrollEvent.put("userId", enrollRecognizer.getCurrUser().getId());
        enrollEvent.put("reenrolling", reenrolling);
        enrollEvent.put("viewedEnrollGuide", viewedEnrollGuide);
        // This needs unlockPhraseManager from onViewCreated, so a session must never finish before
        // the view exists.
        enrollEvent.put("unlockPhrase", unlockPhraseManager.getUnlockPhrase());
        VVApplication.mainComponent.eventLogger().send(enrollEvent);

        // Closes the popup opened in onSavingEnrollment, whatever the exit reason.
        if (savingDialog != null) {
            savingDialog.popup.dismiss();
            savingDialog = null;
        }

        // Completed moves on and TimedOut shows a retry dialog. Any other reason shows nothing
        // here; the silence path shows its own dialog after aborting.
        if (exitReason == RecognitionSession.ExitReason.Completed) {
            Bus bus = VVApplication.mainComponent.bus();
            if (reenrolling) {
                bus.post(new ReenrollCompletedEvent());
            } else {
                bus.post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.ALT_UNLOCK));
            }

            try {
                // A failed photo copy is only logged, because the navigation event has already
                // been posted.
                mediaStore.makeDefaultPhoto();
            } catch (IOException e) {
                log.warn("Failed to copy main enroll image", e);
            }
        } else if (exitReason == RecognitionSession.ExitReason.TimedOut) {
            showEnrollError(EnrollErrorDialogBuilder.EnrollErrorType.TIMED_OUT);
        }
    }

    @Override
    public void onRecognitionSessionRunning(MultiEnroller enrollRecognizer) {
        super.onRecognitionSessionRunning(enrollRecognizer);
        // Tags the running enrollment with the phrase the user is asked to speak.
        enrollRecognizer.addMetadata("phrase", unlockPhraseManager.getUnlockPhrase());
    }

    @Override
    public final EnrollmentListener createListener() {
        return this;
    }

    /**
     * All state travels in the Bundle and is read back in onViewCreated, so the phrase manager
     * and guide status must be Serializable. "ARG_REENROLLING" is a literal here and at the read
     * site; keep both the same.
     */
    public static EnrollFragment newInstance(UnlockPhraseManager unlockPhraseManager, boolean reenrolling, WizardFlowManager.ViewEnrollGuideStatus viewedEnrollGuide) {
        EnrollFragment frag = new EnrollFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHRASE_MANAGER, unlockPhraseManager);
        args.putBoolean("ARG_REENROLLING", reenrolling);
        args.putSerializable(ARG_USER_VIEWED_ENROLL_GUIDE, viewedEnrollGuide);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_enroll, container, false);

        // bind the views
        ButterKnife.bind(this, rootView);

        VVApplication.mainComponent.inject(this);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Depends on newInstance having set the arguments; a fragment built any other way has a
        // null Bundle here.
        unlockPhraseManager = (UnlockPhraseManager) args.getSerializable(ARG_PHRASE_MANAGER);
        reenrolling = args.getBoolean("ARG_REENROLLING", false);
        viewedEnrollGuide = (WizardFlowManager.ViewEnrollGuideStatus) args.getSerializable(ARG_USER_VIEWED_ENROLL_GUIDE);

        // Created in onViewCreated, which runs on the main thread, so every post to it runs there
        // too. Timer callbacks and delayed prompts rely on this.
        handler = new Handler();

        // The indicator's page depends on reenrolling, so the arguments must be read before this
        // call.
        WizardFragmentModel.updatePageIndicator(reenrolling? null : WizardFragmentModel.WizardPage.ENROLLMENT, pagerIndicator);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume builds new parameters and starts a new session with user "default" and a
        // 40-second timeout.
        EnrollParams enrollParams = new EnrollParams(getContext());
        enrollParams.setUserId("default");
        enrollParams.setTimeoutMS(TIMEOUT_MS);

        startEnrollment(enrollParams);

        // reset the silence timeout
        startSilenceTimer();

        // Shows the first-time prompt, which matches lastNumEndpoints being 0 after
        // startEnrollment.
        updatePrompt(0);

        // check free space in the log directory
        File logDir = params.getLogDir();
        // Only logs free space next to a fixed figure; nothing acts on the comparison.
        log.debug("{} <? {}", availableBytes(logDir), ((long) Math.ceil(7.15128832E08)));
    }

    final void showEnrollError(EnrollErrorDialogBuilder.EnrollErrorType type) {
        EnrollErrorDialogBuilder builder = new EnrollErrorDialogBuilder(getActivity(), type);

        // Only wizard enrollment gets a back button, which returns to the welcome page.
        // Re-enrollment dialogs offer retry alone.
        if (!reenrolling) {
            builder.setNegativeButton(R.string.dialog_back, (dialog, which) -> {
                if (reenrolling) {
                    getActivity().finish();
                } else {
                    VVApplication.mainComponent.bus().post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.WELCOME));
                }
            });
        }

        // Retry asks the host to restart recognition, which starts a new session on this same
        // fragment.
        builder.setPositiveButton(R.string.dialog_retry_enrollment, (dialog, which) -> host.restartRecognition());
        builder.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismisses the saving popup so it does not outlive the visible screen; a later finish
        // callback then finds nothing to dismiss.
        if (savingDialog != null) {
            savingDialog.popup.dismiss();
            savingDialog = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // kill any outstanding messages to be displayed
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startEnrollment(EnrollParams enrollParams) {
        // The base class starts the session first; then the count is cleared for the new session.
        super.start(enrollParams);
        lastNumEndpoints = 0;
    }

    @Override
    public final void attachFeedbackView(AVFeedbackVVlock feedbackView) {
        // The fragment itself is passed as the BooleanProvider, and its isEnabled always returns
        // true.
        feedbackView.setFallbackMessages(getString(R.string.enroll_face_unavailable_prompt),
                getString(R.string.enroll_voice_unavailable_prompt),
                getString(R.string.enroll_media_unavailable_prompt),
                this);
    }

    @Override
    public void onRecognitionSessionPaused() {
        log.debug("onRecognitionSessionPaused");
    }

    @Override
    public void onSavingEnrollment(EnrollmentSession enrollmentSession) {
        // Kept in a field so the session-finish callback or onPause can dismiss it.
        savingDialog = UiHelper.showProgressPopup(getActivity(), getActivity().getWindow().getDecorView(), getString(R.string.enroll_saving_msg));
        savingDialog.dismissing = true;
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState faceRecognizerState) {
        // Do nothing
    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState) {
        // Narrows the library's count to an int so it can be compared with lastNumEndpoints.
        int newNumEndpoints = (int) voiceRecognizerState.getNumEndpoints();
        // Once voice capture is done, no silence check is needed, so the countdown is cancelled
        // and not restarted.
        if (voiceRecognizerState.isDone()) {
            stopSilenceTimer();
        } else if (newNumEndpoints != lastNumEndpoints) {
            // hide the prompt view
            lastNumEndpoints = newNumEndpoints;
            // For example, when the count goes from 0 to 1, the prompt is blanked, "say again"
            // appears one second later, and the ten-second countdown starts over. A repeat of the
            // same count changes nothing and leaves the countdown running.
            feedbackView.showPrompt("","");
            // Runs on handler, whose pending posts onDetach removes, so no prompt update happens after
            // that.
            handler.postDelayed(() -> updatePrompt(newNumEndpoints), 1000);
            startSilenceTimer();
        }
    }

    @Override
    public void onVoiceUnavailable() {
        // Do nothing
    }

    @Override
    public void onFaceUnavailable() {
        // Do nothing
    }

    //
    // private class methods ===========================================================
    //

    public static void updatePromptFor(EnrollFragment fragment, int newNumEndpoints) {
        // Lets code outside the class run the private prompt update on a given fragment.
        fragment.updatePrompt(newNumEndpoints);
    }

    private void updatePrompt(int newNumEndpoints) {
        log.debug("updatePrompt {}", newNumEndpoints);
        // show the correct prompt message
        int promptRes = (newNumEndpoints == 0)
                ? R.string.enroll_lib_say
                : R.string.enroll_lib_say_again;

        // The chosen message is filled with the current unlock phrase, so unlockPhraseManager must
        // already be set.
        feedbackView.showPromptResource(promptRes, unlockPhraseManager.getUnlockPhrase());
    }

    private void startSilenceTimer() {
        log.debug("startSilenceTimer");
        // Cancels any earlier countdown, so at most one timer is pending at a time.
        stopSilenceTimer();
        silenceTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts work to the main-thread
        // handler, which then touches the session and the UI.
        silenceTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Until the recognizer is loaded the countdown starts again, so the
                        // check waits without blocking the main thread.
                        if (session.getRecognizer() == null) {
                            log.debug("recognition.getRecognizer() is null");
                            startSilenceTimer();
                            return;
                        }
                        // If enrollment has already finished, the countdown simply ends and is not
                        // rescheduled.
                        if (!session.getRecognizer().isEnrollmentDone()) {
                            log.debug("onSilenceTimeout");
                            // When the fragment is no longer attached there is no activity for the
                            // dialog, so the session is left alone.
                            if (getActivity() != null) {
                                // The cause is recorded on the session before it is aborted.
                                session.setLastException(new RuntimeException("silence timeout"));
                                session.abort();

                                // the user has been "silent" for SILENT_TIMEOUT_MS, display a
                                // prompt and retry enrollment
                                showEnrollError(EnrollErrorDialogBuilder.EnrollErrorType.SILENCE_TIMEOUT);
                            }
                        }
                    }
                });
            }
        }, SILENT_TIMEOUT_MS);
    }

    private void stopSilenceTimer() {
        log.debug("stopSilenceTimer");
        if (silenceTimer != null) {
            silenceTimer.cancel();
            silenceTimer = null;
        }
    }

    /**
     * The title text is an empty string.
     */
    @Override
    public final int getTitleRes() {
        return R.string.empty;
    }

    @Override
    public final boolean isEnabled() {
        // Serves as the BooleanProvider given to the feedback view in attachFeedbackView.
        return true;
    }

    @Override
    public final void onFinished() {
        // Called when the feedback view reports it has finished; this starts recognition again
        // through the host.
        host.restartRecognition();
    }

}

package com.veldenia.smma.model;

import android.app.Activity;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.model.state.Paused;
import com.veldenia.smma.model.state.Running;
import com.veldenia.smma.model.state.SaveEnrollment;

import java.util.List;
import java.util.concurrent.Executor;

import sensory.ModeUtils;
import bolts.Task;

/**
 * @brief Enrollment recognition session.
 */
public class EnrollmentSession
    extends RecognitionSession<MultiEnroller, EnrollmentListener, EnrollmentSession>
{
  /**
   * When true, pause before collecting enrollment samples
   */
  protected boolean _pauseBeforeRecognition = false;

  /**
   * @param dataProviders       Stream of audio/video data for the recognizer.
   * @param callbackDispatcher  Activity that will dispatch listener callbacks
   */
  public
  EnrollmentSession(
      Activity callbackDispatcher,
      EnrollParams enrollParams,
      List<RecognitionDataProvider> dataProviders,
      TimeoutProvider timeoutProvider)
  {
    super(callbackDispatcher, enrollParams, dataProviders, timeoutProvider);
  }

  /**
   * @param dataProviders       Stream of audio/video data for the recognizer.
   * @param sessionExecutor     Thread execution context for the session
   * @param backgroundExecutor  Thread execution context for background work
   */
  public
  EnrollmentSession(
      Activity callbackDispatcher,
      EnrollParams enrollParams,
      List<RecognitionDataProvider> dataProviders,
      TimeoutProvider timeoutProvider,
      Executor sessionExecutor,
      Executor backgroundExecutor)
  {
    super(callbackDispatcher, enrollParams, dataProviders, timeoutProvider,
          sessionExecutor, backgroundExecutor);
  }

  public void
  savingEnrollment() {
    // Notifies every registered listener, on the calling thread.
    for (EnrollmentListener listener : _listeners) {
      listener.onSavingEnrollment(this);
    }
  }

  /**
   * Control if the session should pause before collecting enrollment samples.
   *
   * @param pause If true, pause before enrolling
   */
  public void
  setPauseBeforeRecognition(boolean pause) {
    _pauseBeforeRecognition = pause;
  }

  @Override
  public Task<ExitReason>
  preRunning(Task<ExitReason> task, EnrollmentSession recognitionSession) {
    // Optionally pauses before collecting samples.
    return _pauseBeforeRecognition
        ? task.onSuccessTask(new Paused<MultiEnroller, EnrollmentSession>(recognitionSession, false), getExecutor())
        : task;
  }

  @Override
  public Task<ExitReason>
  running(Task<ExitReason> task, EnrollmentSession recognitionSession) {
    return task.onSuccessTask(new Enrolling(recognitionSession), getExecutor());
  }

  @Override
  public Task<ExitReason>
  preStopped(Task<ExitReason> task, EnrollmentSession recognitionSession) {
    // The enrollment is saved before the session reaches the stopped state.
    return task.onSuccessTask(new SaveEnrollment(recognitionSession), getExecutor());
  }

  /**
   * User has started trying to enroll samples, and stopped running when enough
   * enrollment samples have been received
   */
  public class
  Enrolling
      extends Running<MultiEnroller, EnrollmentSession> {
    public
    Enrolling(EnrollmentSession session) {
      super(session);
    }

    protected boolean
    hasVoice() {
      return ModeUtils.hasVoiceMode(EnrollmentSession.this._recognizer.getModes());
    }

    protected boolean
    isEnrollmentDoneLongEnough() {
      boolean enrollmentDoneLongEnough;

      //-- Voice enrollment is done as soon as the recognizer says so; other
      //-- modes must also have been running for at least 10 seconds.
      if (hasVoice()) {
        // Voice enrollment ends as soon as the recognizer reports done.
        enrollmentDoneLongEnough = _recognitionSession.getRecognizer().isEnrollmentDone();
      }
      else {
        // Time since running started. For example, a start at 5000 ms and a current time of 12000
        // ms gives 7000 ms, which is below the 10000 ms minimum.
        final long enrollDurationMS =
            EnrollmentSession.this._timeoutProvider.currentTimeMillis() - EnrollmentSession.this.getRunningStartMS();

        enrollmentDoneLongEnough =
            _recognitionSession.getRecognizer().isEnrollmentDone()
                && enrollDurationMS >= 10000;
      }

      return enrollmentDoneLongEnough;
    }

    /**
     * Monitors the progress of the enrollment, and exits the state when
     * the enrollment is done.
     * <p/>
     * For voice enrollment, this function simply waits for the recognizer
     * to finish enrolling.
     * <p/>
     * For other enrollment, the state also enforces a minimum time for
     * enrollment.
     */
    @Override
    protected void
    onRecognitionDataReceived(int mode) {
      // Checked on every data frame received.
      if (isEnrollmentDoneLongEnough()) {
        _recognitionSession.getExecutor().execute(new Runnable() {
          public void run() { exit(ExitReason.Completed); } });
      }
    }
  }
}

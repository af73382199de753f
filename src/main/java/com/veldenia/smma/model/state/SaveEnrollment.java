/*
 * Saves an enrollment once recognition has completed. With Completed it notifies the session,
 * calls save on the background executor, and exits with Completed or with the thrown exception.
 * Any other reason passes straight through without saving.
 */
package com.veldenia.smma.model.state;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.model.RecognitionSessionState;

public class SaveEnrollment extends RecognitionSessionState<MultiEnroller, EnrollmentSession> {
    public SaveEnrollment(EnrollmentSession recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        if (_lastExitReason == RecognitionSession.ExitReason.Completed) {
            // The enroller is fetched on the entering thread and captured, so the background task
            // saves this same instance.
            final MultiEnroller enroller = _recognitionSession.getRecognizer();
            _recognitionSession.savingEnrollment();
            _recognitionSession.getBackgroundExecutor().execute(new Runnable() {
                @Override public void run() {
                    try {
                        enroller.save();
                        exit(_lastExitReason);
                    } catch (Exception e) {
                        exit(e);
                    }
                }

            });
        } else {
            exit(_lastExitReason);
        }
    }
}

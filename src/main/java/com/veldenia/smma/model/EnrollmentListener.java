package com.veldenia.smma.model;

import com.veldenia.smma.MultiEnroller;

/**
 * @brief Listener interface for enrollment sessions.
 */
public interface EnrollmentListener
    extends RecognitionSession.RecognitionSessionListener<MultiEnroller> {
  /**
   * Event handler called when saving the enrollment results.
   *
   * @param recognitionSession the recognition session enrolling a user
   */
  void
  onSavingEnrollment(EnrollmentSession recognitionSession);
}

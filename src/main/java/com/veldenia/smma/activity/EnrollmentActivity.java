package com.veldenia.smma.activity;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.fragment.EnrollmentFragment;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;

/**
 * Activity for Enrollment. Your activity must start the EnrollmentActivity via an intent
 * containing an EnrollParams in the intent extras with the field name SmmaParams.FIELD_NAME.
 */
public class EnrollmentActivity extends RecognizerActivity<MultiEnroller, EnrollParams> implements EnrollmentListener {
  @Override
  protected EnrollmentFragment makeRecognizerFragment(EnrollParams params) {
    return EnrollmentFragment.newInstance(params);
  }

  /**
   * Left empty on purpose. EnrollmentFragment shows the saving dialog and hides its views on its
   * own.
   */
  @Override
  public void onSavingEnrollment(EnrollmentSession session) {

  }
}

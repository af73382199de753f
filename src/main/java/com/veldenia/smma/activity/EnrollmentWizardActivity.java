/*
 * Runs enrollment exactly as its parent activity does, except that the hosted fragment is the
 * wizard variant, which waits for the user to tap start.
 */
package com.veldenia.smma.activity;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.fragment.EnrollmentFragment;
import com.veldenia.smma.fragment.EnrollmentWizardFragment;

public class EnrollmentWizardActivity extends EnrollmentActivity {
  @Override
  protected EnrollmentFragment makeRecognizerFragment(EnrollParams params) {
    return EnrollmentWizardFragment.newInstance(params);
  }
}

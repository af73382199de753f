package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.enroll.EnrollFragment;

/**
 * Dialog listener that stops recognition on the captured fragment.
 */
public final class EnrollDialogCancelListener implements DialogInterface.OnClickListener {
  private final EnrollFragment fragment;

  private EnrollDialogCancelListener(EnrollFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(EnrollFragment fragment) {
    return new EnrollDialogCancelListener(fragment);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The button pressed is ignored; every click stops recognition.
    EnrollFragment.stopRecognition(fragment);
  }
}

package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.enroll.EnrollFragment;

/**
 * Dialog listener that ends enrollment on the captured fragment.
 */
public final class EnrollDialogClickListener implements DialogInterface.OnClickListener {
  private final EnrollFragment fragment;


  private EnrollDialogClickListener(EnrollFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(EnrollFragment fragment) {
    return new EnrollDialogClickListener(fragment);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Any button leads here, since the value of which is ignored.
    EnrollFragment.exitEnrollment(fragment);
  }
}

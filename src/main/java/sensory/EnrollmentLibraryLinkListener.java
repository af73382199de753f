/*
 * Confirm handler that ignores the entered text and passes its MainActivity and the dialog to
 * MainActivity.goToPage3.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.activities.MainActivity;

public final class EnrollmentLibraryLinkListener implements AppLockDialog.ConfirmListener {
  private final MainActivity activity;

  public EnrollmentLibraryLinkListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConfirm(DialogInterface dialog, String text) {
    MainActivity.goToPage3(this.activity, dialog);
  }
}

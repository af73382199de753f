/*
 * Confirm handler that ignores the entered text and passes its MainActivity and the dialog to
 * MainActivity.goToPage1.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.activities.MainActivity;

public final class MyLockLinkListener implements AppLockDialog.ConfirmListener {
  private final MainActivity activity;

  public MyLockLinkListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConfirm(DialogInterface dialog, String text) {
    MainActivity.goToPage1(this.activity, dialog);
  }
}

/*
 * Stateless cancel listener that dismisses whichever dialog was cancelled. getInstance always
 * returns the one shared instance.
 */
package sensory;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
  private static final DismissOnCancelListener INSTANCE = new DismissOnCancelListener();

  private DismissOnCancelListener() {
  }

  public static DialogInterface.OnCancelListener getInstance() {    
    return INSTANCE;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }
}

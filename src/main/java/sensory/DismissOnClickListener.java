/*
 * Stateless click listener that dismisses the dialog whatever button was clicked. getInstance
 * returns the single instance built at class load.
 */
package sensory;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
  private static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private DismissOnClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {    
    return INSTANCE;
  }
}

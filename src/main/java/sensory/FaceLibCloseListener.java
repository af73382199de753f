/*
 * Stateless click listener that forwards every button click, with its dialog, to
 * FaceLibViewHolder.dismissDialog. The single instance from getInstance serves every dialog.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.adapter.FaceLibAdapter;

public final class FaceLibCloseListener implements DialogInterface.OnClickListener {
  private static final FaceLibCloseListener INSTANCE = new FaceLibCloseListener();

  private FaceLibCloseListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {    
    return INSTANCE;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FaceLibAdapter.FaceLibViewHolder.dismissDialog(dialog);
  }
}

/*
 * Click listener tied to one FaceLibViewHolder. Any button click calls
 * FaceLibViewHolder.deleteMedia with that holder and the dialog, whichever button was pressed.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.adapter.FaceLibAdapter;

public final class FaceLibDeleteClickListener implements DialogInterface.OnClickListener {
  private final FaceLibAdapter.FaceLibViewHolder holder;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FaceLibAdapter.FaceLibViewHolder.deleteMedia(this.holder, dialog);
  }

  private FaceLibDeleteClickListener(FaceLibAdapter.FaceLibViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Each call builds a new listener, so every holder gets its own.
   */
  public static DialogInterface.OnClickListener create(FaceLibAdapter.FaceLibViewHolder holder) {
    return new FaceLibDeleteClickListener(holder);
  }
}

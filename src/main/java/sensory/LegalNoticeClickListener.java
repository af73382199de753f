/*
 * Click listener that forwards every click to LegalNoticesAdapter.HeaderViewHolder.copyDeviceId,
 * passing the holder, text field and label captured at creation; the clicked view itself is not
 * used.
 */
package sensory;

import android.view.View;
import android.widget.EditText;

import com.veldenia.tsapplock.ui.adapter.LegalNoticesAdapter;

public final class LegalNoticeClickListener implements View.OnClickListener {
  private final LegalNoticesAdapter.HeaderViewHolder holder;
  private final EditText textView;
  private final String label;

  private LegalNoticeClickListener(
      LegalNoticesAdapter.HeaderViewHolder holder, EditText textView, String label) {
    this.holder = holder;
    this.textView = textView;
    this.label = label;
  }

  public static View.OnClickListener create(
      LegalNoticesAdapter.HeaderViewHolder holder, EditText textView, String label) {
    return new LegalNoticeClickListener(holder, textView, label);
  }

  @Override
  public final void onClick(View view) {
    LegalNoticesAdapter.HeaderViewHolder.copyDeviceId(holder, textView, label);
  }
}

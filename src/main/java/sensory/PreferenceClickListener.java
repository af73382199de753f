/*
 * Click listener bound to one position of a ListPreferenceAdapter. Any click passes that fixed
 * index to the static setSelectedPosition, whatever view was clicked, so a row at another position
 * needs its own listener.
 */
package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.adapter.ListPreferenceAdapter;

public final class PreferenceClickListener implements View.OnClickListener {
  private final ListPreferenceAdapter adapter;
  private final int index;

  private PreferenceClickListener(ListPreferenceAdapter adapter, int index) {
    this.adapter = adapter;
    this.index = index;
  }

  public static View.OnClickListener create(ListPreferenceAdapter adapter, int index) {
    return new PreferenceClickListener(adapter, index);
  }

  @Override
  public final void onClick(View view) {
    ListPreferenceAdapter.setSelectedPosition(adapter, index);
  }
}

/*
 * Maps the checked radio button of an app list row to an AuthLevel. It stores that level for the
 * row's app through the adapter's appSource and has the adapter redraw that row. create makes one
 * listener per row, holding the adapter, the entry and the row position.
 */
package sensory;

import android.widget.RadioGroup;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.adapter.ApplicationAdapter;
import com.veldenia.vvlock.model.AuthLevel;

public final class AuthLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final ApplicationAdapter adapter;
  private final AppEntry entry;
  private final int position;

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ApplicationAdapter adapter = this.adapter;
    AppEntry entry = this.entry;
    int position = this.position;
    // An id outside the three listed cases keeps the default level, and that level is still stored
    // and the row still refreshed.
    AuthLevel level = AuthLevel.getDefault();
    switch (checkedId) {
      case R.id.app_list_item_convenience_rbt:
        level = AuthLevel.LOW;
        break;
      case R.id.app_list_item_truly_secure_rbt:
        level = AuthLevel.HIGH;
        break;
      case R.id.app_list_item_unlocked_rbt:
        level = AuthLevel.NONE;
        break;
    }
    // The level is stored first, then notifyItemChanged gets the position captured when this
    // listener was created.
    adapter.appSource.setAuthLevel(entry, level);
    this.adapter.notifyItemChanged(position);
  }

  private AuthLevelChangeListener(ApplicationAdapter adapter, AppEntry entry, int position) {
    this.adapter = adapter;
    this.entry = entry;
    this.position = position;
  }

  public static RadioGroup.OnCheckedChangeListener create(ApplicationAdapter adapter, AppEntry entry, int position) {    
    return new AuthLevelChangeListener(adapter, entry, position);
  }
}

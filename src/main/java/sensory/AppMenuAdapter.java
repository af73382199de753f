/*
 * Builds a fixed list of menu options and draws each one either as a regular row with icon, name
 * and badge counter or as a divider row, chosen by the option's kind. The constructor injects
 * dependencies before adding options, and the enrollment option reads its badge from the injected
 * badgeCountProvider each time getView draws it. The @Subscribe handler reacts to
 * BadgeCountChangedEvent by clearing a stored count, refreshing the notification while the task
 * watcher runs, and redrawing the list.
 */
package sensory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.byoutline.secretsauce.views.CheckableCustomFontTextView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.BadgeCountChangedEvent;
import com.veldenia.tsapplock.ui.adapter.MenuOptionAppLock;
import com.veldenia.tsapplock.ui.fragments.AboutFragment;
import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;
import com.veldenia.tsapplock.ui.fragments.AppListMyLockManageFragment;
import com.veldenia.tsapplock.ui.fragments.EnrollmentLibraryFragment;
import com.veldenia.tsapplock.ui.fragments.HelpFragment;
import com.veldenia.vvlock.preference.Pref;
import javax.inject.Provider;
import com.squareup.otto.Subscribe;

public final class AppMenuAdapter extends ArrayAdapter {
  /**
   * Held as a provider rather than a value, so each badge read gets the count current at that
   * moment.
   */
  Provider<Integer> badgeCountProvider;
  SharedPreferences preferences;
  /**
   * Can call getContext() because field initializers run after the superclass constructor has
   * stored the context.
   */
  private final LayoutInflater inflater = LayoutInflater.from(getContext());

  /**
   * Narrows the inherited item lookup to a MenuOptionAppLock through getMenuItem.
   */
  public Object getItem(int position) {
    return getMenuItem(position);
  }

  public AppMenuAdapter(Context context) {
    super(context, android.R.layout.simple_list_item_1);
    // Injection runs first so that badgeCountProvider and preferences are set by the time the
    // adapter is used.
    VVApplication.mainComponent.inject(this);
    // The first two options open the same list fragment and differ only in the tab_index_arg
    // passed to it, 0 and 1.
    add(createItem(context, R.string.title_applications, R.drawable.applications_ico_selector, 0));
    add(createItem(context, R.string.title_my_lock, R.drawable.my_lock_ico_selector, 1));
    // Added with the no-argument constructor; getView draws it according to the kind that
    // constructor gives it.
    add(new MenuOptionAppLock());
    add(new MenuOptionAppLock(context.getString(R.string.title_enrlomment_lib),
            EnrollmentLibraryFragment.class,
            R.drawable.enroll_ico_selector) {

      // getView shows the badge count as a counter only when it is
      // above 0.
      @Override
      public int getBadgeCount() {
        return AppMenuAdapter.this.badgeCountProvider.get();
      }
    });
    add(new MenuOptionAppLock(context.getString(R.string.title_advanced_settings),
            AdvancedSettingsFragment.class,
            R.drawable.advanced_settings_ico_selector));
    add(new MenuOptionAppLock(context.getString(R.string.title_about),
            AboutFragment.class,
            R.drawable.about_ico_selector));
    add(new MenuOptionAppLock(context.getString(R.string.title_help),
            HelpFragment.class,
            R.drawable.help_ico_selector));
    // The rate option carries a custom action instead of a fragment class to open.
    add(new MenuOptionAppLock(context.getString(R.string.title_rate_applock),
            MenuOptionAppLock.CustomAction.RATE_APP, (byte) 0));
  }

  /**
   * Two view types, matching case 0 (regular row) and case 1 (divider row) in getView; ListView
   * requires every kind returned by getItemViewType to lie between 0 and 1 for row recycling to
   * work.
   */
  public int getViewTypeCount() {
    return 2;
  }

  public int getItemViewType(int position) {
    return getMenuItem(position).kind;
  }

  /**
   * Builds an option for the shared list fragment and passes the tab index in a Bundle under
   * tab_index_arg; for example, position 1 yields a bundle holding 1.
   */
  private static MenuOptionAppLock createItem(Context context, int titleRes, int
          iconSelectorRedId, int position) {
    Bundle args = new Bundle();
    args.putInt("tab_index_arg", position);
    return new MenuOptionAppLock(context.getString(titleRes),
            AppListMyLockManageFragment.class,
            iconSelectorRedId, args);
  }

  /**
   * Every item the constructor adds is a MenuOptionAppLock, so the cast holds for those items.
   */
  private MenuOptionAppLock getMenuItem(int position) {
    return (MenuOptionAppLock) super.getItem(position);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // ListView hands back a recycled convertView only within its own view type, so its tag holds
    // the ViewHolder made for that same type.
    switch (getItemViewType(position)) {
      case 0:
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.menu_list_item, parent, false);
          holder = new ViewHolder(convertView, 0);
          convertView.setTag(holder);
        } else {
          holder = (ViewHolder) convertView.getTag();
        }
        MenuOptionAppLock option = getMenuItem(position);
        holder.name.setText(option.toString());
        holder.icon.setImageResource(option.iconRes);

        // Visibility is set on every bind, because a recycled row may still show the previous
        // option's counter.
        if (option.getBadgeCount() > 0) {
          BindingAdapters.setVisible(holder.counter, true);
          // getBadgeCount is called a second time here, so for the enrollment option the provider
          // is queried again.
          holder.counter.setText(Integer.toString(option.getBadgeCount()));
        } else {
          BindingAdapters.setVisible(holder.counter, false);
        }
        break;
      case 1:
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.menu_divider_list_item, parent, false);
          convertView.setTag(new ViewHolder(convertView, 1));
        } else {
          convertView.getTag();
        }
        getMenuItem(position);
        break;
      default:
        break;
    }
    return convertView;
  }

  @Subscribe
  public void onBagdeEvent(BadgeCountChangedEvent event) {
    preferences.edit().remove(Pref.ENROLLMENT_FACE_ADAPTED_COUNT.getValue()).apply();
    if (GlobalProtectionController.isTaskWatcherRunning(getContext())) {
      NotificationHelper.showNotification(getContext(), false);
    }
    notifyDataSetChanged();
  }

  /**
   * Keeps a row's child views in the row's tag, so a recycled row is rebound without repeated
   * findViewById calls.
   */
  public final class ViewHolder {
    public ImageView icon;
    public CheckableCustomFontTextView name;
    public TextView counter;
    public View itemView;

    // Only regular menu rows (view type 0) carry icon, name and counter views
    public ViewHolder(View view, int viewType) {
      switch (viewType) {
        case 0:
          icon = (ImageView) view.findViewById(R.id.menu_item_ico_iv);
          name = (CheckableCustomFontTextView) view.findViewById(R.id.menu_item_name_tv);
          // Found as a CheckableCustomFontTextView but stored in a TextView field, since only
          // setText and visibility are needed.
          counter = (CheckableCustomFontTextView) view.findViewById(R.id.menu_item_counter_tv);
          itemView = view;
          break;
        default:
          break;
      }
    }
  }
}

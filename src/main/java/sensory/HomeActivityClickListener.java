/*
 * Routes a dialog item click to HomeActivity.onLauncherSelected, passing the activity and list
 * captured at creation plus the clicked dialog and its index. The list is stored by reference, so
 * any changes made to it before the click are seen.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.ui.home.HomeActivity;

import java.util.List;

public final class HomeActivityClickListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;
    private final List items;

    private HomeActivityClickListener(HomeActivity homeActivity, List list) {
        this.activity = homeActivity;
        this.items = list;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        HomeActivity.onLauncherSelected(this.activity, this.items, dialogInterface, which);
    }

    public static DialogInterface.OnClickListener create(HomeActivity homeActivity, List list) {
        return new HomeActivityClickListener(homeActivity, list);
    }
}

/*
 * Supplies two pager tabs: a new ManageAppsFragment at position 0 and a new MyLockFragment at 1,
 * both typed as TabHostFragment. Titles come from string resources by position.
 */
package sensory;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;
import com.veldenia.tsapplock.ui.fragments.MyLockFragment;

public final class ManageAppsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Fixed at 2, so the pager requests only positions 0 and 1, which getItem and titleResIds
     * cover.
     */
    final int count = 2;
    /**
     * Order must match getItem(position): 0 applications, 1 my lock; count must equal this length.
     */
    private int[] titleResIds = new int[]{R.string.applications_tab, R.string.mylock_tab};

    public ManageAppsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        TabHostFragment tabFragment;
        switch (position) {
            case 0:
                // FragmentPagerAdapter reuses a fragment the FragmentManager already holds instead
                // of calling getItem again.
                tabFragment = ManageAppsFragment.newInstance();
                break;
            case 1:
                tabFragment = MyLockFragment.newInstance();
                break;
            default:
                // Positions other than 0 and 1 get null here, while getPageTitle(position) throws out of
                // range for them.
                tabFragment = null;
        }
        return tabFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Looked up on each call through the stored context, so the title follows that context's
        // current locale.
        return context.getString(titleResIds[position]);
    }

    @Override
    public final int getCount() {
        return count;
    }
}

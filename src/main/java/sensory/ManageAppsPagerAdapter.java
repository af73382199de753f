package sensory;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;
import com.veldenia.tsapplock.ui.fragments.MyLockFragment;

public final class ManageAppsPagerAdapter extends bg {

    private Context context;
    final int count = 2;
    /**
     * Order must match a(position): 0 applications, 1 my lock; count must equal this length.
     */
    private int[] titleResIds = new int[]{R.string.applications_tab, R.string.mylock_tab};

    public ManageAppsPagerAdapter(be fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment a(int position) {
        TabHostFragment tabFragment;
        switch (position) {
            case 0:
                tabFragment = ManageAppsFragment.newInstance();
                break;
            case 1:
                tabFragment = MyLockFragment.newInstance();
                break;
            default:
                // Positions other than 0 and 1 get null here, while b(position) throws out of
                // range for them.
                tabFragment = null;
        }
        return tabFragment;
    }

    @Override
    public final CharSequence b(int position) {
        return context.getString(titleResIds[position]);
    }
}

/*
 * Supplies two pager tabs: face at position 0 and voice at 1, each a new LibTypeFragment for its
 * LibType. Titles come from string resources indexed by position. getCount returns the fixed
 * count, so the pager asks only for positions 0 and 1.
 */
package sensory;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.fragments.LibTypeFragment;

public final class LibTypePagerAdapter extends FragmentPagerAdapter {

    /**
     * Icons and titles are indexed by position: 0 face, 1 voice, matching getItem(position) and count.
     */
    public int[] iconResIds = new int[]{R.drawable.face_ic_selector, R.drawable.voice_ic_selector};
    /**
     * Must equal the lengths of titleResIds and iconResIds. A larger value would make getPageTitle
     * index past the array.
     */
    final int count = 2;
    private Context context;
    private int[] titleResIds = new int[]{R.string.tab_title_face, R.string.tab_title_voice};

    public LibTypePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        LibTypeFragment libTypeFragment;
        LibTypeFragment.LibType libType;
        switch (position) {
            case 1:
                libType = LibTypeFragment.LibType.VOICE;
                // A new fragment is built per call. FragmentPagerAdapter calls getItem only when
                // the FragmentManager holds no fragment for that position.
                libTypeFragment = LibTypeFragment.newInstance(libType);
                break;
            case 0:
                libType = LibTypeFragment.LibType.FACE;
                libTypeFragment = LibTypeFragment.newInstance(libType);
                break;
            default:
                // Other positions get null; getPageTitle(position) throws for them instead.
                libTypeFragment = null;
        }
        return libTypeFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return context.getString(titleResIds[position]);
    }

    @Override
    public final int getCount() {
        return count;
    }
}

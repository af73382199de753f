// Stand-in for byoutline SecretSauce's navigation drawer contract, which no registry serves: only what this app calls.
package sensory;

import android.support.v4.app.Fragment;

/**
 * The activity's side menu.
 */
public interface NavigationDrawer {
    /**
     * At the root level the toolbar shows the drawer indicator; deeper it goes back.
     */
    void setRootLevel(boolean rootLevel);

    boolean isDrawerOpen();

    void selectItem(int position);

    /**
     * Implemented by the hosting activity: shows the item and returns its fragment class, or null
     * when the item opened no fragment.
     */
    interface Callbacks {
        Class<? extends Fragment> getFragmentForItem(FragmentProvider item);
    }
}

package sensory;

import android.support.v4.app.Fragment;

/**
 * Item that names the fragment class it opens.
 */
public interface FragmentProvider {

    Class<? extends Fragment> getFragmentClass();
}

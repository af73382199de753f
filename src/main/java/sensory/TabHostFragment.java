/*
 * Base fragment for screens shown inside a tabbed host activity. It injects its dependencies on
 * creation and, on resume, sets the activity title from getTitleRes when the activity is a
 * MainActivity. When attached, it casts the activity to TabHostCallbacks. On detach, host is
 * replaced with NoOpTabHost, whose tab methods do nothing or return null, so later calls on host
 * no longer reach the old activity.
 */
package sensory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.tsapplock.ui.widget.CustomTabLayout;

public abstract class TabHostFragment extends Fragment implements TitledFragment {


    /**
     * Filled by the component injection in onCreate.
     */
    public EventLogger eventLogger;
    /**
     * Callbacks of the host activity; replaced by a no-op host when the fragment is detached.
     */
    public TabHostCallbacks host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so eventLogger is available to every later
        // lifecycle callback.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        // Setting the title on resume restores it each time this fragment returns to the
        // foreground; hosts other than MainActivity keep their own title.
        if (activity instanceof MainActivity) {
            activity.setTitle(getString(getTitleRes()));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity leaves host unchanged; an Activity that does not
            // implement TabHostCallbacks fails the cast, which is rethrown as
            // IllegalStateException naming the activity class.
            if (context instanceof Activity) {
                host = (TabHostCallbacks) context;
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException(context.getClass().getSimpleName() + " does not implement "
                    + TabHostCallbacks.class.getSimpleName() + " interface");
        }

    }

    @Override
    public void onDestroyView() {
        // The host is released only when isRemoving() returns false, and before the superclass call and the
        // view unbinding.
        if (!isRemoving()) {
            host.release();
        }

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Assigned after super.onDetach, so later calls on host reach an object that does nothing
        // instead of the detached activity.
        host = new NoOpTabHost();
    }

    /**
     * Host used after detach: its getters return null and its setters have empty bodies, so
     * callers of getTabLayout and getCustomTabLayout must handle null.
     */
    public static final class NoOpTabHost extends BaseHost implements TabHostCallbacks {
        @Override
        public final TabLayout getTabLayout() {
            return null;
        }

        @Override
        public final CustomTabLayout getCustomTabLayout() {
            return null;
        }

        @Override
        public final void setTabLayoutVisible(boolean visible) {

        }

        @Override
        public final void setSwipeEnabled(boolean enabled) {

        }


        @Override
        public final void selectTab(int position) {

        }

        @Override
        public final void showFragment(Fragment fragment, boolean forward) {
        }
    }

    /**
     * Tab operations a host activity offers to its fragments, on top of those in HostCallbacks.
     */
    public interface TabHostCallbacks extends HostCallbacks {
        void selectTab(int position);

        void showFragment(Fragment fragment, boolean forward);

        void setTabLayoutVisible(boolean tabLayoutVisibility);

        void setSwipeEnabled(boolean enabled);

        TabLayout getTabLayout();

        CustomTabLayout getCustomTabLayout();
    }


}

/*
 * Activity base that answers TabHostFragment.TabHostCallbacks with no tabs. Both tab layout
 * getters return null and every tab setter does nothing, so a hosted fragment must cope with a
 * null layout. Back presses follow the same fragment check as BaseLockActivity.
 */
package sensory;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.CustomTabLayout;

public class StartActivityBase extends BaseActivity implements TabHostFragment.TabHostCallbacks {
    @Override
    public final TabLayout getTabLayout() {
        return null;
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
    }

    @Override
    public final CustomTabLayout getCustomTabLayout() {
        return null;
    }

    @Override
    public final void setTabLayoutVisible(boolean visible) {
    }

    @Override
    public final void selectTab(int position) {
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        onBeforeBackPressed();
        if (fragment instanceof BooleanProvider && !((BooleanProvider) fragment).isEnabled())
            return;
        super.onBackPressed();

    }
}

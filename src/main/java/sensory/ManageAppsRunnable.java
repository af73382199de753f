/*
 * Defers ManageAppsFragment.logAppsListOpened for the fragment captured at creation, so the log
 * call happens when the runnable is run, not when it is created.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;


public final class ManageAppsRunnable implements Runnable {
    private final ManageAppsFragment fragment;

    private ManageAppsRunnable(ManageAppsFragment manageAppsFragment) {
        this.fragment = manageAppsFragment;
    }

    @Override
    public void run() {
        ManageAppsFragment.logAppsListOpened(this.fragment);
    }

    public static Runnable create(ManageAppsFragment manageAppsFragment) {
        return new ManageAppsRunnable(manageAppsFragment);
    }
}

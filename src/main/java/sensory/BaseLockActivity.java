/*
 * Base activity for screens guarded by a security check. onCreate injects dependencies from the
 * application's main component. Each onStart, when allowed, restores backed-up enrollment data and
 * then asks LockedAppChecker whether this app needs a check, recording whether one was launched. A
 * back press can be blocked by the fragment in the container.
 */
package sensory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.ScreenStateReceiverImpl;
import com.veldenia.vvlock.logging.EnrollBackupFailReason;

import java.io.IOException;
import com.squareup.otto.Bus;

public abstract class BaseLockActivity extends BaseActivity {

    LockedAppChecker lockedAppChecker;
    public boolean securityCheckLaunched = false;
    EnrollBackup restoreTask;
    public EventLogger eventLogger;
    public Bus bus;
    TimedFlag longDelayFlag;
    TimedFlag mediumDelayFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and come before onStart, which reads the flags,
        // restoreTask and lockedAppChecker.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restore and security check run only when neither delay flag is active and the
        // screen is on.
        boolean conds = !longDelayFlag.isActive() && !mediumDelayFlag.isActive()
                && ScreenStateReceiverImpl.isScreenOn(this);
        if (conds) {
            try {
                restoreTask.restoreIfBackedUp();
            } catch (IOException e) {
                // A failed restore is logged and the app is reset. Once reset returns, the check
                // below still runs.
                EnrollBackupFailReason.logBackupFail(eventLogger, e, EnrollBackupFailReason.RESTORING_FAIL);
                VVApplication.mainComponent.appResetter().reset();
            }

            // false means no new-task flags. This app's own package is the one checked.
            securityCheckLaunched = lockedAppChecker.checkAndLaunch(this, getPackageName(), false);
        }
    }

    public void refresh() {
        refreshViews();
    }

    @Override
    public final void setUpToolbar(int toolbarId, int titleViewId) {
        super.setUpToolbar(toolbarId, titleViewId);
        onToolbarSetUp();
    }

    public final boolean isSecurityCheckLaunched() {
        return securityCheckLaunched;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Runs on every back press, including one the fragment then blocks.
        onBeforeBackPressed();
        // The press is swallowed only when the fragment is a BooleanProvider reporting false. Any
        // other fragment, or none, lets it through.
        if (fragment instanceof BooleanProvider && !((BooleanProvider) fragment).isEnabled())
            return;
        super.onBackPressed();
    }
}

/*
 * Opens SecurityCheckActivity with the caller's flags added. The package goes in the lockedApp
 * extra, and the activity is started through UiHelper.startActivityNoAnimation.
 */
package sensory;

import android.content.Context;
import android.content.Intent;

import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;

public final class SecurityCheckLauncherImpl implements SecurityCheckLauncher {
    @Override
    public final void launch(Context context, String packageName, int flags) {
        Intent securityIntent = new Intent(context, SecurityCheckActivity.class);
        securityIntent.addFlags(flags);
        securityIntent.putExtra("lockedApp", packageName);
        UiHelper.startActivityNoAnimation(context, securityIntent);
    }
}

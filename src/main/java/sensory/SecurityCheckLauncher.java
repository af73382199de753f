/*
 * Starts the security check for a package, adding the given intent flags.
 */
package sensory;

import android.content.Context;

public interface SecurityCheckLauncher {
    void launch(Context context, String packageName, int flags);
}

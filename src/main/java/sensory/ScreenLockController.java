/*
 * Screen lock and unlock per context, plus start, stop and release lifecycle calls.
 */
package sensory;

import android.content.Context;

public interface ScreenLockController {
    boolean isEnabled(Context context);

    void lock(Context context);

    void unlock(Context context);

    void start();

    void stop();

    void release();
}

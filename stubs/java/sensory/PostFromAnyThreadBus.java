// Stand-in for byoutline OttoEventCallback's PostFromAnyThreadBus, which no registry serves: only what this app calls.
package sensory;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * A main-thread bus that accepts posts from any thread: a post made off the main thread is
 * delivered on the main looper.
 */
public class PostFromAnyThreadBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PostFromAnyThreadBus() {
        super(ThreadEnforcer.MAIN);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> super.post(event));
        }
    }
}

// Stand-in for byoutline SecretSauce's AppComponentInterface, which no registry serves: only what this app calls.
package sensory;

import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * What SecretSauce reads from the app's component when the application initialises it.
 */
public interface Injectable {
    /**
     * The app's event bus.
     */
    Bus getBus();

    /**
     * The session id provider for the cached fields.
     */
    Provider<String> getEmptyStringProvider();

    /**
     * The view id that showFragment puts fragments into.
     */
    int getContainerId();

    String getFontName();
}

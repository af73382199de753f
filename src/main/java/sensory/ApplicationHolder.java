/*
 * Holds one Application in a final public field set at construction.
 */
package sensory;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}

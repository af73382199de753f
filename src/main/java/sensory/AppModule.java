/*
 * Holds the application instance that ProvideAppInfoFactory wraps in each ApplicationHolder.
 */
package sensory;

import com.veldenia.tsapplock.VVApplication;

public final class AppModule {
    final VVApplication application;

    public AppModule(VVApplication application) {
        this.application = application;
    }
}

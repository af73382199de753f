/*
 * Returns a new WizardFlowManager on every get, built without arguments. The factory itself keeps
 * no instance, so any sharing depends on how it is used.
 */
package sensory;

import com.veldenia.tsapplock.managers.WizardFlowManager;
import dagger.internal.Factory;

public final class WizardFlowManagerFactory implements Factory<WizardFlowManager> {
    private final AppModule2 module;

    private WizardFlowManagerFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WizardFlowManager get() {
        return new WizardFlowManager();
    }

    public static Factory<WizardFlowManager> create(final AppModule2 module) {
        return new WizardFlowManagerFactory(module);
    }
}

/*
 * Fills the SecurityCheckLauncher binding with a SecurityCheckLauncherImpl built by its
 * no-argument constructor. No dependency is requested, and the module is only asserted non-null
 * and stored.
 */
package sensory;

import dagger.internal.Factory;

public final class SecurityCheckLauncherFactory implements Factory<SecurityCheckLauncher> {
    private final AppModule2 module;

    private SecurityCheckLauncherFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each call returns a new SecurityCheckLauncherImpl, so callers never share one.
     */
    @Override
    public SecurityCheckLauncher get() {
        return new SecurityCheckLauncherImpl();
    }

    public static Factory<SecurityCheckLauncher> create(final AppModule2 module) {
        return new SecurityCheckLauncherFactory(module);
    }
}

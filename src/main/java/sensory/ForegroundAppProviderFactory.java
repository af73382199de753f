/*
 * Supplies the ForegroundAppProvider binding from TaskWatcherModule rather than AppModule2. It
 * reads the module's service field each time get runs, so it uses whatever service the module
 * holds at that moment.
 */
package sensory;

import dagger.internal.Factory;

public final class ForegroundAppProviderFactory implements Factory<ForegroundAppProvider> {
    private final TaskWatcherModule module;

    private ForegroundAppProviderFactory(final TaskWatcherModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ForegroundAppProvider get() {
        final TaskWatcherModule module = this.module;
        // Each call wraps the module's TaskWatcherService in a new ForegroundAppProviderImpl.
        return new ForegroundAppProviderImpl(module.service);
    }

    public static Factory<ForegroundAppProvider> create(final TaskWatcherModule module) {
        return new ForegroundAppProviderFactory(module);
    }
}

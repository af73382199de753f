/*
 * Supplies the EventLogger binding as a MixpanelLogger built on the module's application.
 */
package sensory;

import dagger.internal.Factory;

public final class EventLoggerFactory implements Factory<EventLogger> {
    private final AppModule2 module;

    private EventLoggerFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each call returns a new MixpanelLogger bound to the module's application.
     */
    @Override
    public EventLogger get() {
        // The local copy reads the module field once; the application it holds is the only input
        // to the logger.
        final AppModule2 module = this.module;
        return new MixpanelLogger(module.application);
    }

    public static Factory<EventLogger> create(final AppModule2 module) {
        return new EventLoggerFactory(module);
    }
}

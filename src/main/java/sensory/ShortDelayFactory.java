package sensory;

import dagger.internal.Factory;

public final class ShortDelayFactory implements Factory<TimedFlag> {
    private final AppModule2 module;

    private ShortDelayFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each call returns a new TimedFlag built with 3000, the shortest of the three delays.
     */
    @Override
    public TimedFlag get() {
        return new TimedFlag(3000L);
    }

    public static Factory<TimedFlag> create(final AppModule2 module) {
        return new ShortDelayFactory(module);
    }
}

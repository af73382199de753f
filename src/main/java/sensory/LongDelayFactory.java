/*
 * Builds a new TimedFlag with 20000 on every get, so callers never share one flag. This is the
 * largest of the three delay factories' values; the others are 5000 and 3000.
 */
package sensory;

import dagger.internal.Factory;

public final class LongDelayFactory implements Factory<TimedFlag> {
    private final AppModule2 module;

    private LongDelayFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TimedFlag get() {
        return new TimedFlag(20000L);
    }

    public static Factory<TimedFlag> create(final AppModule2 module) {
        return new LongDelayFactory(module);
    }
}

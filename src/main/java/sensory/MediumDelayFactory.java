/*
 * Builds a new TimedFlag with 5000 on every get, so callers never share one flag. The value lies
 * between the short factory's 3000 and the long one's 20000.
 */
package sensory;

import dagger.internal.Factory;

public final class MediumDelayFactory implements Factory<TimedFlag> {
    private final AppModule2 module;

    private MediumDelayFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TimedFlag get() {
        return new TimedFlag(5000L);
    }

    public static Factory<TimedFlag> create(final AppModule2 module) {
        return new MediumDelayFactory(module);
    }
}

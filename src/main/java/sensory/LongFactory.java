/*
 * Supplies the system clock in milliseconds since the Unix epoch as a Long. Nothing is cached, so
 * each injection gets a fresh value.
 */
package sensory;

import dagger.internal.Factory;

public final class LongFactory implements Factory<Long> {
    private final AppModule2 module;

    private LongFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The current wall-clock time, read on every call.
     */
    @Override
    public Long get() {
        return System.currentTimeMillis();
    }

    public static Factory<Long> create(final AppModule2 module) {
        return new LongFactory(module);
    }
}

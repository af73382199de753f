package sensory;

import dagger.internal.Factory;
import com.squareup.otto.Bus;

public final class EventBusFactory implements Factory<Bus> {
    private final AppModule2 module;

    private EventBusFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Bus get() {
        // Unlike SecurityCheckBusFactory, this returns the module's own Bus. A null
        // one throws instead of being returned.
        final Bus navigator = module.bus;
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }

    public static Factory<Bus> create(final AppModule2 module) {
        return new EventBusFactory(module);
    }
}

package sensory;

import dagger.internal.Factory;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class SecurityCheckBusFactory implements Factory<Bus> {
    private final AppModule2 module;

    private SecurityCheckBusFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Returns a new Bus fixed to the security-check destination and its title, whatever the
     * module holds.
     */
    @Override
    public Bus get() {
        return new Bus(ThreadEnforcer.ANY, "Security Check");
    }

    public static Factory<Bus> create(final AppModule2 module) {
        return new SecurityCheckBusFactory(module);
    }
}

package sensory;

import dagger.internal.Factory;
import com.squareup.otto.Bus;

public final class NavigatorFactory implements Factory<Bus> {
    private final AppModule module;

    /**
     * Builds a new navigator on each call. The component wraps this factory with Singletons.of.
     */
    @Override
    public final Bus get() {
        return new PostFromAnyThreadBus();
    }

    private NavigatorFactory(AppModule module) {  
        assert module != null;
        this.module = module;
    }

    public static Factory<Bus> create(AppModule module) {
        return new NavigatorFactory(module);
    }
}

/*
 * Builds the application-wide object graph from one AppModule. The constructor turns the builder's
 * module into five providers, and each getter reads its own provider. A caller gets a Builder from
 * builder(), assigns appModule, then passes the builder to the public constructor.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.ScopedProvider;
import com.squareup.otto.Bus;

/**
 * Wires the app module's providers. Only the bus provider is wrapped with
 * ScopedProvider.create. The rest build a value on each call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<Bus> busProvider;
    private Provider<String> emptyStringProvider;
    private Provider<Integer> containerIdProvider;
    private Provider<String> fontNameProvider;
    private Provider<ApplicationHolder> appInfoProvider;

    /**
     * The byte argument is ignored. It only gives this public constructor a signature distinct
     * from the private one it delegates to.
     */
    public DaggerApplicationComponent(Builder builder, byte unused) {
        this(builder);
    }

    private DaggerApplicationComponent(Builder builder) {  
        assert builder != null;
        this.busProvider = ScopedProvider.create(NavigatorFactory.create(builder.appModule));
        this.emptyStringProvider = EmptyStringFactory.create(builder.appModule);
        this.containerIdProvider = ContainerIdFactory.create(builder.appModule);
        this.fontNameProvider = FontNameFactory.create(builder.appModule);
        this.appInfoProvider = ProvideAppInfoFactory.create(builder.appModule);
    }
  
    /**
     * The returned builder starts with a null appModule. It must be assigned before construction,
     * since every factory keeps the reference and ProvideAppInfoFactory dereferences it on each
     * get().
     */
    public static Builder builder() {  
        return new Builder((byte) 0);
    }

    @Override
    public final Bus getBus() {  
        return busProvider.get();
    }

    /**
     * Hands out the provider rather than a value, so each get() the caller makes yields a fresh
     * empty string.
     */
    @Override
    public final Provider<String> getEmptyStringProvider() {  
        return emptyStringProvider;
    }

	/**
	 * Unboxes the factory's Integer, which ContainerIdFactory takes from R.id.container.
	 */
	@Override
	public final int getContainerId() {
		return containerIdProvider.get().intValue();
	}

	@Override
	public final String getFontName() {
		return fontNameProvider.get();
	}

    @Override
    public final ApplicationHolder getAppInfo() {
        return appInfoProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        Builder(byte unused) {
            this();
        }
    
        private Builder() {}
    }
}

package sensory;

/**
 * Wires the app module's providers. Only the navigator provider is wrapped with Singletons.of. The
 * rest build a value on each call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private aos<Navigator> preferencesProvider;
    private aos<String> emptyStringProvider;
    private aos<Integer> containerIdProvider;
    private aos<String> fontNameProvider;
    private aos<ApplicationHolder> appInfoProvider;

    public DaggerApplicationComponent(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * appModule must be set on the builder first. These asserts only run with assertions enabled,
     * so otherwise a null module passes straight through.
     */
    private DaggerApplicationComponent(Builder builder) {  
        assert builder != null;
        this.preferencesProvider = Singletons.of(ProvideAppModelFactory.create(builder.appModule));
        this.emptyStringProvider = EmptyStringFactory.create(builder.appModule);
        this.containerIdProvider = ContainerIdFactory.create(builder.appModule);
        this.fontNameProvider = FontNameFactory.create(builder.appModule);
        this.appInfoProvider = ProvideAppInfoFactory.create(builder.appModule);
    }
  
    public static Builder builder() {  
        return new Builder((byte) 0);
    }

    /**
     * Returns the navigator, not a preferences object.
     */
    @Override
    public final Navigator getPreferences() {  
        return preferencesProvider.a();
    }

    @Override
    public final aos<String> getEmptyStringProvider() {  
        return emptyStringProvider;
    }

	@Override
	public final int getContainerId() {
		return containerIdProvider.a().intValue();
	}

	@Override
	public final String getFontName() {
		return fontNameProvider.a();
	}

    @Override
    public final ApplicationHolder getAppInfo() {
        return appInfoProvider.a();
    }

    public static final class Builder {
        public AppModule appModule;

        /**
         * The byte argument only selects this package-visible constructor.
         */
        Builder(byte unused) {
            this();
        }
    
        private Builder() {}
    }
}

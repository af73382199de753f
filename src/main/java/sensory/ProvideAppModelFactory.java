package sensory;

public final class ProvideAppModelFactory implements aom<Navigator> {
    private final AppModule module;

    /**
     * Builds a new navigator on each call. The component wraps this factory with Singletons.of.
     */
    @Override
    public final Navigator a() {
        return new DefaultNavigator();
    }

    private ProvideAppModelFactory(AppModule module) {  
        assert module != null;
        this.module = module;
    }

    public static aom<Navigator> create(AppModule module) {
        return new ProvideAppModelFactory(module);
    }
}

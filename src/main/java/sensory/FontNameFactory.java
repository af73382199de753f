package sensory;

public final class FontNameFactory implements aom<String> {
    private final AppModule module;

    /**
     * Returns the same font asset name on every call. The component does not cache it.
     */
    @Override
    public final String a() {  
        return "Roboto_Medium.ttf";
    }

    private FontNameFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static aom<String> create(AppModule module) {
        return new FontNameFactory(module);
    }
}

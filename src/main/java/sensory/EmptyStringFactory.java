package sensory;

public final class EmptyStringFactory implements aom<String> {
    private final AppModule module;
	
    private EmptyStringFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static aom<String> create(AppModule module) {
        return new EmptyStringFactory(module);
    }

    /**
     * Always returns the empty string. The component hands out this provider itself.
     */
    @Override
    public final String a() {
        return "";
    }

}

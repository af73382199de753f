package sensory;

public final class SecurityCheckNotificationFactory implements Factory<Navigator> {
    private final AppModule2 module;

    private SecurityCheckNotificationFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Returns a new Navigator fixed to the security-check destination and its title, whatever the
     * module holds.
     */
    @Override
    public Navigator get() {
        return new Navigator(Destination.SECURITY_CHECK, "Security Check");
    }

    public static Factory<Navigator> create(final AppModule2 module) {
        return new SecurityCheckNotificationFactory(module);
    }
}

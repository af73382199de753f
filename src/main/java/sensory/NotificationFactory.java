package sensory;

public final class NotificationFactory implements Factory<Navigator> {
    private final AppModule2 module;

    private NotificationFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Navigator get() {
        // Unlike SecurityCheckNotificationFactory, this returns the module's own Navigator. A null
        // one throws instead of being returned.
        final Navigator navigator = module.navigator;
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }

    public static Factory<Navigator> create(final AppModule2 module) {
        return new NotificationFactory(module);
    }
}

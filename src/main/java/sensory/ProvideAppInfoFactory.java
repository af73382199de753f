package sensory;

import dagger.internal.Factory;

public final class ProvideAppInfoFactory implements Factory<ApplicationHolder> {
    private final AppModule module;

    @Override
    public final ApplicationHolder get() {
        AppModule module = this.module;
        // module.application is final, so every holder wraps the same application instance.
        return new ApplicationHolder(module.application);
    }

    private ProvideAppInfoFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ApplicationHolder> create(AppModule module) {
        return new ProvideAppInfoFactory(module);
    }
}

/*
 * Supplies the set of app entries by taking a repository from its provider on each get and passing
 * it to AppModule2.provideAppSet; it stores only the module and that provider.
 */
package sensory;

import java.util.Set;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppSetFactory implements Factory<Set<AppEntry>> {
    private final AppModule2 module;
    private final Provider<AppRepository> repositoryProvider;

    private AppSetFactory(final AppModule2 module,
                          final Provider<AppRepository> repositoryProvider) {
        // Asserts guard against nulls only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Set<AppEntry> get() {
        return module.provideAppSet(repositoryProvider.get());
    }

    public static Factory<Set<AppEntry>> create(final AppModule2 module,
                                                final Provider<AppRepository> repositoryProvider) {
        return new AppSetFactory(module, repositoryProvider);
    }
}

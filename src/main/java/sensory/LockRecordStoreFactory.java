/*
 * Exposes the app repository under the LockRecordStore type. get() returns whatever instance the
 * repository provider gives, with no wrapping, so users of either type share one object when that
 * provider is scoped.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LockRecordStoreFactory implements Factory<LockRecordStore> {
    private final AppModule2 module;
    private final Provider<AppRepository> repositoryProvider;

    private LockRecordStoreFactory(final AppModule2 module,
                                   final Provider<AppRepository> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The repository itself keeps the lock records.
     */
    @Override
    public LockRecordStore get() {
        // This compiles only because AppRepository is a LockRecordStore.
        return repositoryProvider.get();
    }

    public static Factory<LockRecordStore> create(final AppModule2 module,
                                                  final Provider<AppRepository> repositoryProvider) {
        return new LockRecordStoreFactory(module, repositoryProvider);
    }
}

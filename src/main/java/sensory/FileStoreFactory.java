/*
 * Creates a new UserMediaStore on each get from the File that the injected provider supplies at
 * that moment.
 */
package sensory;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FileStoreFactory implements Factory<UserMediaStore> {
    private final AppModule2 module;
    private final Provider<File> fileProvider;

    private FileStoreFactory(final AppModule2 module,
                                    final Provider<File> fileProvider) {
        assert module != null;
        this.module = module;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
    }

    @Override
    public UserMediaStore get() {
        // The File is not checked for null; whatever the provider returns goes straight to
        // UserMediaStore.
        final File file = fileProvider.get();
        return new UserMediaStore(file);
    }

    public static Factory<UserMediaStore> create(final AppModule2 module,
                                                  final Provider<File> fileProvider) {
        return new FileStoreFactory(module, fileProvider);
    }
}

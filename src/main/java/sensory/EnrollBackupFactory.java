/*
 * Supplies an EnrollBackup built around the File from the injected provider; each get fetches that
 * File again and creates a new backup object.
 */
package sensory;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EnrollBackupFactory implements Factory<EnrollBackup> {
    private final AppModule2 module;
    private final Provider<File> fileProvider;

    private EnrollBackupFactory(final AppModule2 module,
                                final Provider<File> fileProvider) {
        // The null checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
    }

    @Override
    public EnrollBackup get() {
        return new EnrollBackup(fileProvider.get());
    }

    public static Factory<EnrollBackup> create(final AppModule2 module,
                                               final Provider<File> fileProvider) {
        return new EnrollBackupFactory(module, fileProvider);
    }
}

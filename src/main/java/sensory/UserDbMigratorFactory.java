/*
 * Creates a new UserDbMigrator on each get from the File that the injected provider supplies.
 */
package sensory;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserDbMigratorFactory implements Factory<UserDbMigrator> {
    private final AppModule2 module;
    private final Provider<File> fileProvider;

    private UserDbMigratorFactory(final AppModule2 module,
                                    final Provider<File> fileProvider) {
        assert module != null;
        this.module = module;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
    }

    @Override
    public UserDbMigrator get() {
        final File file = fileProvider.get();
        // UserFolders is built from that File and the fixed name default, so every migrator from
        // this factory works on that same folder set.
        final UserFolders userFolders = new UserFolders(file, "default");
        return new UserDbMigrator(userFolders);
    }

    public static Factory<UserDbMigrator> create(final AppModule2 module,
                                                  final Provider<File> fileProvider) {
        return new UserDbMigratorFactory(module, fileProvider);
    }
}

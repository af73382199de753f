package sensory;

import java.io.File;
import dagger.internal.Factory;

public final class StorageFileFactory implements Factory<File> {
    private final AppModule2 module;

    private StorageFileFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The enrollment root of older versions, with one folder per user id. It is only named here,
     * never created, because FolderMigrator moves it whenever it exists.
     */
    @Override
    public File get() {
        return new File(module.application.getFilesDir(), "users");
    }

    public static Factory<File> create(final AppModule2 module) {
        return new StorageFileFactory(module);
    }
}

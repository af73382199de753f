package sensory;

import android.content.Context;

import java.io.File;
import dagger.internal.Factory;

public final class CacheFileFactory implements Factory<File> {
    private final AppModule2 module;

    private CacheFileFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The enrollment directory, the same one the SDK's params use, so enrollment, media and backup
     * see one tree.
     */
    @Override
    public File get() {
        return module.application.getDir("enrollments", Context.MODE_PRIVATE);
    }

    public static Factory<File> create(final AppModule2 module) {
        return new CacheFileFactory(module);
    }
}

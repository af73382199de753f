/*
 * Supplies a DatabaseHelper built on the module's application; each get constructs a new helper
 * and this class keeps none.
 */
package sensory;

import dagger.internal.Factory;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
    private final AppModule2 module;

    private DatabaseHelperFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DatabaseHelper get() {
        return new DatabaseHelper(module.application);
    }

    public static Factory<DatabaseHelper> create(final AppModule2 module) {
        return new DatabaseHelperFactory(module);
    }
}

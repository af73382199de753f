/*
 * Supplies a comparator for ordering app entries, returning a new EntryComparator on every get.
 */
package sensory;

import java.util.Comparator;
import dagger.internal.Factory;

public final class ComparatorFactory implements Factory<Comparator<AppEntry>> {
    private final AppModule2 module;

    private ComparatorFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Comparator<AppEntry> get() {
        // No instance is shared between calls, so each caller gets its own comparator.
        return new EntryComparator();
    }

    public static Factory<Comparator<AppEntry>> create(final AppModule2 module) {
        return new ComparatorFactory(module);
    }
}

/*
 * Supplies the container view id as a boxed Integer, read from R.id.container on each get(). The
 * AppModule passed to create is stored, but get() does not read it.
 */
package sensory;

import com.veldenia.tsapplock.R;
import dagger.internal.Factory;

public final class ContainerIdFactory implements Factory<Integer> {
    private final AppModule module;

    @Override
    public final Integer get() {  
        Integer returnValue = R.id.container;
        if (returnValue == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return returnValue;
    }

    private ContainerIdFactory(AppModule module) {  
        // The assert runs only when assertions are enabled, so a null module can otherwise be
        // stored as it is.
        assert module != null;
        this.module = module;
    }

    public static Factory<Integer> create(AppModule module) {
        return new ContainerIdFactory(module);
    }
}

package sensory;

import com.veldenia.tsapplock.R;

public final class ContainerIdFactory implements aom<Integer> {
    private final AppModule module;

    /**
     * Supplies the container view id boxed. The component unboxes it in getContainerId.
     */
    @Override
    public final Integer a() {  
        Integer returnValue = R.id.container;
        if (returnValue == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return returnValue;
    }

    private ContainerIdFactory(AppModule module) {  
        assert module != null;
        this.module = module;
    }

    public static aom<Integer> create(AppModule module) {
        return new ContainerIdFactory(module);
    }
}

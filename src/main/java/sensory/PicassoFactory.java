/*
 * Builds a separate Picasso on every get, tied to the module's application, instead of reusing one
 * instance.
 */
package sensory;

import com.squareup.picasso.Picasso;
import dagger.internal.Factory;

/**
 * Builds Picasso with the app's own request handler added to the default ones.
 */
public final class PicassoFactory implements Factory<Picasso> {
    private final AppModule2 module;

    private PicassoFactory(final AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Picasso get() {
        final AppModule2 module = this.module;
        // The app's request handler gets the same application context as the Picasso instance it
        // is added to.
        return new Picasso.Builder(module.application)
                .addRequestHandler(new AppIconRequestHandler(module.application))
                .build();
    }

    public static Factory<Picasso> create(final AppModule2 module) {
        return new PicassoFactory(module);
    }
}

/*
 * Provides the font file name Roboto_Medium.ttf on every get(), backing the component's
 * getFontName(). The stored module is never read.
 */
package sensory;

import dagger.internal.Factory;

public final class FontNameFactory implements Factory<String> {
    private final AppModule module;

    @Override
    public final String get() {  
        return "Roboto_Medium.ttf";
    }

    private FontNameFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new FontNameFactory(module);
    }
}

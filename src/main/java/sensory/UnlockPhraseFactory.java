/*
 * Supplies UnlockPhraseControllerFactory. Each get() builds a new MediaPlayback and pairs it with
 * the bus from the navigator provider. Two injections therefore never share a playback object, but
 * they get the same bus whenever that provider is scoped.
 */
package sensory;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.otto.Bus;

public final class UnlockPhraseFactory implements Factory<UnlockPhraseControllerFactory> {
    private final AppModule2 module;
    /**
     * This provides the Otto bus that is passed to each controller factory.
     */
    private final Provider<Bus> navigatorProvider;

    private UnlockPhraseFactory(final AppModule2 module,
                                final Provider<Bus> navigatorProvider) {
        assert module != null;
        this.module = module;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Each call gives a new phrase playback, shared by the controllers of one phrase screen.
     */
    @Override
    public UnlockPhraseControllerFactory get() {
        return new UnlockPhraseControllerFactory(new MediaPlayback(), navigatorProvider.get());
    }

    public static Factory<UnlockPhraseControllerFactory> create(final AppModule2 module,
                                                                final Provider<Bus> navigatorProvider) {
        return new UnlockPhraseFactory(module, navigatorProvider);
    }
}

/*
 * Supplies a cached list of app entries for injection. Each get builds a new OttoCachedField. Its
 * loader calls the static AppModule2.sortedAppList with the module, a repository and a comparator,
 * and it announces results on the module's bus with a SortedAppsLoadedEvent.
 */
package sensory;

import com.byoutline.cachedfield.CachedField;
import com.byoutline.ottocachedfield.OttoCachedField;
import com.veldenia.tsapplock.events.SortedAppsLoadedEvent;

import java.util.Comparator;
import java.util.List;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppListFactory implements Factory<CachedField<List<AppEntry>>> {
    private final AppModule2 module;
    private final Provider<AppRepository> repositoryProvider;
    private final Provider<Comparator<AppEntry>> comparatorProvider;

    private AppListFactory(final AppModule2 module,
                           final Provider<AppRepository> repositoryProvider,
                           final Provider<Comparator<AppEntry>> comparatorProvider) {
        // These asserts only run when assertions are enabled; with them off, a null argument is
        // stored and fails later inside get or the loader.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert comparatorProvider != null;
        this.comparatorProvider = comparatorProvider;
    }

    /**
     * The sorted list of installed apps, loaded in the background and posted on the module's bus
     * as a SortedAppsLoadedEvent.
     */
    @Override
    public CachedField<List<AppEntry>> get() {
        // The providers are called inside the lambda, so a repository and comparator are fetched
        // each time the field loads, not once when get builds it.
        return new OttoCachedField<>(
                () -> AppModule2.sortedAppList(module, repositoryProvider.get(), comparatorProvider.get()),
                new SortedAppsLoadedEvent(),
                module.bus);
    }

    public static Factory<CachedField<List<AppEntry>>> create(final AppModule2 module,
                                                              final Provider<AppRepository> repositoryProvider,
                                                              final Provider<Comparator<AppEntry>> comparatorProvider) {
        return new AppListFactory(module, repositoryProvider, comparatorProvider);
    }
}

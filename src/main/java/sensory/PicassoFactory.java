package sensory;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Builds Picasso by hand from its builder so the app's own request handler, dispatcher and stats
 * are used.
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
        final Picasso.Builder builder = new Picasso.Builder(module.application);
        final AppRequestHandler requestHandler = new AppRequestHandler(module.application);
        // A fresh builder may have no handler list yet; it is created so the app handler can be
        // added.
        if (builder.requestHandlers == null) {
            builder.requestHandlers = new ArrayList<>();
        }
        // Registering the same handler twice throws instead of adding a duplicate.
        if (builder.requestHandlers.contains(requestHandler)) {
            throw new IllegalStateException("RequestHandler already registered.");
        }
        builder.requestHandlers.add(requestHandler);
        final Context context = builder.context;
        // Each part left unset on the builder gets a default here.
        if (builder.downloader == null) {
            builder.downloader = Downloaders.createDefault(context);
        }
        if (builder.cache == null) {
            builder.cache = new MemoryCache(context);
        }
        if (builder.service == null) {
            builder.service = new ImageExecutorService();
        }
        if (builder.transformer == null) {
            builder.transformer = Picasso.RequestTransformer.IDENTITY;
        }
        final ImageStats stats = new ImageStats(builder.cache);
        final ImageDispatcher dispatcher = new ImageDispatcher(context, builder.service, Picasso.HANDLER,
                builder.downloader, builder.cache, stats);
        return new Picasso(context, dispatcher, builder.cache, builder.listener, builder.transformer,
                builder.requestHandlers, stats, builder.defaultBitmapConfig, builder.indicatorsEnabled,
                builder.loggingEnabled);
    }

    public static Factory<Picasso> create(final AppModule2 module) {
        return new PicassoFactory(module);
    }
}

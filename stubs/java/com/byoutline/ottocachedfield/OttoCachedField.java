// Stand-in for byoutline OttoCachedField, which no registry serves: only what this app calls.
package com.byoutline.ottocachedfield;

import com.byoutline.cachedfield.CachedField;
import com.byoutline.eventcallback.ResponseEvent;
import com.squareup.otto.Bus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/**
 * A cached field that loads on a background thread and posts the value on an Otto bus, inside its
 * success event.
 */
public class OttoCachedField<T> implements CachedField<T> {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final Provider<T> valueProvider;
    private final ResponseEvent<T> successEvent;
    private final Bus bus;
    private boolean loaded;
    private T value;

    public OttoCachedField(Provider<T> valueProvider, ResponseEvent<T> successEvent, Bus bus) {
        this.valueProvider = valueProvider;
        this.successEvent = successEvent;
        this.bus = bus;
    }

    @Override
    public void postValue() {
        LOADER.execute(() -> {
            if (!loaded) {
                load();
            }
            post();
        });
    }

    @Override
    public void refresh() {
        LOADER.execute(() -> {
            load();
            post();
        });
    }

    private void load() {
        value = valueProvider.get();
        loaded = true;
    }

    private void post() {
        successEvent.setResponse(value);
        bus.post(successEvent);
    }
}

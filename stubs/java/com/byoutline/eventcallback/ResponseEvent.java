// Stand-in for byoutline EventCallback's ResponseEvent, which no registry serves: only what this app calls.
package com.byoutline.eventcallback;

/**
 * A bus event that carries a loaded value.
 */
public interface ResponseEvent<T> {
    void setResponse(T response);

    T getResponse();
}

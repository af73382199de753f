/*
 * ExternalAuthenticator whose start and stop do nothing; it only keeps a set of registered
 * listeners. Because the set is a HashSet, adding the same listener twice keeps a single entry.
 */
package sensory;

import com.veldenia.smma.model.ExternalAuthenticator;

import java.util.HashSet;

public final class ListenerAuthenticator implements ExternalAuthenticator {
    public HashSet<ExternalAuthenticatorListener> listeners = new HashSet<>();

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void addListener(ExternalAuthenticatorListener l) {
        this.listeners.add(l);
    }

    @Override
    public final void removeListener(ExternalAuthenticatorListener l) {
        this.listeners.remove(l);
    }

}

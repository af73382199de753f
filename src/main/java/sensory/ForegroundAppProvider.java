/*
 * Foreground app lookup and dialer check behind one interface. ForegroundAppProviderImpl is one
 * implementation.
 */
package sensory;

public interface ForegroundAppProvider {
    boolean isDialer(String packageName);

    ForegroundAppInfo getForegroundApp();
}

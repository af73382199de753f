package sensory;

public interface ForegroundAppProvider {
    boolean isForeground(String name);

    /**
     * The returned packageName may be null when no app is found.
     */
    ForegroundAppInfo getForegroundApp();
}

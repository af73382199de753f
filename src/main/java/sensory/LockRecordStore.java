package sensory;

/**
 * Store of app entries, looked up by package name.
 */
public interface LockRecordStore {

    /**
     * Gets the entry by the app's package name or null if the package name isn't
     * in the table.
     */
    public AppEntry getApp(String packageName);

    /**
     * Resets the usage time of all entries.
     */
    public void clearUsage();
}

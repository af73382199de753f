/*
 * Immutable lookup result. packageName is null when ForegroundAppProviderImpl finds no app, and
 * then both flags are false.
 */
package sensory;

final class ForegroundAppInfo {
    public final String packageName;
    public final boolean isOwnApp;
    public final boolean isEmergency;

    public ForegroundAppInfo(String packageName, boolean isOwnApp, boolean isEmergency) {
        this.packageName = packageName;
        this.isOwnApp = isOwnApp;
        this.isEmergency = isEmergency;
    }
}

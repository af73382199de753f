/*
 * Global slot for the EventLogger in use; it stays null until some code assigns it.
 */
package sensory;

public final class LoggerHolder {
    public static EventLogger logger;
}

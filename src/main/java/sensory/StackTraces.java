/*
 * Both static methods return Guava's rendering of a throwable's full stack trace, with its causes
 * included.
 */
package sensory;

import com.google.common.base.Throwables;

/**
 * Stack traces as strings, for logged events.
 */
public final class StackTraces {

    public static String getStackTraceString(Throwable throwable) {
        return Throwables.getStackTraceAsString(throwable);
    }

    /**
     * This is an alias that gives exactly what getStackTraceString gives.
     */
    public static String asString(Throwable throwable) {
        return getStackTraceString(throwable);
    }
}

package sensory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as strings, for logged events.
 */
public final class StackTraces {

    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String asString(Throwable throwable) {
        return getStackTraceString(throwable);
    }
}

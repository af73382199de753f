/*
 * Static wrappers that send debug, info and error messages to one shared SLF4J logger; error also
 * passes the throwable so its stack trace is logged.
 */
package sensory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static logging for the screens.
 */
public final class AppLog {

    private static final Logger logger = LoggerFactory.getLogger("AppLock");

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void log(String message) {
        logger.info(message);
    }

    public static void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }
}

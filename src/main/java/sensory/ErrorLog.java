package sensory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs an error that the caller otherwise ignores.
 */
public final class ErrorLog {

    private static final Logger logger = LoggerFactory.getLogger(ErrorLog.class);

    public static void logError() {
        logger.error("error");
    }
}

package sensory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles initializing app state exactly once regardless of how many times it is called on multiple threads.
 */
public final class Initializer {
    private final VersionMigrator initTask;

    private Logger log = LoggerFactory.getLogger(getClass());
    protected boolean initialized = false;

    public Initializer(VersionMigrator initTask) {

        this.initTask = initTask;
    }

    /**
     * Callers block until the first init finishes. If migrate() throws, initialized stays false,
     * so the next call runs the migration again.
     */
    public synchronized void init() {
        if (this.initialized) {
            log.debug("already initialized");
            return;
        }

        log.debug("init");


        this.initTask.migrate();


        // mark as initialized
        this.initialized = true;
        log.debug("init done");
    }
}

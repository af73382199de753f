package com.veldenia.smma.model.executors;

import java.util.concurrent.Executor;

/**
 * Something that needs to be initialized before use and shut down when finished.
 */
public interface ResourceExecutor extends Executor {
    /**
     * Must be called before the first execute().
     */
    void initialize();
    /**
     * Releases what initialize() acquired. Call it when finished with the executor.
     */
    void shutDown();
}

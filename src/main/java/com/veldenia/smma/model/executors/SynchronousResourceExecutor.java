package com.veldenia.smma.model.executors;

/**
 * A ResourceExecutor that executes immediately on the caller's thread.
 */
public class SynchronousResourceExecutor implements ResourceExecutor {
    /**
     * Nothing to set up, so this executor can be used without initialize().
     */
    @Override
    public void initialize() {

    }

    @Override
    public void shutDown() {

    }

    @Override
    public void execute(Runnable command) {
        // Runs inline on the caller's thread, before execute() returns.
        command.run();
    }
}

package com.veldenia.smma.model.executors;

import java.util.concurrent.Executor;

/**
 * An executor that runs on the thread that called it.
 */
public class SynchronousExecutor implements Executor {
    /**
     * Runs the command inline, so exceptions reach the caller and the caller waits for it.
     */
    @Override public void execute(Runnable command) {
        command.run();
    }
}

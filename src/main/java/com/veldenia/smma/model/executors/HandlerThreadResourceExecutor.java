/*
 * Gives the ResourceExecutor lifecycle a dedicated HandlerThread. initialize starts the thread and
 * wraps its looper in a HandlerExecutor, shutDown quits the looper and drops that executor, and
 * execute hands commands to it.
 */
package com.veldenia.smma.model.executors;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A ResourceExecutor that executes on an Android HandlerThread.
 */
public class HandlerThreadResourceExecutor implements ResourceExecutor {
    private HandlerExecutor _executor;
    private HandlerThread _handlerThread;

    public HandlerThreadResourceExecutor(String name, int priority) {
        _handlerThread = new HandlerThread(name, priority);
    }

    @Override
    public void initialize() {
        _handlerThread.start();
        _executor = new HandlerExecutor(new Handler(_handlerThread.getLooper()));
    }

    @Override
    public void shutDown() {
        _handlerThread.quit();
        _executor = null;
    }

    @Override
    public void execute(Runnable command) {
        // Only valid between initialize and shutDown, since _executor is null before the first and
        // after the second.
        _executor.execute(command);
    }
}

/*
 * Runs commands on the thread of a Handler's looper. A caller already on that thread, matched by
 * thread id, runs the command inline, and any other caller has it posted to the handler's queue.
 */
package com.veldenia.smma.model.executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * An executor that runs on an Android Handler.
 */
public class HandlerExecutor implements Executor {
    protected Handler _handler;

    public HandlerExecutor(Handler handler) {
        this._handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (_handler.getLooper().getThread().getId() != Thread.currentThread().getId()) {
            _handler.post(command);
        } else {
            command.run();
        }
    }
}

package com.veldenia.tsapplock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.TaskWatcherService;

import sensory.TaskWatcherLaunchRunnable;

/**
 *  Starts the task watcher service from a background thread
 */
public class TaskWatcherLauncher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // do not block the receiver while starting the service
        new Thread(TaskWatcherLaunchRunnable.create(context, intent)).start();
    }

    /**
     * Starts the service only when global protection is on.
     */
    public static void startTaskWatcher(Context context, Intent intent) {
        // Reduce CPU usage
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        if (VVApplication.mainComponent.globalProtectionEnabled()) {
            Intent serviceIntent = new Intent(context, TaskWatcherService.class);
            // The broadcast action becomes startReason in the APP_LOCK_STARTED event the service
            // logs.
            serviceIntent.putExtra("startReason", intent.getAction());
            context.startService(serviceIntent);
        }
    }

}

/*
 * Runs the protection watcher as a sticky foreground service. The first start command builds an
 * injection component from the application component, which fills the public fields. It then ties
 * the watcher to this service, prepares its stopper, and starts a call state listener and a data
 * logger. Every start command starts the watcher on a new thread if protection is enabled and the
 * watcher is not already running, then shows the foreground notification and logs a lock-started
 * event with the start reason extra. onDestroy stops the watcher, drops the component, destroys
 * the data logger and saves the app repository.
 */
package com.veldenia.tsapplock.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.veldenia.smma.logging.SmmaDataLogger;
import com.veldenia.smma.util.LogUtils;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.logging.VVEventType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.AppComponent;
import sensory.AppUnlockTracker;
import sensory.CallStateMonitor;
import sensory.EventLogger;
import sensory.LogEvent;
import sensory.NotificationHelper;
import sensory.ProtectionWatcher;
import sensory.ServiceComponentImpl;
import sensory.TaskWatcherListener;
import sensory.TaskWatcherModule;
import javax.inject.Provider;

/**
 * Service that watches opened applications to lock the protected ones
 */
public final class TaskWatcherService extends Service {

    public AppUnlockTracker unlockTracker;

    public Provider<Boolean> enabledSupplier;

    public ProtectionWatcher taskWatcher;

    public EventLogger eventLogger;

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Injection component, created on the first start
     */
    private TaskWatcherListener serviceComponent;

    private SmmaDataLogger dataLogger;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logIntent(this.logger, intent);

        // Null only until the first start command has built it, so this setup runs once per
        // service instance.
        if (this.serviceComponent == null) {
            ServiceComponentImpl.ServiceComponentBuilder builder = ServiceComponentImpl.newBuilder();
            AppComponent mainComponent = VVApplication.mainComponent;
            if (mainComponent == null) {
                throw new NullPointerException("mainComponent");
            }
            builder.appComponent = mainComponent;
            builder.component = new TaskWatcherModule(this);
            if (builder.component == null) {
                throw new IllegalStateException("taskWatcherModule must be set");
            }
            if (builder.appComponent == null) {
                throw new IllegalStateException("mainComponent must be set");
            }
            this.serviceComponent = new ServiceComponentImpl(builder, (byte) 0);
            // Nothing else in this class assigns taskWatcher, unlockTracker, enabledSupplier or
            // eventLogger, so this call must come before they are used below.
            this.serviceComponent.onTaskWatched(this);

            this.logger.debug("Started! Thread = " + Thread.currentThread().getId());
            ProtectionWatcher watcher = this.taskWatcher;
            watcher.context = this;
            // Calls the stopper in the order lock, start, release before any watcher thread runs.
            watcher.stopper.lock(this);
            watcher.stopper.start();
            watcher.stopper.release();
            // Passes the current monitor in and keeps whatever startListening returns.
            watcher.callMonitor = CallStateMonitor.startListening(this, watcher.callMonitor);

            this.dataLogger = new SmmaDataLogger(this);
        }

        // Checked on every start command, so a start while the watcher already runs only logs the
        // intent.
        boolean active = this.enabledSupplier.get();
        boolean running = this.taskWatcher.isRunning();
        if (active && !running) {
            // Tracker state is reset before each fresh watcher run.
            this.unlockTracker.resetState();

            ProtectionWatcher watcher = this.taskWatcher;
            // The running flag is set on this thread before the new thread starts.
            watcher.running.set(true);
            new Thread(watcher).start();

            // start service as foreground service
            Notification notification = NotificationHelper.buildNotification(this, false);
            // Promotes the service to the foreground, showing its notification under id 123455.
            this.startForeground(123455, notification);
            LogEvent lockEvent = new LogEvent(VVEventType.APP_LOCK_STARTED);
            // A START_STICKY restart can deliver a null intent, and then the event carries no
            // start reason.
            if(intent != null){
                lockEvent.put("startReason", intent.getStringExtra("startReason"));
            }
            this.eventLogger.sendAndFlush(lockEvent);
        }
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }


    @Override
    public final void onDestroy() {
        synchronized (this) {
            // Logs the stop event first, then stops the watcher before dropping the references to
            // it and to the component.
            this.eventLogger.sendAndFlush(new LogEvent(VVEventType.APP_LOCK_STOPPED));
            this.taskWatcher.stop();
            this.taskWatcher = null;
            this.serviceComponent = null;
            this.dataLogger.destroy();
            // Persists the app repository before the base class teardown.
            VVApplication.mainComponent.appRepository().save();
            super.onDestroy();
        }
    }

}

/*
 * Tracks whether the screen is on and lets a worker thread block while it is off. lock registers
 * for screen-on and screen-off broadcasts, and unlock removes that registration. On screen off,
 * the unlock tracker is told and screenOn is cleared. On screen on, the state flips back and
 * ScreenStateTask runs on a new thread. stop waits on the shared screenLock while the screen is
 * off, and awaitAndNotify and release wake those waiters. isEnabled reports whether the keyguard
 * may still be locked since the last screen-on.
 */
package com.veldenia.tsapplock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.AppUnlockTracker;
import sensory.LauncherHelper;
import sensory.ScreenLockController;
import sensory.ScreenStateTask;

public final class ScreenStateReceiverImpl extends BroadcastReceiver implements ScreenLockController {

    /**
     * Logger for class
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Monitor supplied by the constructor's caller; stop waits on it, and awaitAndNotify and
     * release notify on it, each while holding it as wait and notifyAll require.
     */
    private final Object screenLock;

    private final AppUnlockTracker screenGuard;

    /**
     * Volatile because the receiver callback writes it on the main thread while other threads read
     * it in stop and release.
     */
    private volatile boolean screenOn;

    /**
     * While NOT_ACTIVE, isEnabled answers false without asking the system about the keyguard.
     */
    private volatile ScreenGuardState guardState = ScreenGuardState.NOT_ACTIVE;


    public ScreenStateReceiverImpl(Context context, AppUnlockTracker screenGuard, Object screenLock) {
        this.screenGuard = screenGuard;
        this.screenLock = screenLock;
        this.screenOn = isScreenOn(context);
    }

    /**
     * Checks device now in interactive or non-interactive mode
     *
     * @param context context
     * @return true, if device in interactive mode
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive exists only from API level 20 (KITKAT_WATCH); older releases fall back to
        // isScreenOn.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH ? pm.isScreenOn() : pm.isInteractive();
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            this.logger.debug("Screen ON");
            this.screenOn = true;
            this.guardState = ScreenGuardState.MAY_BE_ACTIVE;
            // Runs on its own thread so onReceive returns quickly.
            new Thread(ScreenStateTask.create(this)).start();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            this.screenGuard.onScreenOff();
            this.logger.debug("Screen OFF");
            this.screenOn = false;
        }
    }

    /**
     * Reports the user as present to the unlock tracker, then wakes every thread blocked in stop.
     */
    public static void awaitAndNotify(ScreenStateReceiverImpl receiver) {
        receiver.screenGuard.onUserPresent();
        synchronized(receiver.screenLock) {
            receiver.screenLock.notifyAll();
        }
    }

    @Override
    public final boolean isEnabled(Context context) {
        boolean result;
        switch (this.guardState) {
            case NOT_ACTIVE:
                result = false;
                break;
            case MAY_BE_ACTIVE:
                // After a screen-on the keyguard is queried. Once it reads unlocked, the state
                // drops to NOT_ACTIVE, so later calls return false at once until the next
                // screen-on or start.
                result = LauncherHelper.isKeyguardLocked(context);
                if (!result) {
                    this.guardState = ScreenGuardState.NOT_ACTIVE;
                }
                break;
            default:
                result = LauncherHelper.isKeyguardLocked(context);
        }
        return result;
    }

    @Override
    public final void start() {
        // Treats the screen as on, so a following stop returns at once instead of waiting.
        this.screenOn = true;
        this.guardState = ScreenGuardState.MAY_BE_ACTIVE;
    }


    @Override
    public final void stop() {
        synchronized(this.screenLock) {
            // Waits a single time, and only while the screen is off; an interrupt ends the wait
            // and is only logged.
            if (!this.screenOn) {
                try {
                    this.logger.debug("Wait until screen will ON");
                    this.screenLock.wait();
                } catch (InterruptedException ex) {
                    this.logger.debug("Interrupted");
                }
            }
        }
    }

    @Override
    public final void release() {
        synchronized (this.screenLock) {
            // Waiters are woken only if the screen is on; with it off they keep waiting for
            // awaitAndNotify.
            if (this.screenOn) {
                this.screenLock.notifyAll();
            }
        }
    }

    @Override
    public final void lock(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
    }

    @Override
    public final void unlock(Context context) {
        // Must follow a matching lock, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context.unregisterReceiver(this);
    }

    enum ScreenGuardState {
        NOT_ACTIVE,
        MAY_BE_ACTIVE
    }

}

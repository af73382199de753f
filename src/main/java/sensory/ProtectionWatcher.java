package sensory;

import android.content.Context;
import android.content.Intent;

import com.veldenia.tsapplock.events.EventSubscriber;
import com.veldenia.tsapplock.events.SecurityCheckActivityLaunchedEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Provider;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * Watches the foreground application and launches the lock activity for it
 * when needed.
 */
public final class ProtectionWatcher implements Runnable {
	private final Bus eventBus;
	private final Initializer lockChecker;

	private final LockedAppChecker launcher;
	public final ScreenLockController stopper;

	private final ForegroundAppProvider appResolver;

	private final Provider<Boolean> timer;

	private final Provider<Boolean> enabledFlag;
	/**
	 * Whether the watcher loop keeps running.
	 */
	public AtomicBoolean running = new AtomicBoolean(
			false);
	/**
	 * Call state monitor, released by {@link #stop()}.
	 */
	public CallStateMonitor callMonitor;
	/**
	 * Context used for the checks and launches.
	 */
	public Context context;
	public ProtectionWatcher(
			Provider<Boolean> enabledFlag,
			TimedFlag timer,
			LockedAppChecker launcher,
			ScreenLockController stopper,
			Initializer lockChecker,
			ForegroundAppProvider appResolver,
			Bus eventBus) {
		this.enabledFlag = enabledFlag;
		this.timer = timer;
		this.launcher = launcher;
		this.stopper = stopper;
		this.lockChecker = lockChecker;
		this.appResolver = appResolver;
		this.eventBus = eventBus;
	}
	/**
	 * Once the enabled flag reads false, running stays false; re-enabling alone does not restart
	 * the loop.
	 */
	public synchronized boolean isRunning() {
		if (!enabledFlag.get()) {
			running.set(false);
		}
		return running.get();
	}

	public synchronized void stop() {
		running.set(false);
		stopper.unlock(this.context);
		CallStateMonitor.stopListening(this.context, this.callMonitor);
		stopper.release();
	}
	@Override
	public final void run() {
		// context and callMonitor must be set before run, because the loop and checkAndLaunch read
		// them.
		lockChecker.init();
		Thread.currentThread().setPriority(
				Thread.MIN_PRIORITY);
		// Polls roughly every 400 ms. wait releases the monitor, so stop() can run in between.
		while (isRunning()) {
			stopper.stop();

			synchronized (this) {
				// Check the foreground app unless the stopper is enabled or the timer flag is set.
				if (!stopper.isEnabled(this.context) && !timer.get()) {
					checkAndLaunch();
				}
				try {
					wait(400L);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	private synchronized void checkAndLaunch() {
		ForegroundAppInfo foreground = appResolver.getForegroundApp();
		// Skips when there is no foreground package, during a call while the foreground app is a dialer,
		// for emergency apps, and for this app itself.
		if (!(foreground.packageName
				== null || 
				this.callMonitor.inCall
				&& appResolver.isDialer(
						foreground.packageName)
				|| 
				foreground.isEmergency
						||
				foreground.isOwnApp)) {
			boolean launchedStart = this.launcher.checkAndLaunch(this.context, foreground.packageName, true);
			if (launchedStart) {
				// Wait for the launched activity to report; launch once more if it has not.
				final String packageName = foreground.packageName;
				final Object lock = new Object();
				final AtomicBoolean received = new AtomicBoolean(false);
				final EventSubscriber receiver = new EventSubscriber() {
					@Subscribe
					public void onReceive(SecurityCheckActivityLaunchedEvent event) {
						// Setting the flag under the lock before notify means the wakeup cannot be
						// lost between the check and the wait.
						synchronized (lock) {
							received.set(true);
							lock.notify();
						}
					}
				};

				// Registered before waiting, so an event posted during the wait is caught.
				eventBus.register(receiver);
				synchronized (lock) {
					try {
						lock.wait(400L);
						if (!received.get()) {
							this.launcher.launcher.launch(this.context, packageName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							// Second wait of up to 2100 ms; its outcome is not checked again.
							lock.wait(2100L);
						}
					} catch (InterruptedException e) {

					} finally {
						// Always unregistered, including after an interrupt, so subscribers do not
						// accumulate.
						eventBus.unregister(receiver);
					}
				}
			}
		}
	}
}

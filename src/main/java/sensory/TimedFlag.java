package sensory;

import javax.inject.Provider;

/**
 * A flag that, having been enabled, expires some period of time later.
 */
public final class TimedFlag implements Provider<Boolean> {
	boolean flag = false;
	private final Runnable resetTask = new Runnable() {
		@Override
		public final void run() {
			try {
				Thread.sleep(durationMillis);
			} catch (InterruptedException e) {
				// An interrupt means start() has replaced this timer, so the flag must stay set.
				return;
			}
			synchronized (TimedFlag.this) {
				// A timer that start() replaced just as it woke leaves the new period alone.
				if (timerThread == Thread.currentThread()) {
					flag = false;
				}
			}
		}
	};
	/**
	 * An unstarted placeholder, so the first start() has a thread to interrupt.
	 */
	private Thread timerThread = new Thread();
	final long durationMillis;
	public TimedFlag(long durationMillis) {
		this.durationMillis = durationMillis;
	}
	@Override
	public final Boolean get() {
		return isActive();
	}
	/**
	 * @return Whether this flag is set, without consuming.
	 */
	public synchronized Boolean isActive() {
		return flag;
	}

	/**
	 * Sets the flag to true and replaces the timer thread with a new one.
	 */
	public synchronized void start() {
		// Interrupting the previous timer restarts the period, so the flag lasts durationMillis
		// from the latest start.
		timerThread.interrupt();
		flag = true;
		timerThread = new Thread(resetTask);
		timerThread.start();
	}
}

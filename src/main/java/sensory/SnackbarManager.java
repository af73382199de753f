package sensory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. The records currentRecord and nextRecord are read and written under the
 * lock object.
 */
public final class SnackbarManager {
	private static SnackbarManager instance;

    public SnackbarRecord currentRecord;
    public SnackbarRecord nextRecord;
	public final Object lock = new Object();

	private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            boolean handled;
            switch (message.what) {
                // Message 0 is the timeout posted by scheduleTimeout(record).
                case 0:
                    SnackbarManager manager = SnackbarManager.this;
                    SnackbarRecord record = (SnackbarRecord) message.obj;
                    synchronized (manager.lock) {
                        // Identity check, so a timeout for a record that has since been replaced
                        // is ignored.
                        if (manager.currentRecord == record || manager.nextRecord == record) {
                            SnackbarManager.dismissRecord(record);
                        }
                    }
                    handled = true;
                    break;

                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    });
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static SnackbarManager getInstance() {
		if (instance == null) {
			instance = new SnackbarManager();
		}
		return instance;
	}
	private SnackbarManager() {}

	public final void onShown(Callback callback) {
        SnackbarRecord record;
        synchronized (lock) {
            if (isCurrent(callback)) {
                record = currentRecord;
                scheduleTimeout(record);
            }
        }
    }

	public final void cancelTimeout(Callback callback) {
        SnackbarRecord record;
        synchronized (lock) {
            if (isCurrent(callback)) {
                record = currentRecord;
                // Cancels the pending timeout without posting a new one.
                handler.removeCallbacksAndMessages(record);
            }
        }
    }

	public final void restoreTimeout(Callback callback) {
        SnackbarRecord record;
        synchronized (lock) {
            if (isCurrent(callback)) {
                record = currentRecord;
                scheduleTimeout(record);
            }
        }
    }

	/**
	 * True when the callback belongs to either the current or the next record.
	 */
	public final boolean isCurrentOrNext(Callback callback) {
        boolean found = true;
        synchronized (lock) {
            if (!isCurrent(callback)) {
                if (!isNext(callback)) {
                    found = false;
                }
            }
        }
        return found;
    }

	public interface Callback {
		/** Hides the snackbar when its duration has run out. */
		void dismiss();
	}

    public static final class SnackbarRecord {
        int duration;
        public WeakReference<Callback> callback;

        final boolean holds(Callback callback) {
            // Matches by identity, and only while the referent is still reachable; a null callback
            // never matches.
            return callback != null && this.callback.get() == callback;
        }
    }

	/**
	 * Dismisses the record's callback while it is still reachable, and returns whether it was.
	 */
	public static boolean dismissRecord(SnackbarRecord record) {
		Callback callback = record.callback.get();
		if (callback != null) {
			callback.dismiss();
		}
		return callback != null;
	}

	public final boolean isCurrent(Callback callback) {
		return this.currentRecord != null && this.currentRecord.holds(callback);
	}

	public final boolean isNext(Callback callback) {
		return this.nextRecord != null && this.nextRecord.holds(callback);
	}
	
	private void scheduleTimeout(SnackbarRecord record) {
        // -2 never times out, -1 uses the short delay, other non-positive values the long one.
        if (record.duration != -2) {
            int delayMs;
            if (record.duration > 0) {
                delayMs = record.duration;
            } else if (record.duration == -1) {
                delayMs = 1500;
            } else {
                delayMs = 2750;
            }
            // Removing first keeps at most one pending timeout per record, so every call restarts
            // the timer. Example: duration 3000 fires after 3000 ms, while 0 fires after 2750 ms.
            this.handler.removeCallbacksAndMessages(record);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), delayMs);
        }
    }
}

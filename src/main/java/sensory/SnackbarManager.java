package sensory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. The record fields b and c are read and written under the lock object a.
 */
public final class SnackbarManager {
	private static SnackbarManager d;

    public b b;
    public b c;
	public final Object a = new Object();

	private final Handler e = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            boolean handled;
            switch (message.what) {
                // Message 0 is the timeout posted by b(record).
                case 0:
                    SnackbarManager manager = SnackbarManager.this;
                    b record = (b) message.obj;
                    synchronized (manager.a) {
                        // Identity check, so a timeout for a record that has since been replaced
                        // is ignored.
                        if (manager.b == record || manager.c == record) {
                            SnackbarManager.a(record);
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
	public static SnackbarManager a() {
		if (d == null) {
			d = new SnackbarManager();
		}
		return d;
	}
	private SnackbarManager() {}

	public final void a(a callback) {
        b record;
        synchronized (a) {
            if (e(callback)) {
                record = b;
                b(record);
            }
        }
    }

	public final void b(a callback) {
        b record;
        synchronized (a) {
            if (e(callback)) {
                record = b;
                // Cancels the pending timeout without posting a new one.
                e.removeCallbacksAndMessages(record);
            }
        }
    }

	public final void c(a callback) {
        b record;
        synchronized (a) {
            if (e(callback)) {
                record = b;
                b(record);
            }
        }
    }

	/**
	 * True when the callback belongs to either the b or the c record.
	 */
	public final boolean d(a callback) {
        boolean z = true;
        synchronized (a) {
            if (!e(callback)) {
                if (!f(callback)) {
                    z = false;
                }
            }
        }
        return z;
    }

	public interface a {
		/** Hides the snackbar when its duration has run out. */
		void dismiss();
	}

    public static final class b {
        int b;
        public WeakReference<a> a;

        final boolean a(a callback) {
            // Matches by identity, and only while the referent is still reachable; a null callback
            // never matches.
            return callback != null && this.a.get() == callback;
        }
    }

	/**
	 * Dismisses the record's callback while it is still reachable, and returns whether it was.
	 */
	public static boolean a(b record) {
		a callback = record.a.get();
		if (callback != null) {
			callback.dismiss();
		}
		return callback != null;
	}

	public final boolean e(a callback) {
		return this.b != null && this.b.a(callback);
	}

	public final boolean f(a callback) {
		return this.c != null && this.c.a(callback);
	}
	
	private void b(b record) {
        // -2 never times out, -1 uses the short delay, other non-positive values the long one.
        if (record.b != -2) {
            int i;
            if (record.b > 0) {
                i = record.b;
            } else if (record.b == -1) {
                i = 1500;
            } else {
                i = 2750;
            }
            // Removing first keeps at most one pending timeout per record, so every call restarts
            // the timer. Example: b = 3000 fires after 3000 ms, while b = 0 fires after 2750 ms.
            this.e.removeCallbacksAndMessages(record);
            this.e.sendMessageDelayed(Message.obtain(this.e, 0, record), (long) i);
        }
    }
}

/*
 * Fires one timeout by scheduling itself on its own Timer: start() arms run() after the delay,
 * which notifies the listeners registered at that moment.
 */
package com.veldenia.smma.model;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTimeoutProvider extends TimerTask implements TimeoutProvider
{
    protected HashSet<TimeoutListener> _listeners = new HashSet<>();
    protected long _timeoutMS;
    protected Timer _timer;

    public TimerTimeoutProvider(long timeoutMS)
    {
        _timeoutMS = timeoutMS;
        _timer = new Timer();
    }

    @Override
    public synchronized void addListener(TimeoutListener listener)
    {
        _listeners.add(listener);
    }

    @Override
    public synchronized void removeListener(TimeoutListener listener)
    {
        _listeners.remove(listener);
    }

    @Override
    public void start()
    {
        // A TimerTask can be scheduled only once, so a second start() throws
        // IllegalStateException.
        _timer.schedule(this, _timeoutMS);
    }

    @Override
    public void stop()
    {
        // Cancels the whole Timer and drops a pending timeout; start() cannot succeed afterwards.
        _timer.cancel();
    }

    @Override
    public void run()
    {
        // Runs on the Timer's own thread, not the main thread, over a copy taken under the lock,
        // so a listener may add or remove listeners meanwhile.
        ArrayList<TimeoutListener> listeners;
        synchronized (this) { listeners = new ArrayList<>(_listeners); }
        for (TimeoutListener listener : listeners)
            listener.onTimeout();
    }

    @Override
    public long currentTimeMillis()
    {
        // Uptime excludes deep sleep, so measured intervals skip time the device slept.
        return SystemClock.uptimeMillis();
    }
}

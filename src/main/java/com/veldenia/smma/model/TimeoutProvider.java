/*
 * Timeout source that notifies registered listeners and supplies a clock.
 */
package com.veldenia.smma.model;

public interface TimeoutProvider
{
    public interface TimeoutListener
    {
        void onTimeout();
    }

    void addListener(TimeoutListener listener);
    void removeListener(TimeoutListener listener);

    void start();
    void stop();

    /**
     * The session stamps its running start time with this.
     */
    long currentTimeMillis();
}

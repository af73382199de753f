/*
 * Contract for analytics sinks: send or log an event, optionally pushing queued events out with a
 * flush.
 */
package sensory;

import com.veldenia.vvlock.logging.VVEventType;

public interface EventLogger {
    void send(LogEvent event);
    void logType(VVEventType type);
    void sendAndFlush(LogEvent event);
    void flush();
}

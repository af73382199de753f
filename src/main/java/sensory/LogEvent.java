/*
 * Analytics event made of a type plus a mutable property map, filled through chained put calls.
 */
package sensory;

import com.veldenia.vvlock.logging.VVEventType;

import java.util.HashMap;
import java.util.Map;

public final class LogEvent {
    public VVEventType type;
    public Map<String, Object> properties;

    public LogEvent(VVEventType type) {
        this.type = type;
        this.properties = new HashMap<>();
    }

    /**
     * Returns this so calls chain; a repeated name overwrites the earlier value.
     */
    public final LogEvent put(String name, Object value) {
        properties.put(name, value);
        return this;
    }
}

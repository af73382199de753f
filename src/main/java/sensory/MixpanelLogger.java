/*
 * Sends LogEvents to Mixpanel, using the event type's enum name as the event name and the property
 * map converted to JSON. The static token must be set before the constructor runs, since the
 * MixpanelAPI instance is fetched with it.
 */
package sensory;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.veldenia.vvlock.logging.VVEventType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.LoggerFactory;

public final class MixpanelLogger implements EventLogger {
    public static String token;
    protected MixpanelAPI mixpanel;

    public MixpanelLogger(Context context) {
        super();

        this.mixpanel = MixpanelAPI.getInstance(context, token);
    }

    @Override
    public final void send(LogEvent event) {
        try {
            JSONObject properties = toJson(event.properties);
            LoggerFactory.getLogger(getClass()).debug("logging:\n{}", properties);
            this.mixpanel.track(event.type.name(), properties);
        } catch (JSONException e) {
            // A conversion failure is rethrown unchecked, so callers of send see a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void logType(VVEventType type) {
        this.send(new LogEvent(type));
    }

    @Override
    public final void sendAndFlush(LogEvent event) {
        this.send(event);
        // Pushes queued events out right after this one instead of waiting for the library's own
        // schedule.
        this.mixpanel.flush();
    }

    @Override
    public final void flush() {
        this.mixpanel.flush();
    }

    /**
     * Converts nested Maps recursively into nested JSONObjects; any other value is handed to
     * JSONObject.put as it is.
     */
    private static JSONObject toJson(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof Map) {
                json.put(entry.getKey(), toJson((Map<String, ?>) entry.getValue()));
            } else {
                json.put(entry.getKey(), entry.getValue());
            }
        }

        return json;
    }
}

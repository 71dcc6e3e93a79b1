package me.garsavio.analytics.flurry;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs an analytics event with its parameters given as key, value, key, value …; a trailing key
 * without a value is dropped.
 */
public final class FlurryLogger {

    private FlurryLogger() {
    }

    public static void logFlurry(String event, String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        // A null array logs the event with no parameters.
        if (keyValues != null) {
            // An odd count drops the last key, so 3 strings give one pair. A repeated key keeps
            // its last value.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        FlurryAgent.logEvent(event, params);
    }
}

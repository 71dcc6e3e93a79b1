/*
 * Converts one stored event to and from a JSONObject: toJSON writes it out and fromJSON reads it
 * back, both using the same five field names. equals and hashCode compare events by key, timestamp
 * and segmentation only.
 */
package me.garsavio.stat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One recorded event: its key, optional segmentation, how often it happened, a summed value and
 * the time (in seconds) it was recorded.
 */
final class StatEvent {
    /**
     * These names are used by both toJSON and fromJSON, so changing one changes the stored format
     * in both directions.
     */
    private static final String KEY_KEY = "key";
    private static final String SEGMENTATION_KEY = "segmentation";
    private static final String COUNT_KEY = "count";
    private static final String SUM_KEY = "sum";
    private static final String TIMESTAMP_KEY = "timestamp";

    String key;
    Map<String, String> segmentation;
    int count;
    double sum;
    int timestamp;

    JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_KEY, key);
            json.put(COUNT_KEY, count);
            json.put(TIMESTAMP_KEY, timestamp);
            if (segmentation != null) {
                json.put(SEGMENTATION_KEY, new JSONObject(segmentation));
            }
            // sum is left out when it is 0, which the server reads as "no sum"
            if (sum != 0) {
                json.put(SUM_KEY, sum);
            }
        } catch (JSONException e) {
            // put rejects a NaN or infinite sum with JSONException. The object is then returned
            // holding only the fields put before it.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null when the object has no key.
     */
    static StatEvent fromJSON(JSONObject json) {
        StatEvent event = new StatEvent();
        // A missing key gives null here rather than an empty string, and the check at the end
        // turns that into a null result.
        event.key = json.optString(KEY_KEY, null);
        // A missing count or timestamp reads as 0. A missing sum also reads as 0, which matches
        // what toJSON leaves out.
        event.count = json.optInt(COUNT_KEY);
        event.sum = json.optDouble(SUM_KEY, 0);
        event.timestamp = json.optInt(TIMESTAMP_KEY);
        JSONObject segm = json.optJSONObject(SEGMENTATION_KEY);
        if (segm != null) {
            HashMap<String, String> segmentation = new HashMap<String, String>();
            Iterator<String> keys = segm.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // Entries whose value is JSON null are dropped. Other values, numbers included,
                // are stored in their string form.
                if (!segm.isNull(k)) {
                    segmentation.put(k, segm.optString(k));
                }
            }
            event.segmentation = segmentation;
        }
        return (event.key != null && event.key.length() > 0) ? event : null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StatEvent)) {
            return false;
        }
        StatEvent e = (StatEvent) o;
        // count and sum take no part, so two events that differ only in those compare equal.
        return (key == null ? e.key == null : key.equals(e.key))
                && timestamp == e.timestamp
                && (segmentation == null ? e.segmentation == null : segmentation.equals(e.segmentation));
    }

    @Override
    public int hashCode() {
        // A null key, a null segmentation and a zero timestamp each contribute 1 to the XOR. The
        // hash uses the same three fields as equals.
        return (key != null ? key.hashCode() : 1) ^ (segmentation != null ? segmentation.hashCode() : 1)
                ^ (timestamp != 0 ? timestamp : 1);
    }
}

/*
 * Keeps two string lists in one private SharedPreferences file: pending request bodies and events
 * stored as JSON text. Each list is a single value joined with the ":::" delimiter. Every change
 * reads the whole list, edits it and writes it back with a synchronous commit. All methods are
 * synchronized, so these read-modify-write steps do not interleave within one instance. Events go
 * in as separate fields, come out as StatEvent objects sorted by timestamp, and can be taken out
 * all at once as one JSON array.
 */
package me.garsavio.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Persists the pending upload requests ("connections") and the recorded events in
 * SharedPreferences, so nothing is lost when the process ends before an upload.
 */
final class EventBuffer {
    private static final String PREFERENCES = "STAT_STORE";
    /**
     * Entries are split on this sequence, so a stored entry must not contain it.
     */
    private static final String DELIMITER = ":::";
    private static final String CONNECTIONS_PREFERENCE = "CONNECTIONS";
    private static final String EVENTS_PREFERENCE = "EVENTS";

    private final SharedPreferences preferences_;

    EventBuffer(Context context) {
        preferences_ = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The pending request bodies, oldest first.
     */
    synchronized String[] connections() {
        String joined = preferences_.getString(CONNECTIONS_PREFERENCE, "");
        // The empty value is checked first because splitting "" gives one empty entry, not zero
        // entries.
        return joined.length() == 0 ? new String[0] : joined.split(DELIMITER);
    }

    synchronized boolean isEmptyConnections() {
        return preferences_.getString(CONNECTIONS_PREFERENCE, "").length() == 0;
    }

    synchronized void addConnection(String connection) {
        // Null and empty bodies are ignored. Duplicates are kept as separate entries.
        if (!TextUtils.isEmpty(connection)) {
            List<String> connections = new ArrayList<String>(Arrays.asList(connections()));
            connections.add(connection);
            preferences_.edit().putString(CONNECTIONS_PREFERENCE, join(connections)).commit();
        }
    }

    synchronized void removeConnection(String connection) {
        if (!TextUtils.isEmpty(connection)) {
            List<String> connections = new ArrayList<String>(Arrays.asList(connections()));
            // List.remove drops only the first equal entry, so of two identical bodies one stays.
            // Nothing is written when no entry matched.
            if (connections.remove(connection)) {
                preferences_.edit().putString(CONNECTIONS_PREFERENCE, join(connections)).commit();
            }
        }
    }

    synchronized String[] events() {
        String joined = preferences_.getString(EVENTS_PREFERENCE, "");
        return joined.length() == 0 ? new String[0] : joined.split(DELIMITER);
    }

    /**
     * The stored events, ordered by timestamp.
     */
    @SuppressWarnings("unchecked")
    synchronized List<StatEvent> eventsList() {
        List<StatEvent> events = new ArrayList<StatEvent>();
        for (String s : events()) {
            try {
                // An entry that parses but for which fromJSON returns null is skipped, just like a
                // damaged one.
                StatEvent event = StatEvent.fromJSON(new JSONObject(s));
                if (event != null) {
                    events.add(event);
                }
            } catch (JSONException e) {
                // a damaged entry is dropped
            }
        }
        Collections.sort(events, new EventTimestampComparator(this));
        return events;
    }

    synchronized void addEvent(String key, Map<String, String> segmentation, int timestamp, int count, double sum) {
        StatEvent event = new StatEvent();
        event.key = key;
        event.segmentation = segmentation;
        event.timestamp = timestamp;
        event.count = count;
        event.sum = sum;
        // The new event is appended as its JSON text and never merged, so adding the same key
        // twice gives two entries.
        List<String> events = new ArrayList<String>(Arrays.asList(events()));
        events.add(event.toJSON().toString());
        preferences_.edit().putString(EVENTS_PREFERENCE, join(events)).commit();
    }

    synchronized void removeEvents(Collection<StatEvent> eventsToRemove) {
        if (eventsToRemove != null && eventsToRemove.size() > 0) {
            // Removal compares parsed events, so it relies on StatEvent.equals. Writing back
            // re-serialises the remaining events in timestamp order, and any entry that failed to
            // parse is lost.
            List<StatEvent> events = eventsList();
            if (events.removeAll(eventsToRemove)) {
                List<String> kept = new ArrayList<String>();
                for (StatEvent e : events) {
                    kept.add(e.toJSON().toString());
                }
                preferences_.edit().putString(EVENTS_PREFERENCE, join(kept)).commit();
            }
        }
    }

    /**
     * Takes every stored event out of the buffer and returns them as one JSON array, or null when
     * there are none.
     */
    synchronized String takeEventsJson() {
        List<StatEvent> events = eventsList();
        if (events.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (StatEvent e : events) {
            array.put(e.toJSON());
        }
        // The events are removed once the array is built, so they have left the buffer before the
        // caller uploads the returned string.
        removeEvents(events);
        return array.toString();
    }

    synchronized int eventCount() {
        // Counts the stored entries without parsing them, so damaged entries are included in the
        // count.
        return events().length;
    }

    private static String join(Collection<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // The delimiter goes only between parts. An empty collection gives "", which both
            // readers treat as no entries.
            if (builder.length() > 0) {
                builder.append(DELIMITER);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}

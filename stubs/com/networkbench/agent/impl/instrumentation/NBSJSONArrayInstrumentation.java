/*
 * Stand-in for the monitoring agent's JSON wrapper (com.networkbench): each call is the plain
 * org.json call it wraps.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }

    public static String toString(JSONArray array, int indentSpaces) throws JSONException {
        return array.toString(indentSpaces);
    }
}

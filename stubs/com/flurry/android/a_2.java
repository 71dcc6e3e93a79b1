/*
 * Stand-in for the minified name under which the app logs an event with parameters in the Flurry
 * analytics SDK; it hands on to FlurryAgent.logEvent (kept in memory, nothing is sent).
 */
package com.flurry.android;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** FlurryAgent.logEvent(event, params). */
    public static void e(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }
}

/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), with the members the app
 * calls, under the names it calls them by: sessions, page views and events are kept in memory only
 * (nothing is sent anywhere).
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());
    private static int sSessions;

    private FlurryAgent() {
    }

    /** Start-up hook the application calls once. */
    public static void bz() {
    }

    /** Process start-up event. */
    public static void bA() {
    }

    /** Logs a named event. */
    public static void ae(String event) {
        sEvents.add(event);
    }

    /** Low-memory notice: drops what was kept. */
    public static void M(Context context) {
        sEvents.clear();
    }

    public static void onStartSession(Context context, String apiKey) {
        sSessions++;
    }

    public static void onStartSession(Context context) {
        sSessions++;
    }

    public static void onEndSession(Context context) {
        if (sSessions > 0) {
            sSessions--;
        }
    }

    public static void onPageView() {
    }

    public static void logEvent(String event, Map<String, String> params) {
        sEvents.add(params == null ? event : event + " " + params);
    }

    public static void logEvent(String event) {
        sEvents.add(event);
    }

    /** Events logged so far, oldest first. */
    public static List<String> getLoggedEvents() {
        return new ArrayList<String>(sEvents);
    }
}

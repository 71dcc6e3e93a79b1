// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which no registry serves.
// It sends nothing anywhere: it counts open sessions and keeps the events logged in memory, so the
// app runs as with the SDK and a test can read what was logged. The short names (M, ae, bA, bz)
// are the minified SDK calls the app's code makes.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());
    private static int sSessions = 0;
    private static int sPageViews = 0;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        sSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (sSessions > 0) {
            sSessions--;
        }
    }

    public static synchronized void onPageView() {
        sPageViews++;
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        sEvents.add(parameters == null ? eventId : eventId + parameters);
    }

    /** logEvent(eventId). */
    public static void ae(String eventId) {
        sEvents.add(eventId);
    }

    /** init(context): the stand-in needs no setup. */
    public static void M(Context context) {
    }

    /** setLogEnabled(false). */
    public static void bz() {
    }

    /** setCaptureUncaughtExceptions(false). */
    public static void bA() {
    }

    public static List<String> getLoggedEvents() {
        return new ArrayList<String>(sEvents);
    }

    public static synchronized int getOpenSessions() {
        return sSessions;
    }

    public static synchronized int getPageViews() {
        return sPageViews;
    }
}

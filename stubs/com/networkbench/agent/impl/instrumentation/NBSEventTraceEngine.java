/*
 * Stand-in for the monitoring agent's event hooks (com.networkbench): the app calls them around
 * its lifecycle and click handlers; here they record nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {
    public static void onPostCreateEvent(String pageName) {
    }

    public static void onPostResumeEvent(String pageName) {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}

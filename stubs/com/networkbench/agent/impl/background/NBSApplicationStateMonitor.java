/*
 * Stand-in for the monitoring agent's foreground tracker (com.networkbench): it counts the
 * activities started and not yet stopped, and reports nothing.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private int startedActivities;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String activityName) {
        startedActivities++;
    }

    public synchronized void activityStopped(String activityName) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}

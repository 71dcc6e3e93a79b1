package me.garsavio.model.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds start-up work back while the first screen settles: tasks handed to execute() while the app
 * is not ready wait (one per name, the last one given wins) and run in the background once
 * appReady(true) is called; when the app is ready they run at once.
 */
public final class AppReadyUtils {

    private static boolean sReady = true;

    private static final Map<String, Runnable> sWaiting = new LinkedHashMap<String, Runnable>();

    private AppReadyUtils() {
    }

    public static void appReady(boolean ready) {
        Runnable[] toRun;
        synchronized (sWaiting) {
            sReady = ready;
            // Turning readiness off only sets the flag; tasks queued meanwhile wait for the next
            // appReady(true).
            if (!ready || sWaiting.isEmpty()) {
                return;
            }
            // Run outside the lock, in the order their names were first queued.
            toRun = sWaiting.values().toArray(new Runnable[0]);
            sWaiting.clear();
        }
        for (Runnable task : toRun) {
            TaskExecutor.execute(task);
        }
    }

    public static boolean isAppReady() {
        synchronized (sWaiting) {
            return sReady;
        }
    }

    public static void execute(Runnable task, String name) {
        synchronized (sWaiting) {
            if (!sReady) {
                // A second task under the same name replaces the waiting one.
                sWaiting.put(name, task);
                return;
            }
        }
        TaskExecutor.execute(task);
    }
}

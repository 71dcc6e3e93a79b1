/*
 * Schedules an optional relaunch and a process kill by posting a RestartRunnable on the calling
 * thread's Handler. The restart methods relaunch the app and kill the process. The exit methods
 * never relaunch, and they kill the process only when asked to.
 */
package me.garsavio.model.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public final class AppRestarter {
    private AppRestarter() {}

    public static void restart(Context context) {
        restart(context, false);
    }

    public static void restart(Context context, boolean useHomeIntent) {
        exit(context, true, useHomeIntent, true);
    }

    public static void exit(Context context) {
        exit(context, true);
    }

    public static void exit(Context context, boolean killProcess) {
        exit(context, false, false, killProcess);
    }

    private static void exit(Context context, boolean shouldRestart, boolean useHomeIntent, boolean killProcess) {
        String model = Build.MODEL;
        // The relaunch delay is 3000 ms for one specific Build.MODEL value and 1000 ms for every
        // other device. It only matters when a relaunch is scheduled.
        long delay = TextUtils.equals("MI 2S", model)?3000L:1000L;
        // new Handler() binds to the calling thread's Looper, so the caller must be on a Looper
        // thread. The posted work runs after the current message finishes.
        RestartRunnable r = new RestartRunnable(shouldRestart, context, useHomeIntent, delay, killProcess);
        (new Handler()).post(r);
    }
}

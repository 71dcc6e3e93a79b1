/*
 * Performs the deferred relaunch and exit. When asked, it sets an alarm that opens a screen after
 * restartDelayMillis, and then, when asked, it kills its own process. The alarm is set before the
 * kill because AlarmManager keeps it in the system after the process is gone.
 */
package me.garsavio.model.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

final class RestartRunnable implements Runnable {
    final boolean shouldRestart;
    final Context context;
    final boolean useHomeIntent;
    final long restartDelayMillis;
    final boolean killProcess;

    RestartRunnable(boolean shouldRestart, Context context, boolean useHomeIntent, long restartDelayMillis, boolean killProcess) {
        this.shouldRestart = shouldRestart;
        this.context = context;
        this.useHomeIntent = useHomeIntent;
        this.restartDelayMillis = restartDelayMillis;
        this.killProcess = killProcess;
    }

    public final void run() {
        if(this.shouldRestart) {
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            Intent i;
            if(this.useHomeIntent) {
                // The relaunch uses either the home action string or an explicit intent for the
                // context's own class. That intent targets an activity only when the context is
                // one.
                i = new Intent("me.garsavio.GarsavioIntent.ACTION_HOME");
            } else {
                i = new Intent(this.context, this.context.getClass());
            }

            PendingIntent pendingIntent;
            pendingIntent = PendingIntent.getActivity(this.context, 0, i, 268435456);

            // RTC counts in wall-clock time and does not wake the device. For example, a delay of
            // 1000 fires one second after run().
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + this.restartDelayMillis, pendingIntent);
        }

        if(killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }
}

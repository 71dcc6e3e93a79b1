package me.garsavio.pedometer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts step counting after the phone boots. The app also calls startServices at launch, which
 * runs the same task without an intent.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // run() is called directly, so the task finishes on the receiver's thread before onReceive
        // returns.
        new BootCompleteTask(intent, context.getApplicationContext()).run();
    }

    public static void startServices(Context context) {
        // A null intent is how the task tells an app launch from a boot broadcast.
        new BootCompleteTask(null, context.getApplicationContext()).run();
    }
}

/*
 * On each broadcast, builds a fresh DailyPushHandler and hands a newly generated random message to
 * DailyNotifyDispatcher.receive with the push flag set to true.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dailynotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.push.dailynotify.DailyNotifyDispatcher;

public class HealthPlanDailyReceiver extends BroadcastReceiver {
    public HealthPlanDailyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DailyPushHandler dailyPushHandler = new DailyPushHandler();
        DailyNotifyDispatcher.receive(context, dailyPushHandler, dailyPushHandler.generateMsg(), true);
    }

}

/*
 * Runs when the alarm set by DailyNotifyDispatcher.startTask fires and reads the task id carried
 * on the alarm intent. For the one id it knows, it sends an ordered health-plan broadcast inside
 * the app's own package; any other id does nothing.
 */
package me.garsavio.push.dailynotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定时提醒Alarm广播接收器，闹钟触发时发送有序广播
 */
public class DailyNotifyAlarmReceiver extends BroadcastReceiver {

    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which falls to the default branch and is ignored.
        int id = intent.getIntExtra(DailyNotifyDispatcher.INTENT_EXTRA_KEY, -1);
        switch (id) {
            case 970711:
                sendOrderedBroadcastToHealthPlan(context);
                break;
            default:
                break;
        }
    }

    /**
     * 发送健康计划每日提醒的有序广播
     *
     * @param context Context
     */
    private void sendOrderedBroadcastToHealthPlan(Context context) {
        Intent notifyIntent = new Intent();
        notifyIntent.setAction("me.garsavio.GarsavioDoctor.ACTION_HEALTH_PLAN_DAILY_NOTIFY");
        // Kept to the app's own receivers, which is also how a declared receiver gets it.
        notifyIntent.setPackage(context.getPackageName());
        // Ordered delivery hands the intent to matching receivers one at a time by priority; the
        // null permission means receivers need no permission to get it.
        context.sendOrderedBroadcast(notifyIntent, null);
    }
}

/*
 * Schedules the step counter's two wake-up alarms and handles them when they fire. A repeating
 * inexact alarm saves the current step record and starts the pedometer service again. A one-shot
 * alarm just after midnight saves state, announces the date change and then the values, and sets
 * itself for the next midnight. Both alarms go to this receiver and are told apart by action and
 * request code.
 */
package me.garsavio.pedometerservice.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import me.garsavio.pedometerservice.PedometerManager;
import me.garsavio.pedometerservice.PedometerUtils;
import me.garsavio.pedometerservice.log.Logger;

/**
 * 计步服务的闹钟: 定时保活并保存当前步数, 午夜时切换到新的一天.
 */
public class TimerReceiver extends BroadcastReceiver {

    public static final String ACTION_TIMER = "me.garsavio.pedometer.timer_filter";
    public static final String ACTION_DAY_TIMER = "me.garsavio.pedometer.day_timer_filter";

    /**
     * 保活间隔: 15分钟.
     */
    static final long TIMER_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    /**
     * Each alarm has its own request code and action, so each gets its own PendingIntent and
     * setting one never replaces the other.
     */
    private static final int REQUEST_TIMER = 1;
    private static final int REQUEST_DAY_TIMER = 2;

    private static PendingIntent createIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, TimerReceiver.class);
        intent.setAction(action);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent, so calling a start method again
        // reschedules the alarm instead of adding a second one.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Repeats every 15 minutes from now; setting it again replaces the earlier alarm.
     */
    public static void startTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // The first alarm fires one interval from now, not at once; being inexact, the system may
        // shift or batch it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + TIMER_INTERVAL, TIMER_INTERVAL,
                createIntent(context, ACTION_TIMER, REQUEST_TIMER));
    }

    /**
     * Fires once, one second after the next midnight; the receiver sets the following one.
     */
    public static void startDayTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextMidnight(System.currentTimeMillis()),
                createIntent(context, ACTION_DAY_TIMER, REQUEST_DAY_TIMER));
    }

    /**
     * 00:00:01 of the day after the given time.
     */
    static long nextMidnight(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // The day is added before the clock fields are cleared, so a time of 00:00:00 on day D
        // gives D+1 00:00:01, not D 00:00:01. A time of 23:59:59 on day D gives the same result.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        PedometerManager manager = PedometerManager.getInstance(context);
        if (ACTION_DAY_TIMER.equals(intent.getAction())) {
            Logger.log(TimerReceiver.class.getSimpleName(), "跨天, 重置计步基准");
            // The new day's baseline starts from the live counter, and listeners learn of the
            // change before the refreshed values.
            manager.saveState();
            manager.broadcastDateChange();
            manager.broadcastValues();
            // set() fires only once, so the next midnight alarm has to be scheduled here.
            startDayTimer(context);
        } else if (ACTION_TIMER.equals(intent.getAction())) {
            manager.saveCurrentStepRecord();
            // Each save is followed by an attempt to restart the service, in case it was stopped
            // since the last alarm.
            PedometerUtils.tryStartService(context);
        }
    }
}

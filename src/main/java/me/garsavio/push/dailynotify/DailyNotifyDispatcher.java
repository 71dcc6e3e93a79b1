/*
 * Schedules daily alarms for tasks and lets each task through at most once a day, and only near
 * its planned time. startTask arms a repeating alarm whose intent carries the task id to
 * DailyNotifyAlarmReceiver. receive checks lateness against when() and a per-day record in
 * SharedPreferences, then calls onReceipt or onReject. Records are keyed by task id plus today's
 * yyyyMMdd date; cleanSP prunes them past MAX_RECORD_SIZE, and deprecateMgr clears them and
 * cancels the alarm.
 */
package me.garsavio.push.dailynotify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 定时任务分发器
 */
public final class DailyNotifyDispatcher {

    /**
     * dispatcher接收id的Extra key
     */
    public static final String INTENT_EXTRA_KEY = "notifyId";

    /**
     * 发送间隔时间（24小时）
     */
    private static final long INTERVAL = 1000 * 60 * 60 * 24;

    /**
     * 发现接收到的notification超过1小时，不处理
     */
    private static final long DEPRECATE_TIMBER = 1000 * 60 * 60 * 1;

    /**
     * 存储接收到的记录的sp文件
     */
    private static final String SP_FILE_NAME = "daily_notification";

    /**
     * sp中允许存储的最大条目数
     */
    private static final int MAX_RECORD_SIZE = 100;
    /**
     * sp存储用时间的DateFormat
     */
    private static final String DATE_FORMAT_KEY_STRING = "yyyyMMdd";

    /**
     * 接收到消息
     *
     * @param context       Context
     * @param onReceiveTask 指定的task
     * @param message       接收到的消息
     * @param isPush        是否从通知栏启动
     */
    public static <MSG> void receive(Context context, final DailyNotifyTask<MSG> onReceiveTask, MSG message, boolean isPush) {
        // Lateness is measured from the planned time. With when() at 08:00 and now at 09:30 the
        // gap is 5,400,000 ms, above 3,600,000, so the message is rejected. A when() in the future
        // gives a negative gap and passes.
        if ((new Date().getTime() - onReceiveTask.when().getTime()) > DEPRECATE_TIMBER) {
            onReceiveTask.onReject(context, message, isPush);
            return;
        }

        SharedPreferences sp = getSP(context.getApplicationContext());
        // The key is the id followed by today's date: task id 5 gives "5" then yyyyMMdd, so each
        // calendar day has a fresh key.
        String value = sp.getString(getSPKey(onReceiveTask), "");
        // Any stored value means the task already delivered today. This relies on getMsgId
        // returning a non-empty string, because an empty value reads as no record and putString
        // with null removes the key.
        if (!TextUtils.isEmpty(value)) {
            onReceiveTask.onReject(context, message, isPush);
            return;
        }

        // The record is written before onReceipt runs, so a second receive that day is rejected
        // even while the first is still being handled.
        recordSP(context, onReceiveTask, message);
        onReceiveTask.onReceipt(context, message, isPush);

    }

    /**
     * 开启任务
     *
     * @param context       Context
     * @param taskToInstall 要开启的任务
     */
    public static void startTask(Context context, DailyNotifyTask taskToInstall) {
        // Dispatcher和开始的TASK间的Mapping将由Receiver从id来取得
        // 向Receiver传达该id的intent
        Intent i = new Intent(context, DailyNotifyAlarmReceiver.class);
        // The id travels twice: as the extra the receiver switches on, and as the request code.
        // Each task id therefore owns its own PendingIntent, and FLAG_CANCEL_CURRENT replaces one
        // armed earlier for the same id.
        i.putExtra(DailyNotifyDispatcher.INTENT_EXTRA_KEY, taskToInstall.getId());
        // 设置广播pendingIntent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                taskToInstall.getId(),
                i,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
        // 通过alarm服务设置每日重复触发
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();

        // A trigger time already past fires at once, then every INTERVAL of 86,400,000 ms.
        calendar.setTime(taskToInstall.when());

        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                INTERVAL,
                pendingIntent
        );

        // This call is not forced, so records are pruned only once the file holds more than
        // MAX_RECORD_SIZE entries.
        cleanSP(context, false);
    }

    /**
     * 废弃任务
     *
     * @param context       Context
     * @param taskToDeprecate 将要废弃的任务
     */
    public static void deprecateMgr(Context context, DailyNotifyTask taskToDeprecate) {
        // The forced clean first drops every record not dated today; the loop below then drops
        // today's records whose key begins with this task's id.
        cleanSP(context.getApplicationContext(), true);
        SharedPreferences sp = getSP(context.getApplicationContext());
        Map sprMap = sp.getAll();
        for (Object obj : sprMap.keySet()) {
            String key = (String) obj;
            if (key.startsWith(String.valueOf(taskToDeprecate.getId()))) {
                sp.edit().remove(key).apply();
            }
        }

        // No extra is put here, yet the intent still matches the one from startTask, because
        // PendingIntent matching ignores extras and uses the component and request code.
        Intent intent = new Intent(context, DailyNotifyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskToDeprecate.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.cancel removes any alarm whose intent matches by filterEquals, even though
        // FLAG_CANCEL_CURRENT just replaced the old PendingIntent. Cancelling the new
        // PendingIntent afterwards leaves nothing armed for this id.
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Compares each key's last eight characters, its yyyyMMdd stamp, with today's date and removes
     * every key that differs. For example, at 101 entries every key from an earlier day is
     * removed.
     */
    private static void cleanSP(Context context, boolean force) {
        SharedPreferences sp = getSP(context);
        Map sprMap = sp.getAll();
        if (force || sprMap.size() > MAX_RECORD_SIZE) {
            for (Object obj : sprMap.keySet()) {
                String key = (String) obj;
                String created_string = key.substring(key.length() - 8, key.length());
                String now_string = new SimpleDateFormat(DATE_FORMAT_KEY_STRING, Locale.getDefault()).format(new Date());
                if (!now_string.equals(created_string)) {
                    sp.edit().remove(key).apply();
                }
            }
        }

    }

    private static String getSPKey(DailyNotifyTask task) {
        return task.getId() + new SimpleDateFormat(DATE_FORMAT_KEY_STRING, Locale.getDefault()).format(new Date());
    }

    private static <MSG> void recordSP(Context context, DailyNotifyTask<MSG> task, MSG message) {
        SharedPreferences sp = getSP(context);

        String value = task.getMsgId(message);
        sp.edit().putString(getSPKey(task), value).apply();
    }

}

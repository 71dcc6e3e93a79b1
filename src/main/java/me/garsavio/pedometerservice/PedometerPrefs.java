/*
 * Holds the pedometer's compile-time switches and reads and writes its user preferences in the
 * default SharedPreferences. The auto-start flag is cached in a static int, so only the first read
 * after process start touches storage. The notification and wake-lock flags are read fresh on
 * every call and default to false when missing. Enabling notifications also makes PedometerManager
 * refresh its notification and rebroadcast values.
 */
package me.garsavio.pedometerservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import me.garsavio.pedometerservice.log.Logger;

/**
 * 计步偏好设置
 */
public class PedometerPrefs {

    private static final String LOG_TAG = PedometerPrefs.class.getSimpleName();

    /**
     * When true, PedometerCounterService neither takes nor releases its screen-off wake lock.
     */
    public static final boolean HUNDRED_DEBUG = false;
    //算法切换
    public static final AlgorithmMode ALGORITHM_MODE = AlgorithmMode.AUTO;
    /**
     * Can be changed at run time through setIsShowLogs, unlike the final flags.
     */
    private static boolean IS_SHOW_LOGS = false;
    //是否保存日志
    public static final boolean IS_SAVED_LOGS = false;
    //是否在模拟器上使用计步器
    public static boolean IS_USE_EMULATOR = false;
    public final static boolean IS_FULL_INFO = true;

    /**
     * -1 means not yet read, 1 means enabled and 0 means disabled. It is shared by
     * getAutoStartService and setAutoStartService.
     */
    private static int sAutoStartService = -1;

    public static boolean getAutoStartService(@NonNull Context context) {

        boolean isAutoStartService = true;

        // After setAutoStartService(ctx, false), the cache is 0 and this returns false without
        // reading preferences. On a first run with no stored key, the cache becomes 1 and the
        // result is true.
        if (sAutoStartService != -1) {
            if (sAutoStartService != 1) {
                isAutoStartService = false;
            }
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences.contains("PrefsConsts.SWITCH_AUTO_START_SERVICE")) {
                sAutoStartService = sharedPreferences.getBoolean("PrefsConsts.SWITCH_AUTO_START_SERVICE", true) ? 1 : 0;
            } else {
                sAutoStartService = 1;
            }

            if (sAutoStartService != 1) {
                isAutoStartService = false;
            }
        }

        return isAutoStartService;
    }

    public static boolean isNotification(Context context) {
        boolean isChecked = false;
        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences.contains("me.garsavio.pedometer.prefs_consts.switch_show_notification_prefs") && sharedPreferences.getBoolean("me.garsavio.pedometer.prefs_consts.switch_show_notification_prefs", false)) {
                isChecked = true;
            }
        }
        return isChecked;
    }

    public static boolean isShowLogs() {
        return IS_SHOW_LOGS;
    }

    public static boolean isWakeLock(Context context) {
        boolean isChecked = false;
        if (context == null) {
            return false;
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Logs the stored value on every call, before the contains check.
            Logger.log(LOG_TAG, "" + (sharedPreferences.getBoolean("me.garsavio.pedometer.prefs_consts.switch_wake_lock_prefs", false) ? "YES" : ""));
            if (sharedPreferences.contains("me.garsavio.pedometer.prefs_consts.switch_wake_lock_prefs") && sharedPreferences.getBoolean("me.garsavio.pedometer.prefs_consts.switch_wake_lock_prefs", false)) {
                isChecked = true;
            }
        }
        return isChecked;
    }

    public static void setAutoStartService(@NonNull Context context, boolean isAuto) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("PrefsConsts.SWITCH_AUTO_START_SERVICE", isAuto).apply();
        // The cache is updated in memory at once, so the next read sees the new value even before
        // apply() finishes its asynchronous write.
        sAutoStartService = isAuto ? 1 : 0;
    }

    public static void setIsNotification(Context context, boolean isChecked) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean("me.garsavio.pedometer.prefs_consts.switch_show_notification_prefs", isChecked).apply();
        // Only enabling triggers a refresh and broadcast; turning notifications off just stores
        // the flag.
        if (isChecked) {
            PedometerManager.getInstance(context).refreshNotifications();
            PedometerManager.getInstance(context).broadcastValues();
        }
    }

    public static void setIsShowLogs(boolean isShowLogs) {
        IS_SHOW_LOGS = isShowLogs;
    }

    public static void setIsWakeLock(Context context, boolean isChecked) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Takes effect on the next doInScreenOff or doInScreenOn, which read this flag each time.
        sharedPref.edit().putBoolean("me.garsavio.pedometer.prefs_consts.switch_wake_lock_prefs", isChecked).apply();
    }
}

/*
 * Static helpers for the pedometer. They detect and cache which step-counting hardware the device
 * has, and keep the user's on/off switch and a per-install UUID in the PEDO_METER_PREF_NAME
 * preferences. They start and stop the pedometer services along with a notification broadcast, and
 * on MIUI builds they check whether an app op is set to ignored. Of the many KEY_ constants, only
 * the switch, UUID and sensor-support keys are read or written here; a debug-only writer appends
 * timestamped lines to a file on external storage.
 */
package me.garsavio.pedometer;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.service.PedometerAcquireCpuService;
import me.garsavio.pedometer.service.PedometerService;

public final class PedoUtil {
    /**
     * Detection results stored under KEY_SUPPORT_PEDO; 0 (TYPE_PEDO_UNKNOW) means not yet probed,
     * so the sensor check runs again.
     */
    private static final int TYPE_PEDO_SUPPORT_ACCELEROMETER = 1;
    // 计步器数据文件
    public static final String PEDO_METER_PREF_NAME = "PEDO_METER_PREF_NAME";
    // 分隔符
    public static final String ITEM_SEPARATOR = "#";
    public static final String ITEMS_SEPARATOR = "@";
    // 文件中保存的key
    public static final String KEY_UPLOAD_STEP_TIME = "KEY_UPLOAD_STEP_TIME";
    public static final String KEY_GET_STEP_DATA_TIME = "KEY_GET_STEP_DATA_TIME";
    public static final String KEY_CURRENT_STEP_COUNT = "KEY_CURRENT_STEP_COUNT";
    public static final String KEY_LAST_STEP_COUNT = "KEY_LAST_STEP_COUNT";
    public static final String KEY_CURRENT_STEP_DATE = "KEY_CURRENT_STEP_DATE";
    public static final String KEY_LAST_STEP_RECORD_TIME = "KEY_LAST_STEP_RECORD_TIME";
    public static final String KEY_UPLOAD_SLEEP_TIME = "KEY_UPLOAD_SLEEP_TIME";
    public static final String KEY_GET_SLEEP_DATA_TIME = "KEY_GET_SLEEP_DATA_TIME";
    public static final String KEY_CURRENT_SLEEP_COUNT = "KEY_CURRENT_SLEEP_COUNT";
    public static final String KEY_CURRENT_SLEEP_DATE = "KEY_CURRENT_SLEEP_DATE";
    public static final String KEY_LAST_SLEEP_RECORD_TIME = "KEY_LAST_SLEEP_RECORD_TIME";
    public static final String KEY_PEDOMETER_SWITCH = "KEY_PEDOMETER_SWITCH";
    public static final String KEY_PEDOMETER_PARAMETER = "KEY_PEDOMETER_PARAMETER";
    public static final String KEY_CURRENT_SLEEP_SUM = "KEY_CURRENT_SLEEP_SUM";
    public static final String KEY_LAST_SLEEP_SCREEN_RECORD_TIME = "KEY_LAST_SLEEP_SCREEN_RECORD_TIME";
    public static final String KEY_NOTIFICATION_CURRENT_HOUR = "KEY_NOTIFICATION_CURRENT_HOUR";
    public static final String KEY_NOTIFICATION_LAST_TIMES = "KEY_NOTIFICATION_LAST_TIMES";
    public static final String KEY_NOTIFICATION_CURRENT_MSG = "KEY_NOTIFICATION_CURRENT_MSG";
    public static final String KEY_SUPPORT_PEDO = "KEY_SUPPORT_PEDO_SENSOR";
    public static final String FIRST_INSTALL_SET_STEP_DATA_PREFS = "FIRST_INSTALL_SET_STEP_DATA_PREFS";
    public static final String KEY_UPLOAD_LOCATION_TIME = "KEY_UPLOAD_LOCATION_TIME";
    public static final String KEY_GRAB_SLEEP_TIME = "KEY_GRAB_SLEEP_TIME";
    public static final String KEY_UUID = "KEY_UUID";
    public static final String KEY_LAST_TODAY_STEP_TIME = "KEY_LAST_TODAY_STEP_TIME";
    public static final String KEY_STATISTIC_STEP_TYPE = "KEY_STATISTIC_STEP_TYPE";
    public static final String KEY_BACKGROUND_SUPPORT = "KEY_BACKGROUND_SUPPORT";

    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    public static final long RETRY_TIME_THRESHOLD = 1000 * 60 * 60;
    public static final int RETRY_NUM_THRESHOLD = 1;
    public static final String KEY_RETRY_UPLOAD_SLEEP = "KEY_RETRY_UPLOAD_SLEEP";
    public static final String KEY_RETRY_UPLOAD_STEP = "KEY_RETRY_UPLOAD_STEP";

    private static final int TYPE_PEDO_SUPPORT_STEP_SENSOR = 2;
    private static final int TYPE_PEDO_NOT_SUPPORT = 3;
    private static final int TYPE_PEDO_UNKNOW = 0;
    /**
     * Gates writeData; the "& true" leaves it equal to AppConfig.DEBUG.
     */
    private static final boolean DEBUG = AppConfig.DEBUG & true;
    private static final String TAG = "PedoUtil";
    private static ExecutorService executors = Executors.newSingleThreadExecutor();
    private static long sTime;
    /**
     * Matches "v" plus a first digit from 5 to 9 and any further digits, ignoring case, so "V8"
     * and "V60" match and "V4" does not; the ^ and $ anchors make find() cover the whole string.
     */
    private static Pattern sPattern = Pattern.compile("^v[5-9]\\d{0,}$", Pattern.CASE_INSENSITIVE);

    /**
     * Probes the sensors only when no result is cached in the default shared preferences, not the
     * pedometer file, and prefers the step counter over the accelerometer. The result is saved
     * with commit so later calls skip the SensorManager lookups.
     */
    private static int supportPedoType(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        int ret = prefs.getInt(KEY_SUPPORT_PEDO, TYPE_PEDO_UNKNOW);
        if (ret == TYPE_PEDO_UNKNOW) {
            SensorManager manager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
            if (manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
                ret = TYPE_PEDO_SUPPORT_STEP_SENSOR;
            } else if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                ret = TYPE_PEDO_SUPPORT_ACCELEROMETER;
            } else {
                ret = TYPE_PEDO_NOT_SUPPORT;
            }
            prefs.edit().putInt(KEY_SUPPORT_PEDO, ret).commit();
        }
        return ret;
    }

    /**
     * True for both step-counter and accelerometer devices; only the no-sensor result gives false.
     */
    public static boolean supportPedo(Context ctx) {
        return supportPedoType(ctx) != TYPE_PEDO_NOT_SUPPORT;
    }

    /**
     * True only when a hardware step counter was found; accelerometer-only devices give false.
     */
    public static boolean supportStepSensor(Context ctx) {
        int sensorType = supportPedoType(ctx);
        return sensorType == TYPE_PEDO_SUPPORT_STEP_SENSOR;
    }

    /**
     * Needs both the device setting for local pedometer push and the pedometer switch to be on.
     */
    public static boolean enableLocalPush(Context ctx) {
        return DeviceSettings.getDeviceSetting(ctx.getApplicationContext()).isLocalPedometerPush()
                && isPedoSwitch();
    }

    /**
     * Defaults to on when the switch has never been written.
     */
    public static boolean isPedoSwitch() {
        SharedPreferences prefs =
                GarsavioApp.getAppContext().getSharedPreferences(PEDO_METER_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_PEDOMETER_SWITCH, true);
    }

    /**
     * Written with commit, so the value is stored before returning; startPedo and stopPedo call
     * this.
     */
    public static void setPedoSwitch(boolean pedoSwitch) {
        SharedPreferences prefs =
                GarsavioApp.getAppContext().getSharedPreferences(PEDO_METER_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_PEDOMETER_SWITCH, pedoSwitch).commit();
    }

    /**
     * Defaults to true. It gives false only on a Xiaomi MIUI build above API level 18 whose app op
     * check returns MODE_IGNORED, and any reflection failure is printed and leaves true.
     */
    public static boolean checkAutoStart() {
        boolean ret = true;
        if (isXiaomiSystem()) {
            ApplicationInfo info = GarsavioApp.getAppContext().getApplicationInfo();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    // 通过反射调用隐藏的 checkOpNoThrow 查询 op 50 的状态
                    AppOpsManager ops =
                            (AppOpsManager) GarsavioApp.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
                    Class<?> cls = Class.forName("android.app.AppOpsManager");
                    Method method = cls.getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
                    Object mode =
                            method.invoke(ops, 50, info.uid, GarsavioApp.getAppContext().getPackageName());
                    // The boxed Integer result is unboxed by the cast, and any mode other than
                    // MODE_IGNORED keeps ret true.
                    if ((int) mode == AppOpsManager.MODE_IGNORED) {
                        ret = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }


    private static boolean isXiaomiSystem() {
        // Requires both a case-sensitive "Xiaomi" brand match and a MIUI version name accepted by
        // sPattern.
        return TextUtils.equals(Build.BRAND, "Xiaomi") && isMiuiVersion();
    }

    /**
     * Reads the system build.prop directly; a missing or unreadable file, or an absent or empty
     * ro.miui.ui.version.name, yields false.
     */
    private static boolean isMiuiVersion() {
        Properties prop = new Properties();
        try {
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            String version = prop.getProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(version)) {
                return sPattern.matcher(version).find();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing unless DEBUG. Otherwise it appends a line with timestamp, process id, thread
     * and message to garsavio_problem.txt in the external storage root, and it skips writing when
     * storage is not mounted.
     */
    public static void writeData(final String msg) {
        if (DEBUG) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String logMessage = dateFormat.format(new Date()) + " pid=" + android.os.Process.myPid() + "  thread="
                    + Thread.currentThread() + ")  " + msg + "\n";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = Environment.getExternalStorageDirectory();
                File targetFile = new File(dir, "garsavio_problem.txt");
                StorageUtils.appendStringToFile(targetFile, logMessage);
            }
        }
    }

    /**
     * Captures the current call stack through a new Throwable and returns one frame per line,
     * starting with this method itself; nothing is printed.
     */
    public static String printStackTrace() {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length; i++) {
                StackTraceElement element = stackArray[i];
                sb.append(element);
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    /**
     * Stops both pedometer services, turns the switch off and broadcasts the cancel-notification
     * action.
     */
    public static void stopPedo() {
        PedometerService.stopAutoService(GarsavioApp.getAppContext());
        PedometerAcquireCpuService.stopService(GarsavioApp.getAppContext());
        PedoUtil.setPedoSwitch(false);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_CANCEL_NOTIFICATION");
        GarsavioApp.getAppContext().sendBroadcast(intent);
    }

    /**
     * Mirrors stopPedo: starts both services, turns the switch on, then broadcasts the
     * show-notification action.
     */
    public static void startPedo() {
        PedometerService.startAutoService(GarsavioApp.getAppContext());
        PedometerAcquireCpuService.startService(GarsavioApp.getAppContext());
        PedoUtil.setPedoSwitch(true);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_SHOW_NOTIFICATION");
        GarsavioApp.getAppContext().sendBroadcast(intent);
    }

    /**
     * Returns the stored UUID when present; otherwise the freshly generated one is saved with
     * apply and returned, so later calls get the same value. A new random UUID is still generated
     * on every call, even when it is then discarded.
     */
    public static String getUUID() {
        SharedPreferences prefs =
                GarsavioApp.getAppContext().getSharedPreferences(PEDO_METER_PREF_NAME, Context.MODE_PRIVATE);
        String uuid = UUID.randomUUID().toString();
        if (prefs.contains(KEY_UUID)) {
            uuid = prefs.getString(KEY_UUID, uuid);
        } else {
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}

/*
 * Static helpers used by the service. They cover date formatting and day arithmetic on yyyy-MM-dd
 * strings, and device checks for a hardware step counter, emulator fingerprints and screen state.
 * They also query ActivityManager and PackageManager about installed packages, running processes
 * and running services. Each SimpleDateFormat is created per call rather than shared, since
 * instances of that class are not thread-safe. tryStartService ties several checks together: it
 * starts PedometerCounterService only when no service of that class runs under this app's uid and
 * the auto-start preference allows it. Most lookups catch system-service failures and fall back to
 * a fixed default.
 */
package me.garsavio.pedometerservice;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.garsavio.pedometerservice.log.Logger;

public class PedometerUtils {

    private static final String MZ_MX4 = "";

    public static String convertDate2SavedString(final Date date) {
        // A fixed English locale keeps the ASCII digits and layout independent of the device
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public static String convertDate2String(final Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public static String convertMillis2Date(final long ms) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(ms));
    }

    public static String convertMillis2Time(final long ms) {
        return String.format(java.util.Locale.ENGLISH, "",
                TimeUnit.MILLISECONDS.toHours(ms),
                TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)),
                TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.HOURS.toSeconds(TimeUnit.MILLISECONDS.toHours(ms)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }

    public static Date convertString2Date(final String dateString) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // Returns null when the string does not match yyyy-MM-dd; the parse error is only
            // printed.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getBeforeDay(String dateString, int day) {
        return getBeforeDay(convertString2Date(dateString), day);
    }

    /**
     * Moves back by day calendar days and formats as yyyy-MM-dd. For example, day = 7 gives the
     * date one week earlier and a negative day moves forward. Calendar.add carries across month
     * and year ends.
     */
    public static String getBeforeDay(Date date, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar dateOne = Calendar.getInstance();
        dateOne.setTime(date);
        dateOne.add(Calendar.DAY_OF_YEAR, day * -1);
        return sdf.format(dateOne.getTime());
    }

    public static String getBeforeShortDay(Date date, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.ENGLISH);
        Calendar dateOne = Calendar.getInstance();
        dateOne.setTime(date);
        dateOne.add(Calendar.DAY_OF_YEAR, day * -1);
        return sdf.format(dateOne.getTime());
    }

    public static synchronized int getUid(@NonNull Context context) {
        // Finds this process by pid among the running app processes and returns its uid. It
        // returns -1 when the ActivityManager or a matching entry is missing.
        int pId = android.os.Process.myPid();

        ActivityManager mActivityManager = null;
        try {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
            if (runningAppProcessInfoList != null && !runningAppProcessInfoList.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo element : runningAppProcessInfoList) {
                    if (element.pid == pId) {
                        return element.uid;
                    }
                }
            }
        }

        return -1;
    }

    public static synchronized boolean hasStepSensor(Context context) {
        // Returns false for a null context, below API 19 (when TYPE_STEP_COUNTER was added), or
        // when getting the sensor throws. Otherwise it is true only if a default step-counter
        // sensor exists.
        if (context == null) {
            return false;
        }

        String devicename = Build.MANUFACTURER + " " + Build.MODEL;
        if (!TextUtils.isEmpty(devicename)) {
            if (devicename.equals("")) {
                Logger.log(PedometerUtils.class.getSimpleName(), "" + devicename);
                return false;
            }
        }

        context = context.getApplicationContext();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return false;

        SensorManager sm = null;
        Sensor sensor = null;

        try {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sensor != null;
    }

    /**
     * Matches processName exactly against the package name, so an app whose only process carries a
     * suffix such as :remote is not found.
     */
    public static boolean isAppAlive(String packageName, Context context) {
        boolean isAppRunning = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            ActivityManager activityManager = null;
            try {
                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
                if (procInfos != null && !procInfos.isEmpty()) {
                    for (int i = 0; i < procInfos.size(); i++) {
                        if (procInfos.get(i).processName.equals(packageName)) {
                            isAppRunning = true;
                            break;
                        }
                    }
                }
            }

            return isAppRunning;
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        boolean installed;
        if (context == null || TextUtils.isEmpty(packageName)) {
            installed = false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Only whether NameNotFoundException is thrown matters; the returned info is
                // discarded.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }

    public static boolean isEmulator() {
        StringBuilder sb = new StringBuilder("Build.FINGERPRINT: ").append(Build.FINGERPRINT);
        sb.append(", Build.MODEL: ").append(Build.MODEL);
        sb.append(", Build.MANUFACTURER: ").append(Build.MANUFACTURER);
        sb.append(", Build.BRAND: ").append(Build.BRAND);
        sb.append(", Build.DEVICE: ").append(Build.DEVICE);
        sb.append(", Build.PRODUCT: ").append(Build.PRODUCT);
        // True only when one of the emulator fingerprints matches and IS_USE_EMULATOR is also set.
        // With that flag false, every device is treated as real hardware, and the service runs its
        // full setup.
        return (Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.toLowerCase().contains("test-keys") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk".equals(Build.PRODUCT)) && PedometerPrefs.IS_USE_EMULATOR;
    }

    public static synchronized boolean isScreenOn(@NonNull Context context) {
        context = context.getApplicationContext();
        PowerManager powerManager = null;
        try {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Defaults to true when PowerManager is unavailable or fetching it throws.
            if (powerManager == null)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        boolean isScreenOn = true;

        // isInteractive is used from API 20 (KITKAT_WATCH), and older releases fall back to
        // isScreenOn. If isInteractive throws, the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                isScreenOn = powerManager.isInteractive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isScreenOn = powerManager.isScreenOn();
        }

        return isScreenOn;
    }

    public static synchronized boolean isServiceRunning(@NonNull Context context, Class<?> serviceClass) {
        context = context.getApplicationContext();

        ActivityManager manager = null;
        try {
            manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (manager != null) {
            // Requests every running service and requires both this app's uid and the class name
            // to match, so a same-named class in another app does not count. getUid is queried
            // again for each entry.
            List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager.getRunningServices(Integer.MAX_VALUE);
            if (runningServiceInfoList != null && !runningServiceInfoList.isEmpty()) {
                for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfoList) {
                    if (getUid(context) == serviceInfo.uid) {
                        if (serviceClass.getName().equals(serviceInfo.service.getClassName()))
                            return true;
                    }
                }
            }
        }

        return false;
    }

    public static void tryStartService(@NonNull Context context) {
        if (!isServiceRunning(context, PedometerCounterService.class)) {
            // Starts only when the service is not already running and the auto-start preference
            // (default true) allows it; a failed startService is only printed.
            if (PedometerPrefs.getAutoStartService(context)) {
                Intent intent = new Intent(context, PedometerCounterService.class);
                try {
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void tryStopService(@NonNull Context context) {
        Intent intent = new Intent(context, PedometerCounterService.class);
        // Stops regardless of preferences; onDestroy then saves state and unregisters the
        // receiver.
        context.stopService(intent);
    }
}

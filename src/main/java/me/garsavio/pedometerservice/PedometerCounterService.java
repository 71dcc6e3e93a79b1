/*
 * Background service that counts steps by starting a hardware step-counter controller, an
 * accelerometer controller, or both, according to PedometerPrefs.ALGORITHM_MODE and whether the
 * device has a step sensor. Sensor callbacks push counts into the shared PedometerManager
 * singleton. onCreate loads that manager before any sensor starts, and onDestroy saves it.
 * ScreenStateReceiver calls back into the service on screen changes, so each active source
 * switches between its screen-on and screen-off setup. On devices without a step sensor, a partial
 * wake lock may be held while the screen is off. On a device detected as an emulator, every setup
 * and teardown step is skipped.
 */
package me.garsavio.pedometerservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import com.orm.SugarContext;

import java.util.ArrayList;

import me.garsavio.pedometerservice.log.Logger;
import me.garsavio.pedometerservice.receivers.TimerReceiver;
import me.garsavio.pedometerservice.sensor.AccelerateSensorCallback;
import me.garsavio.pedometerservice.sensor.AccelerateSensorController;
import me.garsavio.pedometerservice.sensor2.StepCounterSensorCallback;
import me.garsavio.pedometerservice.sensor2.StepCounterSensorController;

/**
 * 计步服务
 */
public class PedometerCounterService extends Service {

    /**
     * Static, so one lock reference is shared by all instances. doInScreenOff replaces it on each
     * qualifying screen-off, and doInScreenOn and onDestroy release it.
     */
    private static PowerManager.WakeLock sWakeLock;

    /**
     * Written by ScreenStateReceiver after each screen on or off event. It is read on the
     * time-change action to pick which sensor setup to reapply, and it starts as true.
     */
    boolean mIsScreenOn = true;
    private Context mContext;
    /**
     * Set once in onCreate from PedometerUtils.hasStepSensor. It decides the AUTO source and gates
     * both the wake-lock paths and the step-counter setup.
     */
    private boolean mIsStepCounter;

    /**
     * Package-private so that ScreenStateReceiver and StepCounterCallback can reach it. It stays
     * null until initManager runs, which is why they null-check it.
     */
    PedometerManager mStepDataManager;

    //计步广播注册
    private final BroadcastReceiver mScreenReceiver = new ScreenStateReceiver(this);
    //步数更新回调
    private final StepCounterSensorCallback mStepCounterSensorCallback = new StepCounterCallback(this);
    /**
     * Each callback holds a back-reference to this service. They are built with the instance,
     * before onCreate has set up the manager.
     */
    private final AccelerateSensorCallback mAccelerateSensorCallback = new StepDataForwarder(this);
    //传感器注册
    private StepCounterSensorController mStepCounterSensorController;
    private AccelerateSensorController mAccelerateSensorController;
    /**
     * Created only in initAccelerateSensorController, so it stays null when no accelerometer
     * source is started; every method that uses it checks for null.
     */
    private ScreenOffRateChecker mScreenOffRateChecker;

    /**
     * 是否支持锁屏检测
     *
     * @return boolean
     */
    private boolean checkIsSupportLockScreen() {
        // Returns true when there is no checker. Otherwise the rate must lie in 1..62: for example
        // 30 gives true, while 0 or 100 give false.
        boolean isSupportLockScreen = true;
        if (mScreenOffRateChecker != null) {
            final long screenOffRate = mScreenOffRateChecker.getScreenOffRate();
            if (screenOffRate <= 0 || screenOffRate > 62) {
                isSupportLockScreen = false;
            }
        }
        return isSupportLockScreen;
    }

    private void checkScreenOffRate() {
        if (mScreenOffRateChecker != null) {
            // Starts measuring the screen-off sensor rate, which is reported through
            // SensorRateForwarder. This does nothing when the accelerometer path was never set up.
            mScreenOffRateChecker.startChecker(new SensorRateForwarder(this));
        }
    }

    /**
     * 锁屏操作
     *
     * @param context 上下文
     */
    final void doInScreenOff(final Context context) {
        if (context == null) {
            return;
        }

        // Sensors are switched before the wake-lock decision, so this runs even when no lock is
        // wanted.
        switchScreenOffSensor();

        //待机功耗
        if (!mIsStepCounter && PedometerPrefs.isWakeLock(context) && !PedometerPrefs.HUNDRED_DEBUG && !isHasOtherMotionApp(context)) {
            showLogs("");
            // Reached only when there is no hardware step counter, the wake-lock preference is on,
            // HUNDRED_DEBUG is off, and none of the four listed packages is both installed and
            // running. A partial lock keeps the CPU running while the screen is off.
            final PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            if (powerManager != null) {
                try {
                    // A new lock replaces the static reference each time. acquire() without a
                    // timeout holds it until it is released, and any failure here is only printed.
                    sWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PedometerCounterService.class.getSimpleName());
                    sWakeLock.acquire();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开屏操作
     *
     * @param context 上下文
     */
    final void doInScreenOn(final Context context) {
        if (context == null) {
            return;
        }

        // Mirrors doInScreenOff: sensors are switched first, then the lock is released under the
        // same conditions, minus the running-apps check.
        switchScreenOnSensor();

        if (!mIsStepCounter && PedometerPrefs.isWakeLock(context) && !PedometerPrefs.HUNDRED_DEBUG) {
            if (sWakeLock != null) {
                showLogs("");
                try {
                    // The try block catches a release that fails, for example when this lock is
                    // not currently held.
                    sWakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initAccelerateSensorController() {
        // The controller is a shared instance; the rate checker is created here because only the
        // accelerometer path uses it.
        mAccelerateSensorController = AccelerateSensorController.getInstance(mContext);
        mAccelerateSensorController.start(mAccelerateSensorCallback);
        mScreenOffRateChecker = new ScreenOffRateChecker(mContext);
    }

    public static void initAppService(Context context) {
        // Static helper that initialises SugarContext with the application context;
        // releaseAppService is its counterpart.
        SugarContext.init(context.getApplicationContext());
    }

    private void initManager() {
        mStepDataManager = PedometerManager.getInstance(mContext);
        mStepDataManager.loadState();
        mStepDataManager.refreshNotifications();
    }

    private void initScreenFilter() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction("me.garsavio.pedometer.time_change_filter");
        registerReceiver(mScreenReceiver, screenFilter);
    }

    private void initSensor() {
        // AUTO picks one source by mIsStepCounter. AUTO and SCS then leave by break and reach the
        // trailing step-counter call. AS starts only the accelerometer, and the default (ALL)
        // starts both; each of these returns early to skip that call.
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (mIsStepCounter) {
                    initStepCounterSensorController();
                } else {
                    initAccelerateSensorController();
                }
                break;
            case SCS:
                break;
            case AS:
                initAccelerateSensorController();
                return;
            default:
                initStepCounterSensorController();
                initAccelerateSensorController();
                return;
        }
        initStepCounterSensorController();
    }

    private void initStepCounterSensorController() {
        // Without a hardware step counter this does nothing. So in SCS or ALL mode the
        // step-counter controller stays null, and the switch methods skip it.
        if (mIsStepCounter) {
            mStepCounterSensorController = StepCounterSensorController.getInstance(mContext);
            mStepCounterSensorController.start(mStepCounterSensorCallback);
        }
    }

    /**
     * Returns true as soon as one package in the fixed list of four is both installed and has a
     * running process of that exact name. Only doInScreenOff calls it, to suppress the wake lock.
     */
    private boolean isHasOtherMotionApp(Context context) {
        boolean isHasMotionApp = false;
        ArrayList<String> appList = new ArrayList<>();
        appList.add("com.yuedong.sport");
        appList.add("cn.ledongli.ldl");
        appList.add("com.codoon.gps");
        appList.add("com.pingan.papd");


        for (int i = 0; i < appList.size(); i++) {
            boolean isBool = PedometerUtils.isAppInstalled(appList.get(i), context) && PedometerUtils.isAppAlive(appList.get(i), context);
            if (isBool) {
                isHasMotionApp = true;
                showLogs("" + appList.get(i));
                break;
            }
        }
        return isHasMotionApp;
    }

    public static void releaseAppService() {
        SugarContext.terminate();
    }

    private void releaseScreenOffRate() {
        if (mScreenOffRateChecker != null) {
            mScreenOffRateChecker.releaseChecker();
        }
    }

    /**
     * 设置服务开机自启动
     *
     * @param context   上下文
     * @param isAutoRun 是否自启动
     */
    public static void setAutoService(Context context, boolean isAutoRun) {
        PedometerPrefs.setAutoStartService(context, isAutoRun);
    }

    static void showLogs(String log) {
        Logger.log(PedometerCounterService.class.getSimpleName(), log);
    }

    private void switchScreenOffAS() {
        if (mAccelerateSensorController != null) {
            // Resumes the accelerometer and then starts the screen-off rate check, which
            // switchScreenOnAS later releases.
            mAccelerateSensorController.resume();
        }
        checkScreenOffRate();
    }

    private void switchScreenOffSCS() {
        if (mStepCounterSensorController != null) {
            // The controller is re-registered with argument 1 on screen off and with 0 in
            // switchScreenOnSCS.
            mStepCounterSensorController.registerSensor(1);
        }
    }

    final void switchScreenOffSensor() {
        // Same mode dispatch as initSensor, but SCS, AS and ALL each call only their own switches;
        // a null controller makes its switch a no-op.
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (mIsStepCounter) {
                    switchScreenOffSCS();
                } else {
                    switchScreenOffAS();
                }
                break;
            case SCS:
                switchScreenOffSCS();
                break;
            case AS:
                switchScreenOffAS();
                break;
            default:
                switchScreenOffSCS();
                switchScreenOffAS();
                break;
        }
    }

    private void switchScreenOnAS() {
        if (mAccelerateSensorController != null) {
            mAccelerateSensorController.resume();
        }
        releaseScreenOffRate();
    }

    private void switchScreenOnSCS() {
        if (mStepCounterSensorController != null) {
            mStepCounterSensorController.registerSensor(0);
        }
    }

    final void switchScreenOnSensor() {
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (mIsStepCounter) {
                    switchScreenOnSCS();
                } else {
                    switchScreenOnAS();
                }
                break;
            case SCS:
                switchScreenOnSCS();
                break;
            case AS:
                switchScreenOnAS();
                break;
            default:
                switchScreenOnSCS();
                switchScreenOnAS();
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        showLogs("onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        showLogs("");

        mContext = getApplicationContext();

        mIsStepCounter = PedometerUtils.hasStepSensor(mContext);

        // Every setup step is skipped on a detected emulator, which leaves the manager and
        // controllers null. onDestroy and onStartCommand make the same check.
        if (!PedometerUtils.isEmulator()) {
            // Order matters. The manager is loaded before the sensors start, so callbacks find it
            // non-null, and the sensors exist before the screen receiver can switch them.
            initManager();

            initSensor();

            initScreenFilter();

            //闹钟设置
            TimerReceiver.startTimer(mContext);
            TimerReceiver.startDayTimer(mContext);
        }
    }

    @Override
    public void onDestroy() {
        showLogs("--onDestroy--");

        if (!PedometerUtils.isEmulator()) {
            if (mStepDataManager != null) {
                // State is saved first, before the receiver is removed and the sensors are
                // stopped.
                mStepDataManager.saveState();
            }

            try {
                // Wrapped in try because unregistering a receiver that is not registered throws
                // IllegalArgumentException.
                unregisterReceiver(mScreenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mStepCounterSensorController != null) {
                // Controllers are stopped and set to null, so later screen callbacks on this
                // instance skip them.
                mStepCounterSensorController.stop();
                mStepCounterSensorController = null;
            }

            if (mAccelerateSensorController != null) {
                mAccelerateSensorController.stop();
                mAccelerateSensorController = null;
            }

            // The isHeld check avoids releasing a lock that was already released on screen on.
            if (sWakeLock != null && sWakeLock.isHeld()) {
                sWakeLock.release();
            }
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showLogs("计步服务: onStartCommand");

        if (!PedometerUtils.isEmulator()) {
            if (mStepDataManager != null) {
                // Each start request re-broadcasts the current values and notifies the registered
                // step-data receivers.
                mStepDataManager.broadcastValues();
            }
            StepDataReceiverRegistry.getInstance().notifyStepDataReceiver();
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }
}

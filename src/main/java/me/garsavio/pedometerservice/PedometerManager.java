/*
 * Keeps today's step totals from two sources, a hardware step counter and an accelerometer
 * counter. It saves them through the two record DB classes and sends them out as package-scoped
 * broadcasts and ongoing notifications. Hardware readings arrive through setTrueStep and onStep.
 * onStep first compares a date string stored in shared preferences; if the day changed it resets
 * state and broadcasts, otherwise it filters, adds, calibrates, saves and broadcasts the step.
 * Accelerometer steps arrive through onAccelerateStep and setAccelRate.
 * PedometerPrefs.ALGORITHM_MODE decides which source loadState, saveState, broadcastValues and
 * refreshNotifications act on.
 */
package me.garsavio.pedometerservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import me.garsavio.pedometerservice.tracker.DebugLogger;
import me.garsavio.pedometerservice.log.Logger;
import me.garsavio.pedometerservice.database.CYAccelerateRecordDB;
import me.garsavio.pedometerservice.database.CYStepSensorRecordDB;
import me.garsavio.pedometer.R;

/**
 * All counters live in one lazily created instance bound to the application context, so every
 * caller shares the same totals.
 */
public class PedometerManager {

    /**
     * Created by the first getInstance call; the context passed in later calls is ignored.
     */
    private static PedometerManager instance = null;
    private final SharedPreferences prefs;
    private final Context context;

    private final boolean hasStepSensor;
    private final long startTime;
    /**
     * Today's total shown to the user; calibrateSteps keeps it from going down.
     */
    private int currentStep = 0;
    /**
     * Raw hardware counter value taken as today's baseline; 0 means it is not known yet.
     */
    private int midnightStep = 0;
    /**
     * Latest raw cumulative hardware counter value, set through setTrueStep.
     */
    private int trueStep = 0;

    /**
     * Steps counted today that the raw counter does not explain, so that currentStep = offsetStep
     * + (trueStep - midnightStep) once calibrated.
     */
    private int offsetStep;
    /**
     * Lets initOffsetStep write the offset only once for the lifetime of the instance.
     */
    private boolean offsetInitialized;

    /**
     * Milliseconds judged as walking with the hardware counter; lastMotionTime is the time of the
     * previous step, with 0 meaning no step since load or reset.
     */
    private long stepMotionTime = 0;
    private long lastMotionTime = 0;

    private int accelStep = 0;
    private long accelRate = 0;
    /**
     * Stays -1 until setScreenOffRate is called, and is broadcast as it stands.
     */
    private long screenOffRate = -1;
    private long accelMotionTime = 0;
    private long lastAccelMotionTime = 0;

    /**
     * Time of the previous onStep call, read and updated by shouldAcceptStep.
     */
    private long lastStepTime;
    /**
     * 0 means nothing saved yet, which makes the first periodic save run at once.
     */
    private long lastSaveTime;

    private NotificationManager notificationManager;
    /**
     * Each call to nextId returns a new value, so the two notifications get different ids and do
     * not replace each other.
     */
    private static final int stepNotificationId = IdGenerator.nextId();
    private static final int accelNotificationId = IdGenerator.nextId();
    private Notification.Builder stepNotificationBuilder;
    private Notification.Builder accelNotificationBuilder;

    private PedometerManager(Context context) {
        // The application context is kept, so the long-lived singleton does not hold on to the
        // caller's component.
        this.context = context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        this.hasStepSensor = PedometerUtils.hasStepSensor(context);
        this.startTime = System.currentTimeMillis();
        DebugLogger.getInstance().trace("计步管理器启动");
    }

    /**
     * The context is used only when the instance does not exist yet.
     */
    public static PedometerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PedometerManager(context);
        }

        return instance;
    }

    public static final class IdGenerator {
        private static final AtomicInteger counter = new AtomicInteger(0);

        /**
         * Returns 1, 2, 3 and so on, one new value per call for the life of the process.
         */
        public static int nextId() {
            return counter.incrementAndGet();
        }
    }

    private static void log(String text) {
        Logger.log(PedometerManager.class.getSimpleName(), text, false);
    }

    /**
     * Tapping either notification opens the activity that handles the main step page action, with
     * CLEAR_TOP so an existing copy is brought forward.
     */
    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent("me.garsavio.pedometer.main_step_page_filter");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    /**
     * The first step after a load has no earlier time to compare, so step/2 seconds are credited;
     * with integer division a batch of 5 adds 2000 ms. After that, a gap of up to 30 s counts in
     * full as walking. A longer gap is treated as a pause and credits step/2 seconds instead.
     */
    private void updateMotionTime(int step) {
        if (lastMotionTime == 0) {
            lastMotionTime = System.currentTimeMillis();
            if (step > 0) {
                stepMotionTime = stepMotionTime + (step / 2) * 1000;
            }
        } else {
            long duration = System.currentTimeMillis() - lastMotionTime;
            if (duration <= 30 * 1000) {
                stepMotionTime += duration;
            } else {
                if (step > 0) {
                    stepMotionTime = stepMotionTime + (step / 2) * 1000;
                }
            }
            lastMotionTime = System.currentTimeMillis();
        }

    }

    /**
     * rate is the step batch passed to onStep. Batches over 10000 are always rejected. On the
     * first call, or for a batch of 1 to 9, the step is accepted. Otherwise the batch must be
     * smaller than the number of 250 ms steps that fit since the last call. For example, after
     * 3000 ms, 12 steps fit, so a batch of 10 passes and 15 fails. lastStepTime moves forward
     * either way.
     */
    private boolean shouldAcceptStep(long rate) {
        if (rate > 10000L) {
            return false;
        }

        if (lastStepTime > 0 && (rate >= 10 || rate <= 0)) {
            long duration = System.currentTimeMillis() - lastStepTime;

            // The clock did not advance or went backwards, so no interval can be judged and the
            // step is accepted.
            if (duration <= 0) {
                lastStepTime = System.currentTimeMillis();
                return true;
            }

            // 按每步 250ms 估算间隔内可走的步数
            long stepCount = duration / 250L;
            lastStepTime = System.currentTimeMillis();
            if (stepCount > rate) {
                return true;
            } else {
                return false;
            }

        } else {
            lastStepTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * Sets the offset to today's stored total plus the given raw value and saves it; later calls
     * in the same instance do nothing.
     */
    private void initOffsetStep(int offsetStep) {
        if (!offsetInitialized) {
            this.offsetStep = CYStepSensorRecordDB.getCurrentStep(new Date()) + offsetStep;
            CYStepSensorRecordDB.saveOffsetStep(new Date(), this.offsetStep);
            offsetInitialized = true;
        }
    }

    /**
     * Does nothing when notifications are off or when refreshNotifications has not yet built the
     * builder and manager.
     */
    private void updateStepNotification(long step) {
        if (!PedometerPrefs.isNotification(this.context)
                || stepNotificationBuilder == null || notificationManager == null) {
            return;
        }

        stepNotificationBuilder.setContentTitle(String.valueOf(step + " 步"));
        // Notification.Builder.build() exists from API 16; older releases use getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(stepNotificationId, stepNotificationBuilder.build());
        } else {
            notificationManager.notify(stepNotificationId, stepNotificationBuilder.getNotification());
        }
    }

    private void updateAccelNotification(long step) {
        if (!PedometerPrefs.isNotification(this.context)
                || accelNotificationBuilder == null || notificationManager == null) {
            return;
        }

        accelNotificationBuilder.setContentTitle(String.valueOf(step + " 步"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(accelNotificationId, accelNotificationBuilder.build());
        } else {
            notificationManager.notify(accelNotificationId, accelNotificationBuilder.getNotification());
        }
    }

    /**
     * Returns true only when a stored date exists and differs from today. On the very first call
     * the date is stored and the result is false.
     */
    private boolean checkDateChanged() {
        if (!prefs.contains("me.garsavio.pedometer.prefs_consts.current_date_prefs")) {
            prefs
                    .edit()
                    .putString("me.garsavio.pedometer.prefs_consts.current_date_prefs",
                            PedometerUtils.convertDate2String(new Date()))
                    .apply();
        } else {
            if (!prefs.getString(
                    "me.garsavio.pedometer.prefs_consts.current_date_prefs", "").equals(
                            PedometerUtils.convertDate2String(new Date()))) {
                // The reset runs before the new date is stored. In step mode it records the
                // current trueStep as the new day's midnight baseline.
                saveState();
                prefs
                        .edit()
                        .putString("me.garsavio.pedometer.prefs_consts.current_date_prefs",
                                PedometerUtils.convertDate2String(new Date()))
                        .apply();
                return true;
            }
        }

        return false;
    }

    /**
     * Same gap rule as updateMotionTime, but gaps over 30 s add nothing and there is no per-step
     * estimate.
     */
    private void updateAccelMotionTime() {
        if (lastAccelMotionTime == 0) {
            lastAccelMotionTime = System.currentTimeMillis();
        } else {
            long duration = System.currentTimeMillis() - lastAccelMotionTime;
            if (duration <= 30 * 1000) {
                accelMotionTime += duration;
            }
            lastAccelMotionTime = System.currentTimeMillis();
        }
    }

    /**
     * Writes at most one history entry every 120000 ms (2 minutes), keyed by the time string of
     * the current moment.
     */
    private void saveStepRecordPeriodically() {
        Date currentDate = new Date();
        long time = currentDate.getTime();
        if (time - this.lastSaveTime < 120000L && this.lastSaveTime != 0) {
            return;
        }

        CYStepSensorRecordDB.saveStepRecord(currentDate, Pair.create(
                PedometerUtils.convertDate2SavedString(currentDate), currentStep));
        this.lastSaveTime = time;
    }

    /**
     * Reloads today's hardware-counter values from the DB. Clearing lastMotionTime makes the next
     * step use the first-step estimate. Does nothing on devices without the sensor.
     */
    private void loadStepSensorState() {
        if (!this.hasStepSensor) {
            return;
        }

        Date currentDate = new Date();
        this.currentStep = CYStepSensorRecordDB.getCurrentStep(currentDate);
        this.midnightStep = CYStepSensorRecordDB.getMidnightStep(currentDate);
        this.offsetStep = CYStepSensorRecordDB.getOffsetStep(currentDate);
        this.stepMotionTime = CYStepSensorRecordDB.getMotionTime(currentDate);
        this.lastMotionTime = 0;
    }

    private void loadAccelerateState() {
        Date currentDate = new Date();
        this.accelStep = CYAccelerateRecordDB.getCurrentStep(currentDate);
        this.accelMotionTime = CYAccelerateRecordDB.getMotionTime(currentDate);
        this.lastAccelMotionTime = 0;

        log("恢复加速度传感器的缓存值: " + this.accelStep);
    }

    /**
     * Runs on a day change. It takes the stored total for the new date and makes the current raw
     * reading the new baseline. It then sets the offset to that same total, so calibrateSteps
     * carries on from the new total and counts only steps taken after the change.
     */
    private void resetStepState() {
        if (!this.hasStepSensor) {
            return;
        }

        Date currentDate = new Date();

        this.currentStep = CYStepSensorRecordDB.getCurrentStep(currentDate);

        CYStepSensorRecordDB.saveMidnightStep(currentDate, this.trueStep);
        this.midnightStep = CYStepSensorRecordDB.getMidnightStep(currentDate);
        log("显示 - 午夜值: " + midnightStep + "步, 日期: " + PedometerUtils.convertDate2String(currentDate));
        // 日期改变了, 也保存偏移量, 并更新offsetStep
        CYStepSensorRecordDB.saveOffsetStep(currentDate, this.currentStep);
        this.offsetStep = CYStepSensorRecordDB.getOffsetStep(currentDate);
        this.stepMotionTime = CYStepSensorRecordDB.getMotionTime(currentDate);
        this.lastMotionTime = 0;
    }

    /**
     * Accelerometer state has no baseline, so resetting just reloads the current date's stored
     * values.
     */
    private void resetAccelerateState() {
        loadAccelerateState();
    }

    /**
     * Also sends the value stored in the DB, so receivers can compare it with the in-memory total.
     * The notification is updated before sending, and any error from sendBroadcast is printed and
     * swallowed.
     */
    private void broadcastStepSensorValue() {
        if (!this.hasStepSensor) {
            log("没有计步传感器, 不发送广播");
            return;
        }

        Intent intent = new Intent("me.garsavio.pedometer.step_counter_sensor_value_filter");
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("intent_consts.cy_step_sensor_value_extra", this.currentStep);
        intent.putExtra("intent_consts.true_step_sensor_value_extra", this.trueStep);
        intent.putExtra("intent_consts.midnight_step_sensor_value_extra", this.midnightStep);
        intent.putExtra("intent_consts.offset_step_sensor_value_extra", this.offsetStep);
        intent.putExtra("intent_consts.motion_time_step_sensor_extra", this.stepMotionTime);
        intent.putExtra("intent_consts.store_step_sensor_value_extra",
                CYStepSensorRecordDB.getCurrentStep(new Date()));

        updateStepNotification(this.currentStep);
        try {
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void broadcastAccelerateValue() {
        Intent intent = new Intent("me.garsavio.pedometer.accelerate_sensor_value_filter");
        intent.setPackage(this.context.getPackageName());
        // Time since this manager was created, sent as uptime together with the start time.
        long intervalMillis = System.currentTimeMillis() - startTime;
        intent.putExtra("me.garsavio.pedometer.cy_accelerate_sensor_value_extra", this.accelStep);
        intent.putExtra("me.garsavio.pedometer.cy_accelerate_sensor_rate_extra", this.accelRate);
        intent.putExtra("me.garsavio.pedometer.cy_accelerate_sensor_store_step_extra",
                CYAccelerateRecordDB.getCurrentStep(new Date()));
        intent.putExtra("e.garsavio.pedometer.motion_time_accelerate_extra", this.accelMotionTime);
        intent.putExtra("me.garsavio.pedometer.accelerate_sensor_screen_off_rate_extra", this.screenOffRate);
        intent.putExtra("me.garsavio.pedometer.system_start_time_extra", PedometerUtils.convertMillis2Date(startTime));
        intent.putExtra("me.garsavio.pedometer.system_alive_time_extra",
                PedometerUtils.convertMillis2Time(intervalMillis));

        updateAccelNotification(this.accelStep);
        try {
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings currentStep in line with the raw counter. onStep has already added the incoming
     * batch, and that addition is replaced whenever the calibrated value is at least as large.
     */
    private void calibrateSteps() {
        // With no baseline in memory, the DB is tried first. If it has none either, the current
        // raw reading becomes the baseline, and for a raw value under 50 the offset is seeded from
        // it.
        if (midnightStep == 0) {
            midnightStep = CYStepSensorRecordDB.getMidnightStep(new Date());
            if (midnightStep == 0) {
                midnightStep = trueStep;
                CYStepSensorRecordDB.saveMidnightStep(new Date(), midnightStep);
                if (trueStep < 50) {
                    initOffsetStep(trueStep);
                }
            }
        }

        log("午夜值: " + midnightStep + ", 偏移量: " + offsetStep);

        // 午夜步数不为0才进行校验
        if (midnightStep != 0) {

            // A baseline more than 100 above the raw reading means the counter has gone backwards,
            // so the counter is rebased on the reading and the offset is seeded.
            if ((midnightStep - trueStep) > 100) {
                midnightStep = trueStep;
                CYStepSensorRecordDB.saveMidnightStep(new Date(), midnightStep);
                initOffsetStep(trueStep);
            }

            int validateCount = 0;
            if (trueStep > midnightStep) {
                validateCount = trueStep - midnightStep;
            } else {
                midnightStep = trueStep;    //当不一致的时候, 覆盖本地数据
            }

            log("校验步数: " + validateCount + ", 偏移步数: " + offsetStep + ", 当前步数: " + currentStep);

            // Example: offset 200, midnight 5000 and raw 5300 give 500. A currentStep of 480
            // becomes 500. A currentStep of 520 instead sets the offset to 520 - 300 = 220, so
            // later readings continue from 520.
            int calculateValue = offsetStep + validateCount;

            // 保证总的步数单调递增
            if (calculateValue >= currentStep) {
                currentStep = calculateValue;
            } else {
                offsetStep = currentStep - validateCount;
            }
        }
    }

    /**
     * Builds the ongoing step notification and posts it only if refreshNotifications has already
     * obtained the manager.
     */
    private void initStepNotification() {
        if (!hasStepSensor) {
            log("没有计步传感器, 初始化通知");
            return;
        }

        stepNotificationBuilder = new Notification.Builder(context);
        stepNotificationBuilder.setOngoing(true);
        stepNotificationBuilder.setContentIntent(createContentIntent(context));
        stepNotificationBuilder.setSmallIcon(R.drawable.pedometer_notification_icon);
        stepNotificationBuilder.setLargeIcon(
                NBSBitmapFactoryInstrumentation.decodeResource(
                        context.getResources(),
                        R.drawable.pedometer_notification_icon
                )
        );
        stepNotificationBuilder.setContentTitle("一起运动");
        stepNotificationBuilder.setContentText("春雨计步传感器的值");

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationManager.notify(stepNotificationId, stepNotificationBuilder.build());
            } else {
                notificationManager.notify(stepNotificationId, stepNotificationBuilder.getNotification());
            }
        }
    }

    /**
     * Same as the step notification but with its own id and builder, and built even on devices
     * without a step sensor.
     */
    private void initAccelNotification() {
        accelNotificationBuilder = new Notification.Builder(context);
        accelNotificationBuilder.setOngoing(true);
        accelNotificationBuilder.setContentIntent(createContentIntent(context));
        accelNotificationBuilder.setSmallIcon(R.drawable.pedometer_notification_icon);
        accelNotificationBuilder.setLargeIcon(
                NBSBitmapFactoryInstrumentation.decodeResource(
                        context.getResources(),
                        R.drawable.pedometer_notification_icon
                )
        );
        accelNotificationBuilder.setContentTitle("一起运动");
        accelNotificationBuilder.setContentText("春雨加速度传感器的值");

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationManager.notify(accelNotificationId, accelNotificationBuilder.build());
            } else {
                notificationManager.notify(accelNotificationId, accelNotificationBuilder.getNotification());
            }
        }
    }

    /**
     * Must run before the update*Notification methods post anything. When notifications are off it
     * returns before fetching the manager.
     */
    public void refreshNotifications() {
        if (!PedometerPrefs.isNotification(this.context)) {
            return;
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // AUTO picks one source by sensor presence, SCS uses only the step counter, AS uses only
        // the accelerometer, and any other mode uses both.
        switch(PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (hasStepSensor) {
                    initStepNotification();
                } else {
                    initAccelNotification();
                }
                break;
            case SCS:
                initStepNotification();
                break;
            case AS:
                initAccelNotification();
                break;
            default:
                initStepNotification();
                initAccelNotification();
                break;
        }
    }

    /**
     * Should be called before onStep so calibrateSteps sees the latest raw reading; negative
     * values are ignored.
     */
    public void setTrueStep(int trueStep) {
        if (trueStep >= 0) {
            this.trueStep = trueStep;
        }
    }

    /**
     * Each new rate is broadcast at once, without changing the step count.
     */
    public void setAccelRate(long accelRate) {
        this.accelRate = accelRate;
        broadcastAccelerateValue();
    }

    /**
     * Each accelerometer step is counted, timed, saved and broadcast; unlike the step-counter
     * path, nothing here is throttled or filtered.
     */
    public void onAccelerateStep() {
        accelStep++;
        updateAccelMotionTime();
        saveAccelerateRecord();
        broadcastAccelerateValue();
    }

    /**
     * step is the size of the new batch. On a day change that batch is dropped rather than added
     * to the new day.
     */
    public void onStep(int step) {
        boolean isChanged = false;
        try {
            isChanged = checkDateChanged();
        } catch (Exception e) {
            // A failed date check removes the stored date, so the next call stores today's date
            // afresh and reports no change.
            e.printStackTrace();
            prefs
                    .edit()
                    .remove("me.garsavio.pedometer.prefs_consts.current_date_prefs")
                    .apply();
        }

        if (isChanged) {
            broadcastDateChange();
            broadcastStepSensorValue();
        } else {

            if (!shouldAcceptStep(step)){
                return;
            }

            // Added before calibration, so the total still grows when the raw reading is 0 and no
            // baseline can be set.
            currentStep += step;

            calibrateSteps();
            updateMotionTime(step);
            saveCurrentStepRecord();
            saveStepRecordPeriodically();
            broadcastStepSensorValue();
        }
    }

    public void setScreenOffRate(long screenOffRate) {
        this.screenOffRate = screenOffRate;
    }

    /**
     * Saves the total and motion time for today; onStep calls it for every accepted batch.
     */
    public void saveCurrentStepRecord() {
        Date currentDate = new Date();
        CYStepSensorRecordDB.saveCurrentStep(currentDate, currentStep);
        CYStepSensorRecordDB.saveMotionTime(currentDate, stepMotionTime);
    }

    /**
     * Adds the same amount to both offset and total, so the calibrateSteps formula keeps giving
     * the raised total; non-positive amounts are ignored.
     */
    public void addOffsetStep(int step) {
        if (step > 0) {
            this.offsetStep += step;
            this.currentStep += step;
            Date date = new Date();
            CYStepSensorRecordDB.saveOffsetStep(date, offsetStep);
            CYStepSensorRecordDB.saveCurrentStep(date, currentStep);
        }
    }

    /**
     * Sets the value and saves it under today's date at once.
     */
    public void setAccelMotionTime(long motionTime) {
        this.accelMotionTime = motionTime;
        CYAccelerateRecordDB.saveMotionTime(new Date(), this.accelMotionTime);
    }

    public void saveAccelerateRecord() {
        Date currentDate = new Date();

        CYAccelerateRecordDB.saveCurrentStep(currentDate, accelStep);
        CYAccelerateRecordDB.saveMotionTime(currentDate, accelMotionTime);
    }

    /**
     * Changes memory only; the value is saved at the next saveAccelerateRecord.
     */
    public void setAccelStep(int accelStep) {
        if (accelStep >= 0) {
            this.accelStep = accelStep;
        }
    }

    public void setStepMotionTime(long stepMotionTime) {
        this.stepMotionTime = stepMotionTime;
        CYStepSensorRecordDB.saveMotionTime(new Date(), this.stepMotionTime);
    }

    /**
     * Fills memory from the DB for the sources the mode uses; run before counting so totals
     * continue from stored values.
     */
    public void loadState() {
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (hasStepSensor) {
                    loadStepSensorState();
                } else {
                    loadAccelerateState();
                }
                break;
            case SCS:
                loadStepSensorState();
                break;
            case AS:
                loadAccelerateState();
                break;
            default:
                loadStepSensorState();
                loadAccelerateState();
                break;
        }
    }

    /**
     * Despite its name, this resets state for the new date; checkDateChanged calls it when the day
     * changes.
     */
    public void saveState() {
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (hasStepSensor) {
                    resetStepState();
                } else {
                    resetAccelerateState();
                }
                break;
            case SCS:
                resetStepState();
                break;
            case AS:
                resetAccelerateState();
                break;
            default:
                resetStepState();
                resetAccelerateState();
                break;
        }
    }

    public void broadcastValues() {
        switch (PedometerPrefs.ALGORITHM_MODE) {
            case AUTO:
                if (hasStepSensor) {
                    broadcastStepSensorValue();
                } else {
                    broadcastAccelerateValue();
                }
                break;
            case SCS:
                break;
            case AS:
                broadcastAccelerateValue();
                // AS and the combined mode return here to skip the trailing step-counter
                // broadcast.
                return;
            default:
                broadcastStepSensorValue();
                broadcastAccelerateValue();
                return;
        }
        // AUTO 与 SCS 模式最后都会发送计步传感器广播
        broadcastStepSensorValue();
    }

    /**
     * Sends an intent with no extras, limited to this package, telling receivers that the day has
     * changed.
     */
    public void broadcastDateChange() {
        log("--日期修改--");
        Intent intent = new Intent("me.garsavio.pedometer.time_change_filter");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    /**
     * Falls back to today's stored total while the in-memory total is 0, such as before loadState
     * or the first step.
     */
    public int getStepCount() {
        return currentStep != 0 ? currentStep : CYStepSensorRecordDB.getCurrentStep(new Date());
    }

    public int getAccelStepCount() {
        return accelStep != 0 ? accelStep : CYAccelerateRecordDB.getCurrentStep(new Date());
    }

    /**
     * Same rule: a stored value is used while the in-memory motion time is still 0.
     */
    public long getAccelMotionTime() {
        return accelMotionTime != 0 ? accelMotionTime : CYAccelerateRecordDB.getMotionTime(new Date());
    }

    public long getStepMotionTime() {
        return stepMotionTime != 0 ? stepMotionTime : CYStepSensorRecordDB.getMotionTime(new Date());
    }
}

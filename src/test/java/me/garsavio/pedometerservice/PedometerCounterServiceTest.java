package me.garsavio.pedometerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Date;
import java.util.List;

import me.garsavio.pedometerservice.database.CYStepSensorRecord;
import me.garsavio.pedometerservice.database.CYStepSensorRecordDB;

/**
 * The step counter service counts what the platform step sensor reports: the first reading is
 * the day's baseline, each later reading adds its difference to the day, the day's total is stored
 * (Sugar ORM stand-in over SQLite) and broadcast to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PedometerCounterServiceTest {

    private Application mApp;
    private ShadowSensorManager mSensors;
    private ServiceController<PedometerCounterService> mService;
    private Sensor mStepCounter;

    /**
     * The counter's singletons keep the first application they saw; each test runs in a fresh
     * application, so they are cleared first.
     */
    private static void clearSingletons() throws Exception {
        clear(PedometerManager.class, "instance");
        clear(me.garsavio.pedometerservice.sensor2.StepCounterSensorController.class, "INSTANCE");
        clear(me.garsavio.pedometerservice.sensor.AccelerateSensorController.class, "instance");
        clear(StepDataReceiverRegistry.class, "sInstance");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        clearSingletons();
        mApp = RuntimeEnvironment.getApplication();
        mSensors = shadowOf((SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE));
        mStepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        mSensors.addSensor(mStepCounter);
        PedometerCounterService.initAppService(mApp);
    }

    @After
    public void tearDown() {
        if (mService != null) {
            mService.destroy();
        }
        PedometerCounterService.releaseAppService();
    }

    private void startService() {
        mService = Robolectric.buildService(PedometerCounterService.class).create().startCommand(0, 1);
    }

    private void sensorReads(float total) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(mStepCounter)
                .setValues(new float[] {total})
                .setTimestamp(System.nanoTime())
                .build();
        mSensors.sendSensorEventToListeners(event, mStepCounter);
    }

    private Intent lastStepBroadcast() {
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("me.garsavio.pedometer.step_counter_sensor_value_filter".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void oneHundredTwentySensorStepsAreCountedStoredAndBroadcast() {
        startService();
        assertEquals("the service listens to the step counter", 1, mSensors.getListeners().size());

        // The counter reports its total since boot: 1000 is the baseline, then 120 single steps.
        for (int total = 1000; total <= 1120; total++) {
            sensorReads(total);
        }

        assertEquals(120, PedometerManager.getInstance(mApp).getStepCount());
        assertEquals("the stored day holds the steps", 120, CYStepSensorRecordDB.getCurrentStep(new Date()));
        Intent broadcast = lastStepBroadcast();
        assertNotNull(broadcast);
        assertEquals(mApp.getPackageName(), broadcast.getPackage());
        assertEquals(120, broadcast.getIntExtra("intent_consts.cy_step_sensor_value_extra", -1));
        assertEquals(1120, broadcast.getIntExtra("intent_consts.true_step_sensor_value_extra", -1));
    }

    @Test
    public void theDayIsStoredOnceAndSurvivesARestartOfTheService() {
        startService();
        for (int total = 500; total <= 530; total++) {
            sensorReads(total);
        }
        List<CYStepSensorRecord> rows = CYStepSensorRecord.find(CYStepSensorRecord.class, "_date = ?",
                PedometerUtils.convertDate2String(new Date()));
        assertEquals("one row a day", 1, rows.size());
        assertEquals(30, rows.get(0).maxStep);
        assertEquals(500, rows.get(0).midnight);

        // The service is destroyed and started again (as after the app was killed): the stored day
        // is the starting point and new steps add to it.
        mService.destroy();
        mService = null;
        startService();
        for (int total = 531; total <= 540; total++) {
            sensorReads(total);
        }
        assertEquals(40, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void afterAPhoneRestartTheNewCounterAddsToTheDayAndHugeReadingsAreIgnored() {
        startService();
        sensorReads(2000);
        sensorReads(2001);
        sensorReads(2002);
        assertEquals(2, CYStepSensorRecordDB.getCurrentStep(new Date()));
        // Readings of 10,000,000 or more are ignored.
        sensorReads(20000000);
        assertEquals(2, CYStepSensorRecordDB.getCurrentStep(new Date()));
        // The phone restarted: the hardware counter starts again from zero. The drop itself adds
        // nothing; the next reading's count since the restart (11) is added to the 2 stored steps.
        sensorReads(10);
        assertEquals(2, CYStepSensorRecordDB.getCurrentStep(new Date()));
        sensorReads(11);
        assertEquals(13, CYStepSensorRecordDB.getCurrentStep(new Date()));
        sensorReads(12);
        assertEquals(14, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void withoutAStepSensorNothingIsCountedFromIt() {
        mSensors.removeSensor(mStepCounter);
        assertFalse(PedometerUtils.hasStepSensor(mApp));
        startService();
        assertEquals(0, PedometerManager.getInstance(mApp).getStepCount());
        assertEquals(0, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void withoutTheStoreTheDayReadsAsZeroAndNothingIsSaved() {
        // The app opens the store in its onCreate; before that (or after it is closed) reads fail
        // inside the record class and answer 0.
        PedometerCounterService.releaseAppService();
        CYStepSensorRecordDB.saveCurrentStep(new Date(), 50);
        assertEquals(0, CYStepSensorRecordDB.getCurrentStep(new Date()));
        PedometerCounterService.initAppService(mApp);
        assertEquals(0, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void theServiceSetsItsKeepAliveAndMidnightAlarms() {
        startService();
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        List<String> actions = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(
                    me.garsavio.pedometerservice.receivers.TimerReceiver.class.getName())) {
                actions.add(intent.getAction());
            }
        }
        assertTrue(actions.contains(me.garsavio.pedometerservice.receivers.TimerReceiver.ACTION_TIMER));
        assertTrue(actions.contains(me.garsavio.pedometerservice.receivers.TimerReceiver.ACTION_DAY_TIMER));
    }
}

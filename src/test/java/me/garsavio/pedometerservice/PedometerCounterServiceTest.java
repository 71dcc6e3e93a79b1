package me.garsavio.pedometerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.garsavio.pedometerservice.database.CYStepSensorRecord;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.pedometerservice.database.CYStepSensorRecordDB;

/**
 * The step counter service's rules (the service itself is reached from the start in
 * StepCountingTest): the first reading is the day's baseline, the stored day survives a restart of
 * the service and of the phone, impossible readings are ignored, and without a step sensor
 * nothing is counted from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PedometerCounterServiceTest {

    private Application mApp;
    private ShadowSensorManager mSensors;
    private ServiceController<PedometerCounterService> mService;
    private Sensor mStepCounter;

    @Before
    public void setUp() throws Exception {
        StepsTestSupport.clearSingletons();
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
    public void theWakeLockTakenWhileTheScreenIsOffIsReleasedWhenTheServiceIsDestroyed() {
        mSensors.removeSensor(mStepCounter);
        PedometerPrefs.setIsWakeLock(mApp, true);
        startService();
        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        mService.destroy();
        mService = null;
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void theScreenOffRateIsTheAverageOfTheKeptIntervals() {
        // Sorted, the longest fifth (one of five) is dropped and intervals under 10 ms are left out.
        ArrayList<Long> intervals = new ArrayList<>(Arrays.asList(50L, 5L, 40L, 60L, 90L));
        assertEquals(50, new ScreenOffRateChecker(mApp).getAverage(intervals));
    }
}

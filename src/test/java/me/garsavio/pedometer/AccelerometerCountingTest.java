package me.garsavio.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Date;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.service.PedometerAcquireCpuService;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.pedometerservice.database.CYAccelerateRecordDB;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A phone without a step counter: the pedometer switched on in the settings, after a reboot the
 * counter service counts the steps of a walk from the accelerometer and stores them as the day's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerometerCountingTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // Counts kept from an earlier test are cleared, so only this walk's steps are counted.
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void afterABootTheAccelerometerCountsAWalk() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Only an accelerometer is registered, with no step counter, so the service has to count
        // from it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The user had switched the pedometer off; the settings row switches it on again.
        PedoUtil.setPedoSwitch(false);
        SettingHelpActivity settings = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        settings.findViewById(R.id.setting_msg_pedometer_tv).performClick();
        assertTrue(PedoUtil.isPedoSwitch());
        // This drains the queue of started services, so the checks below see only what the reboot
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the services the switch started; the reboot below starts them again
        }

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The condition is never true, so this simply waits 300 ms for the broadcast's work.
        AppTestSupport.waitFor(() -> false, 300);
        Intent counter = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        assertNotNull("the reboot starts the counter", counter);
        assertNotNull("and the keep-alive service", StepsTestSupport.nextStartedService(PedometerAcquireCpuService.class));
        Robolectric.buildService(PedometerCounterService.class, counter).create().startCommand(0, 1);

        // 10 s of walking sampled at 20 Hz: gravity on z with a 2 Hz bounce, a little sway on x.
        long start = System.nanoTime();
        for (int i = 0; i < 200; i++) {
            // At 20 Hz each sample is 0.05 s, so 200 samples make 10 s. A 2 Hz bounce over 10 s
            // gives 20 peaks of ±4 around 9.81.
            double t = i * 0.05;
            float bounce = (float) (4 * Math.sin(2 * Math.PI * 2 * t));
            // Timestamps are in nanoseconds: 50_000_000 ns is the 50 ms between samples.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {(float) Math.sin(2 * Math.PI * t), 0.5f, 9.81f + bounce})
                    .setTimestamp(start + i * 50_000_000L).build(), accelerometer);
        }
        AppTestSupport.waitFor(() -> false, 300);

        int stored = CYAccelerateRecordDB.getCurrentStep(new Date());
        int day = StepCounterManager.sharedInstance().getCurrentStep();
        // The range lets up to four of the 20 bounces go uncounted.
        assertTrue("20 bounces, stored " + stored, stored >= 16 && stored <= 20);
        // The stored record and the day's counter must agree.
        assertEquals("the day's steps", stored, day);
    }
}

package me.garsavio.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.pedometerservice.database.CYStepSensorRecordDB;
import me.garsavio.pedometerservice.receivers.TimerReceiver;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Step counting as the app runs it: the start launches the counter service, the platform step
 * counter's readings become the day's steps, the step statistics screen (from the home page's
 * pedometer tool) shows them and uploads them to the server; a reboot starts the counter again.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    private AppServer mServer;
    private Sensor mStepCounter;
    private final String mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() throws Exception {
        StepsTestSupport.clearSingletons();
        mStepCounter = StepsTestSupport.addStepCounter();
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The counter service the start asked for, created and started as the system would. */
    private void runStartedCounterService() {
        Intent service = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        assertNotNull("the start launches the counter service", service);
        Robolectric.buildService(PedometerCounterService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void countedStepsShowOnTheStatisticsScreenAndReachTheServer() throws Exception {
        mServer.assistant.setArchive("f", 30, 165, 55, 8000);
        // The phone last sent its steps yesterday (the statistics screen sends them again when
        // the last upload is more than ten minutes old).
        RuntimeEnvironment.getApplication().getSharedPreferences("PEDO_METER_PREF_NAME", 0).edit()
                .putLong("KEY_UPLOAD_STEP_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        StepsTestSupport.logIn(mServer);
        runStartedCounterService();
        // The counter reports its total since boot: 1000 is the day's baseline, then 120 steps.
        for (int total = 1000; total <= 1120; total++) {
            StepsTestSupport.sensorReads(mStepCounter, total);
        }
        assertEquals("the stored day", 120, CYStepSensorRecordDB.getCurrentStep(new Date()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.home_tool_pedometer) != null, 5000));
        main.findViewById(R.id.home_tool_pedometer).performClick();
        Intent open = AppTestSupport.nextStarted(HealthStatisticActivity.class);
        assertNotNull(open);
        HealthStatisticActivity stats = Robolectric.buildActivity(HealthStatisticActivity.class, open).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> mServer.assistant.stepsOn(mToday) == 120, 15000));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("120"), 5000));
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("目标 8000 步"), 5000);
        StepsTestSupport.assertShows(stats, "目标 8000 步");
    }

    @Test
    public void aRebootStartsTheCounterAgain() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.waitFor(() -> false, 300);
        runStartedCounterService();
        StepsTestSupport.sensorReads(mStepCounter, 50);
        StepsTestSupport.sensorReads(mStepCounter, 57);
        assertEquals(7, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void theKeepAliveAlarmStartsTheCounterAgain() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.waitFor(() -> false, 300);
        runStartedCounterService();
        // The service set a repeating alarm for the timer receiver; it goes off.
        PendingIntent keepAlive = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (TimerReceiver.ACTION_TIMER.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                keepAlive = alarm.operation;
            }
        }
        assertNotNull(keepAlive);
        keepAlive.send();
        AppTestSupport.waitFor(() -> false, 300);
        assertNotNull(StepsTestSupport.nextStartedService(PedometerCounterService.class));
    }
}

/*
 * Every test starts from cleared singletons, a registered step counter sensor and a fresh local
 * server. It then drives one trigger, such as a login, a boot broadcast or a fired alarm, and
 * builds the counter or upload service from the intent that trigger queued, because Robolectric
 * only records started services and never runs them itself. Step readings go in through the shadow
 * sensor. Results are read back from the step database, the server's assistant module, the
 * notification's inflated view and the shadow alarm list. Uploads and notification updates finish
 * on other threads, so most checks poll with waitFor.
 */
package me.garsavio.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.pedometer.service.UploadDataService;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.pedometerservice.database.CYStepSensorRecordDB;
import me.garsavio.pedometerservice.receivers.TimerReceiver;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Step counting as the app runs it: the start launches the counter service, the platform step
 * counter's readings become the day's steps, the step statistics screen (from the home page's
 * pedometer tool) shows them and uploads them to the server, so does the daily upload alarm; the
 * ongoing step notification shows them and opens the statistics; a reboot and the keep-alive alarm
 * start the counter again.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    /**
     * Started anew for each test and stopped in tearDown; its assistant module holds the archive
     * served to the app and the steps uploaded per day.
     */
    private AppServer mServer;
    /**
     * Registered in setUp before anything can start the counter service, so the service finds a
     * step sensor when it is created.
     */
    private Sensor mStepCounter;
    /**
     * JUnit builds an instance per test, so this is the date the test began, formatted with the
     * English locale as the key the server stores uploaded steps under.
     */
    private final String mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() throws Exception {
        // Cleared before the sensor and server are set up, so state left in the singletons by an
        // earlier test in the same process does not carry into this one.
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
        // Fails with the message below when no PedometerCounterService start was recorded.
        Intent service = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        assertNotNull("the start launches the counter service", service);
        // create() then startCommand(flags 0, startId 1) runs onCreate and onStartCommand in the
        // order the system would.
        Robolectric.buildService(PedometerCounterService.class, service).create().startCommand(0, 1);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static Notification stepNotification() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.id.pedometer_local_notification_id);
    }

    /** The step count the ongoing notification shows, or null without one. */
    private static String notifiedSteps() {
        Notification shown = stepNotification();
        if (shown == null) {
            return null;
        }
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so the test can
        // read the text the notification would show.
        View drawn = shown.contentView.apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) drawn.findViewById(R.id.pedometer_step_count)).getText().toString();
    }

    @Test
    public void countedStepsShowOnTheStatisticsScreenAndReachTheServer() throws Exception {
        // The archive's last value, 8000, is the goal the statistics screen later shows as "目标
        // 8000 步".
        mServer.assistant.setArchive("f", 30, 165, 55, 8000);
        // The phone last sent its steps yesterday (the statistics screen sends them again when
        // the last upload is more than ten minutes old).
        RuntimeEnvironment.getApplication().getSharedPreferences("PEDO_METER_PREF_NAME", 0).edit()
                .putLong("KEY_UPLOAD_STEP_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        StepsTestSupport.logIn(mServer);
        // The login comes first; the counter service is then built from the start it queued.
        runStartedCounterService();
        // The counter reports its total since boot: 1000 is the day's baseline, then 120 steps.
        for (int total = 1000; total <= 1120; total++) {
            // 121 readings go in; the stored day is the last total minus the first, 1120 − 1000 =
            // 120.
            StepsTestSupport.sensorReads(mStepCounter, total);
        }
        assertEquals("the stored day", 120, CYStepSensorRecordDB.getCurrentStep(new Date()));

        HealthStatisticActivity stats = StepsTestSupport.openStatisticsOnceArchived();
        // Up to 15 s is allowed because the screen uploads in the background; the check is the
        // server's record for today.
        assertTrue(AppTestSupport.waitFor(() -> mServer.assistant.stepsOn(mToday) == 120, 15000));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("120"), 5000));
        // This wait's result is not checked; assertShows below fails with its own message if the
        // goal text never appears.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("目标 8000 步"), 5000);
        StepsTestSupport.assertShows(stats, "目标 8000 步");
    }

    @Test
    public void theStepNotificationShowsTheStepsAndOpensTheStatistics() throws Exception {
        mServer.assistant.setArchive("m", 30, 170, 65, 10000);
        StepsTestSupport.logIn(mServer);
        runStartedCounterService();
        // Readings start at 0, so the baseline is 0 and the last reading, 45, is the whole count.
        for (int total = 0; total <= 45; total++) {
            StepsTestSupport.sensorReads(mStepCounter, total);
        }
        // The notification is updated asynchronously, so its text is polled rather than read once.
        assertTrue(AppTestSupport.waitFor(() -> "45".equals(notifiedSteps()), 5000));
        Notification shown = stepNotification();

        shown.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pending intent may be implicit, so without a component the activity is resolved
        // through the package manager before the class names are compared.
        assertEquals(HealthStatisticActivity.class.getName(), open.getComponent() == null
                ? RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name
                : open.getComponent().getClassName());
        // The activity is built with the very intent the notification sent, since that intent is
        // how it knows where going back leads.
        HealthStatisticActivity stats = Robolectric.buildActivity(HealthStatisticActivity.class, open).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("45"), 10000));
        // Opened from the notification, going back leads to the home screen.
        stats.onBackPressed();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_HOME",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void theEveningUploadAlarmSendsTheDaysSteps() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PEDO_METER_PREF_NAME", 0).edit()
                .putLong("KEY_UPLOAD_STEP_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        StepsTestSupport.logIn(mServer);
        runStartedCounterService();
        // Baseline 70, last reading 100: 30 steps, the number the server must receive below.
        for (int total = 70; total <= 100; total++) {
            StepsTestSupport.sensorReads(mStepCounter, total);
        }
        // The start set the daily upload alarms; the step alarm goes off.
        PendingIntent upload = null;
        // Of the upload alarms the start scheduled, the step upload is the one whose intent
        // carries UPLOAD_STEP_CODE_1; if several match, the last one is used.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getIntExtra(UploadDataService.REQUEST_UPLOAD_KEY, 0) == UploadDataService.UPLOAD_STEP_CODE_1) {
                upload = alarm.operation;
            }
        }
        assertNotNull(upload);
        upload.send();
        // The short wait lets the broadcast be delivered so the upload service start is recorded
        // before it is looked up.
        AppTestSupport.waitFor(() -> false, 300);
        Intent service = StepsTestSupport.nextStartedService(UploadDataService.class);
        assertNotNull(service);
        // The upload service only runs once it is built here from the recorded intent.
        Robolectric.buildService(UploadDataService.class, service).create().startCommand(0, 1);
        assertTrue(AppTestSupport.waitFor(() -> mServer.assistant.stepsOn(mToday) == 30, 15000));
    }

    @Test
    public void aRebootStartsTheCounterAgain() throws Exception {
        // The boot broadcast alone is what starts the counter here; no login happens in this test.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.waitFor(() -> false, 300);
        runStartedCounterService();
        StepsTestSupport.sensorReads(mStepCounter, 50);
        StepsTestSupport.sensorReads(mStepCounter, 57);
        // The first reading, 50, is the baseline, and 57 − 50 = 7.
        assertEquals(7, CYStepSensorRecordDB.getCurrentStep(new Date()));
    }

    @Test
    public void theKeepAliveAlarmStartsTheCounterAgain() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.waitFor(() -> false, 300);
        runStartedCounterService();
        // The service set a repeating alarm for the timer receiver; it goes off.
        PendingIntent keepAlive = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // The keep-alive alarm is told apart by its intent's action rather than by a target
            // component.
            if (TimerReceiver.ACTION_TIMER.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                keepAlive = alarm.operation;
            }
        }
        assertNotNull(keepAlive);
        keepAlive.send();
        AppTestSupport.waitFor(() -> false, 300);
        // Any recorded start of the counter service means the timer receiver restarted it.
        assertNotNull(StepsTestSupport.nextStartedService(PedometerCounterService.class));
    }
}

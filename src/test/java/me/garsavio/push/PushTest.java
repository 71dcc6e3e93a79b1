package me.garsavio.push;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import appserver.AppServer;
import me.garsavio.base.Screens;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.push.dailynotify.DailyNotifyAlarmReceiver;
import me.garsavio.push.getui.PushReceiver;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The push service's client id and messages reach the app through its push receiver: the id is
 * registered with the server, the health plan's daily reminder pushed by the service shows at once
 * (and is reported), and the reminder's 09:00 alarm adds no second one that day.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The notification id the test reads the reminder under.
     */
    private static final int REMINDER = 970711;
    private static TimeZone sZone;

    private AppServer mServer;
    private Application mApp;

    /** The phone's clock reads 09:01 (a zone where it is now one minute past nine). */
    @BeforeClass
    public static void atNineOClock() {
        sZone = TimeZone.getDefault();
        long day = 24 * 3600 * 1000L;
        // The offset makes now plus offset fall on 09:01 of a day. If now is 03:30 UTC, the offset
        // is 5 h 31 min. If now is 20:00 UTC, it is 13 h 01 min, which is taken as -10 h 59 min
        // below.
        long offset = Math.floorMod(9 * 3600 * 1000L + 60 * 1000L - Instant.now().toEpochMilli(), day);
        // Offsets of half a day or more are moved back a day, so the zone lies between -12 h and
        // +12 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Nine"));
    }

    @AfterClass
    public static void restoreZone() {
        // Other test classes in this process get the zone they had before.
        TimeZone.setDefault(sZone);
    }

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // The user has the health plan's pushes on (the settings outlive a test, as in a process).
        DeviceSettings.getDeviceSetting(mApp).setIsHealthPlanPush(true);
        // What the first screen starts: the push service among it.
        GarsavioApp.getInstance().lazyInit();
    }

    @After
    public void tearDown() {
        Screens.logOut();
        mServer.stop();
    }

    /** What the push service hands the app's push receiver. */
    private void push(Intent extras) {
        // setClass makes the broadcast explicit, so only the push receiver gets it.
        mApp.sendBroadcast(extras.setClass(mApp, PushReceiver.class));
        Screens.idle();
    }

    /** The repeating alarm set for the daily reminder's receiver. */
    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms not set with a broadcast may still be listed, so an intent without a
            // component is skipped.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null
                    && DailyNotifyAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    private Notification reminder() {
        return shadowOf((NotificationManager) mApp.getSystemService(NotificationManager.class)).getNotification(REMINDER);
    }

    @Test
    public void thePushServicesIdAndReminderReachTheAppAndTheAlarmAddsNoSecond() throws Exception {
        // The push service gives the app its client id; the app registers it with the server,
        // and again as the user's once logged in.
        // A new install: no push registration stored yet (a late login change of an earlier
        // test's threads, in this one process, may have stored one).
        UserAccount.getUser(mApp).setVersionName("");
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-17"));
        assertTrue(waitFor(() -> mServer.launch.pushClient("cid-17") != null, 10000));
        assertEquals("0", mServer.launch.pushClient("cid-17").get("active"));
        assertTrue(Screens.logIn(mServer, "13800000017", "secret17"));
        assertTrue(waitFor(() -> "1".equals(mServer.launch.pushClient("cid-17").get("active")), 10000));

        // The day's reminder pushed by the service: one without its task id is dropped; the
        // other shows at once, and the app reports it under its client id.
        JSONObject message = new JSONObject().put("msgType", 201).put("title", "Time for today's walk")
                .put("digest", "walk");
        push(new Intent().putExtra("action", 10001)
                .putExtra("payload", message.toString().getBytes(StandardCharsets.UTF_8)));
        // The message without task_id is checked at once, before the looper runs on; a dropped
        // message leaves nothing to wait for.
        assertNull(reminder());
        push(new Intent().putExtra("action", 10001)
                .putExtra("payload", message.put("task_id", 4021).toString().getBytes(StandardCharsets.UTF_8)));
        assertTrue(waitFor(() -> reminder() != null, 5000));
        assertEquals("Time for today's walk", reminder().extras.getString(Notification.EXTRA_TEXT));
        assertTrue(waitFor(() -> mServer.modules.localPushReports.size() == 1, 10000));
        assertEquals("cid-17", mServer.modules.localPushReports.get(0).get("client_id"));

        // The reminder's alarm is set for 09:00 every day; going off the same day it adds no
        // second reminder: the plans are not even asked for.
        ShadowAlarmManager alarms = shadowOf(mApp.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm daily = dailyAlarm(alarms);
        assertNotNull(daily);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // Neither field is negative, so a sum of 0 means both minute and second are 0.
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        assertEquals(AlarmManager.RTC_WAKEUP, daily.type);
        alarms.fireAlarm(daily);
        // The condition never holds, so this is only a pause. It gives about a second of looper
        // steps, then a second of real time, for the alarm's work to run.
        waitFor(() -> false, 1000);
        assertTrue(mServer.receivedOn("/product_operation/health_program/my/").isEmpty());
        // The count is still 1, so the alarm reported nothing.
        assertEquals(1, mServer.modules.localPushReports.size());
    }
}

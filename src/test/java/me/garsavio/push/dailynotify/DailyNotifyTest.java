package me.garsavio.push.dailynotify;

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
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Calendar;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import appserver.AppServer;
import me.garsavio.base.Screens;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.push.getui.PushReceiver;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The health plan's daily reminder: the app sets an alarm for 09:00 every day; when it goes off a
 * logged-in user with an unfinished plan gets the reminder (once a day), and the push service's
 * client id and messages reach the app through its push receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyNotifyTest {

    private static final int REMINDER = 970711;
    private static TimeZone sZone;

    private AppServer mServer;
    private Application mApp;

    /** The phone's clock reads 09:01 (a zone where it is now one minute past nine). */
    @BeforeClass
    public static void atNineOClock() {
        sZone = TimeZone.getDefault();
        long day = 24 * 3600 * 1000L;
        long offset = Math.floorMod(9 * 3600 * 1000L + 60 * 1000L - Instant.now().toEpochMilli(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Nine"));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(sZone);
    }

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // The account object outlives a test, as in one process: nobody is logged in, and this
        // phone has not registered for push with this version yet.
        Screens.logOut();
        Screens.idle();
        UserAccount.getUser(mApp).setVersionName(null);
        // The user has the health plan's pushes on (the settings outlive a test as well).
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
        mApp.sendBroadcast(extras.setClass(mApp, PushReceiver.class));
        Screens.idle();
    }

    /** The repeating alarm set for the daily reminder's receiver. */
    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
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
    public void theReminderGoesOffAtNineForAnUnfinishedPlanOnceADay() throws Exception {
        // The push service gives the app its client id; the app registers it with the server,
        // and again as the user's once logged in.
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-17"));
        assertTrue(waitFor(() -> mServer.launch.pushClient("cid-17") != null, 10000));
        assertEquals("0", mServer.launch.pushClient("cid-17").get("active"));
        assertTrue(Screens.logIn(mServer, "13800000017", "secret17"));
        assertTrue(waitFor(() -> "1".equals(mServer.launch.pushClient("cid-17").get("active")), 10000));
        mServer.launch.joinPlan("13800000017", 7, "Lose weight", 4, 21, false);

        ShadowAlarmManager alarms = shadowOf(mApp.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm daily = dailyAlarm(alarms);
        assertNotNull(daily);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        assertEquals(AlarmManager.RTC_WAKEUP, daily.type);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);

        assertNull(reminder());
        alarms.fireAlarm(daily);
        assertTrue(waitFor(() -> reminder() != null, 10000));
        String text = reminder().extras.getString(Notification.EXTRA_TEXT);
        assertTrue(text, text.startsWith("第4天："));
        assertTrue(waitFor(() -> mServer.launch.localPushReports().size() == 1, 10000));
        Map<String, String> report = mServer.launch.localPushReports().get(0);
        assertEquals("201", report.get("push_type"));
        assertEquals(text, report.get("msg"));
        assertEquals("cid-17", report.get("client_id"));

        // The alarm goes off again the next day; should it go off again today, no second reminder,
        // the plans are not even asked for.
        ShadowAlarmManager.ScheduledAlarm next = dailyAlarm(alarms);
        assertEquals(daily.triggerAtTime + AlarmManager.INTERVAL_DAY, next.triggerAtTime);
        alarms.fireAlarm(next);
        waitFor(() -> false, 1000);
        assertEquals(1, mServer.receivedOn("/product_operation/health_program/my/").size());
        assertEquals(1, mServer.launch.localPushReports().size());
    }

    @Test
    public void aReminderPushedByTheServiceShowsAtOnceAndOneWithoutItsIdIsDropped() throws Exception {
        JSONObject message = new JSONObject().put("msgType", 201).put("title", "Time for today's walk")
                .put("digest", "walk");
        push(new Intent().putExtra("action", 10001)
                .putExtra("payload", message.toString().getBytes(StandardCharsets.UTF_8)));
        assertNull(reminder());

        push(new Intent().putExtra("action", 10001)
                .putExtra("payload", message.put("task_id", 4021).toString().getBytes(StandardCharsets.UTF_8)));
        assertTrue(waitFor(() -> reminder() != null, 5000));
        assertEquals("Time for today's walk", reminder().extras.getString(Notification.EXTRA_TEXT));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) mApp.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
    }
}

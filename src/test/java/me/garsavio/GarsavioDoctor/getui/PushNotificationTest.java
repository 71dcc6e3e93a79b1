package me.garsavio.GarsavioDoctor.getui;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.push.getui.PushReceiver;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * A pushed message as the push SDK hands it to the app: a broadcast to the push receiver of the
 * manifest carrying the message; the app shows a notification, and tapping it opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The device settings outlive a test (another may have switched the news push off); on by default.
        DeviceSettings.getDeviceSetting(RuntimeEnvironment.getApplication()).setIsRevNewsPush(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** What the push SDK does with a message for the app (its "message arrived" action). */
    private static void push(Application app, JSONObject message) {
        // An explicit intent, so only the push receiver gets the broadcast.
        Intent intent = new Intent(app, PushReceiver.class);
        intent.putExtra("action", 10001);
        // The message goes as the UTF-8 bytes of its JSON text.
        intent.putExtra("payload", message.toString().getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
    }

    @Test
    public void aPushedNewsShowsANotificationThatOpensTheNews() throws Exception {
        mServer.media.addNews(52, "Flu shots this week", "Where to get one");
        Application app = RuntimeEnvironment.getApplication();
        // The app turns push on once the start has its permissions.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Push is switched on only during the start, so the main screen is awaited before anything
        // is pushed.
        assertTrue(waitFor(() -> AppTestSupport.nextStarted(MainActivity.class) != null, 15000));
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // A message without the fields every push carries (task_id) is dropped.
        push(app, new JSONObject().put("msgType", 8).put("news_id", 52).put("title", "t").put("digest", "d"));
        // A dropped message gives nothing to wait for; half a second passes before its absence is
        // checked.
        waitFor(() -> false, 500);
        assertNull(notifications.getNotification(PushMessageReceiver.NEWS_NOTIFICATION_ID));

        push(app, new JSONObject().put("msgType", 8).put("news_id", 52).put("task_id", 4021)
                .put("title", "Health news").put("digest", "Flu shots this week"));
        // The same message with a task_id must now post under NEWS_NOTIFICATION_ID.
        assertTrue(waitFor(() -> notifications.getNotification(PushMessageReceiver.NEWS_NOTIFICATION_ID) != null, 5000));
        Notification shown = notifications.getNotification(PushMessageReceiver.NEWS_NOTIFICATION_ID);
        // The title is the app name and the text is the digest; the pushed "title" is not shown.
        assertEquals(app.getString(R.string.app_name), shadowOf(shown).getContentTitle().toString());
        assertEquals("Flu shots this week", shadowOf(shown).getContentText().toString());

        // Tapping it opens the news page, which loads the news from the server.
        shown.contentIntent.send();
        NewsDetailActivity detail = ScreenFlow.follow(NewsDetailActivity.class);
        // The news id reaches the page under the extra "z0".
        assertEquals(52, detail.getIntent().getIntExtra("z0", 0));
        // The news page fetches that news from the server.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/news/52/").isEmpty(), 10000));
    }
}

package me.garsavio.stat;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.data.ad.StartPageAd;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The app's usage statistics as the program sends them: the welcome screen begins a session, a tap
 * on its start ad is an event, and leaving the app ends the session; all reach the stat server
 * signed, under the device's id.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The manager and the app's event logger live for the process; this test's Application is
        // a new process: not set up, no screen counted, nothing left to send.
        Field logger = EventLogger.class.getDeclaredField("sCountlyInstance");
        logger.setAccessible(true);
        // The logger is set to null, so this test's Application builds it anew.
        logger.set(null, null);
        StatManager stat = StatManager.sharedInstance();
        Field timer = StatManager.class.getDeclaredField("timerService_");
        timer.setAccessible(true);
        // An earlier test's timer is stopped, so none of its scheduled sends run during this test.
        if (timer.get(stat) != null) {
            ((ScheduledExecutorService) timer.get(stat)).shutdownNow();
        }
        for (String name : new String[]{"sendTaskQueue_", "activityCount_"}) {
            Field field = StatManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // Int fields go back to 0 and object fields to null.
            field.set(stat, field.getType() == int.class ? (Object) 0 : null);
        }
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aSessionWithTheStartAdsClickReachesTheStatServer() throws Exception {
        // The ad is put on the server before the welcome screen is built, because the screen asks
        // for it at start.
        mServer.launch.addStartAd(StartPageAd.POS_AD_PAGE, mServer.baseUrl() + "/media/ad.png",
                "https://www.healthsite.example/ad/1/", "Spring check-up");
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        View ad = welcome.findViewById(R.id.ad_image_full_screen);
        // The ad shows only once its image has loaded from the server.
        assertTrue(waitFor(() -> ad.getVisibility() == View.VISIBLE, 15000));
        ad.performClick();
        // A tap on the ad finishes the welcome screen.
        assertTrue(welcome.isFinishing());
        // Taking the screen through pause, stop and destroy leaves the app, which ends the
        // session.
        controller.pause().stop().destroy();

        assertTrue(waitFor(() -> {
            List<Map<String, String>> uploads = mServer.stat.uploads();
            // The last upload carrying end_session marks everything as sent.
            return !uploads.isEmpty() && "1".equals(uploads.get(uploads.size() - 1).get("end_session"));
        }, 15000));
        String device = DeviceInfo.getInstance(RuntimeEnvironment.getApplication()).getDeviceId();
        List<Map<String, String>> uploads = mServer.stat.uploads();
        assertEquals("1", uploads.get(0).get("begin_session"));
        for (Map<String, String> upload : uploads) {
            assertEquals(device, upload.get("device_id"));
        }
        List<JSONObject> events = mServer.stat.events(device);
        // Among them (the step counter reports its sensor at start) the tap on the ad, once.
        List<JSONObject> clicks = new ArrayList<JSONObject>();
        for (JSONObject event : events) {
            // Only the click is counted. The step counter's own event at start sits among the
            // events.
            if ("StartAdPageUserClick".equals(event.getString("key"))) {
                clicks.add(event);
            }
        }
        assertEquals(1, clicks.size());
        assertEquals(1, clicks.get(0).getInt("count"));
    }
}

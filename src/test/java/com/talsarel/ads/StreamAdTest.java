package com.talsarel.ads;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import appserver.AdsRoutes;
import appserver.AppServer;
import com.talsarel.ads.net.PingService;
import com.talsarel.ads.util.DeviceInfo;
import com.talsarel.ads.util.OpenUdid;
import com.talsarel.ads.util.StringUtils;
import com.talsarel.ads.view.StreamAdView;
import com.talsarel.ads.view.WebActivity;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.model.data.NewsAdItem;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The ad network's stream ad in the news list of the media tab (slot 10118): shown from the ad
 * server with its show reported, a tap opens its landing page and is reported (a report the
 * server failed is sent again); with no ad the row's listener hears the failure and the row goes.
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for the ad row below the three news items.
@Config(qualifiers = "h1200dp")
public class StreamAdTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The SDK's ping queue lives for the process; a test starts with a fresh one, as a new
        // process would, so reports queued against an earlier server do not hold up its retries.
        Field field = PingService.class.getDeclaredField("instance");
        field.setAccessible(true);
        PingService old = (PingService) field.get(null);
        if (old != null) {
            Field scheduler = PingService.class.getDeclaredField("scheduler");
            scheduler.setAccessible(true);
            if (scheduler.get(old) != null) {
                ((ScheduledThreadPoolExecutor) scheduler.get(old)).shutdownNow();
            }
            field.set(null, null);
        }
        mServer = AppTestSupport.startServer();
        mServer.media.addNews(51, "Winter flu season", "How to keep well");
        mServer.media.addNews(52, "Eat more greens", "Fibre");
        mServer.media.addNews(53, "Walk after meals", "Sugar");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private MainActivity openNews() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("Walk after meals"), 15000));
        return main;
    }

    private static <T extends View> T find(View view, Class<T> clazz) {
        if (clazz.isInstance(view) && view.isShown()) {
            return clazz.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), clazz);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int adRows(MainActivity main) {
        ListAdapter adapter = find(main.getWindow().getDecorView(), ListView.class).getAdapter();
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NewsAdItem) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theNewsListsStreamAdShowsAndItsClickIsReported() throws Exception {
        // The stream ad is the one the ad server holds from its start; the home banner's show
        // is not counted here.
        mServer.ads.removeAd("10097");
        String landing = mServer.baseUrl() + "/ads/landing/10118";
        MainActivity main = openNews();

        StreamAdView[] ad = new StreamAdView[1];
        assertTrue(waitFor(() -> (ad[0] = find(main.getWindow().getDecorView(), StreamAdView.class)) != null
                && visibleTexts(main).contains("秋季养生，从一杯温水开始"), 15000));
        assertTrue(waitFor(() -> !mServer.ads.pings("show").isEmpty(), 10000));
        String order = mServer.ads.pings("show").get(0).params.get("order");
        assertNotNull(order);

        // The server fails the first click report: it is kept and sent again.
        mServer.failAllWith = 500;
        ad[0].performClick();
        Intent web = nextStarted(WebActivity.class);
        assertNotNull(web);
        assertEquals(landing, web.getStringExtra("url"));
        assertTrue(waitFor(() -> !mServer.receivedOn("/ads/ping/click").isEmpty(), 5000));
        mServer.failAllWith = 0;
        assertTrue(waitFor(() -> !mServer.ads.pings("click").isEmpty(), 10000));
        List<AdsRoutes.Ping> clicks = mServer.ads.pings("click");
        assertEquals(order, clicks.get(0).params.get("order"));
        assertEquals(1, adRows(main));
    }

    /** The failure report the SDK sent for the ad slot, or null. */
    private AdsRoutes.Ping failure(String slot) {
        for (AdsRoutes.Ping ping : mServer.ads.pings("monitor")) {
            if (slot.equals(ping.params.get("locid"))) {
                return ping;
            }
        }
        return null;
    }

    @Test
    public void withNoAdTheRowHearsTheFailureAndGoes() throws Exception {
        mServer.ads.removeAd("10118");
        MainActivity main = openNews();
        assertTrue(waitFor(() -> failure("10118") != null, 15000));
        AdsRoutes.Ping failure = failure("10118");
        assertEquals("3", failure.params.get("error"));
        assertEquals("10118", failure.params.get("locid"));
        // The list's listener dropped the ad row; the news stay.
        assertTrue(waitFor(() -> adRows(main) == 0, 5000));
        assertNull(find(main.getWindow().getDecorView(), StreamAdView.class));
        assertTrue(visibleTexts(main).containsAll(List.of("Winter flu season", "Eat more greens", "Walk after meals")));
    }

    /** Forgets a value the SDK keeps for the process, as a new process starts without it. */
    private static void forget(Class<?> clazz, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void theScreenSizeSentIsTheDiagonalInInches() throws Exception {
        forget(DeviceInfo.class, "screenSize");
        // The test screen is 320 by 1200 pixels at 160 dpi: 2 by 7.5 inches.
        assertEquals("7.8", DeviceInfo.getDeviceInfo().get("screensize"));
    }

    @Test
    public void theDeviceIdIsNotTheSharedPlaceholderWifiAddress() throws Exception {
        forget(OpenUdid.class, "openUdid");
        forget(DeviceInfo.class, "openUdid");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3b9f2c6a1d8e4f70");
        assertEquals(StringUtils.md5("ANDROID:3b9f2c6a1d8e4f70"), DeviceInfo.getDeviceInfo().get("openudid"));
    }
}

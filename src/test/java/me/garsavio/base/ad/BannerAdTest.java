package me.garsavio.base.ad;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import com.talsarel.ads.view.BannerAdView;
import com.talsarel.ads.view.WebActivity;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The banner ads of the home page: the app's own banner (its page opens, the click is counted),
 * and the ad network's banner where the app has none, whose landing page opens in the network's
 * web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static View find(View view, Class<?> clazz) {
        if (clazz.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), clazz);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeBannersOpenTheAppsPageOrTheNetworksLandingPage() throws Exception {
        String page = mServer.baseUrl() + "/webapp/checkup/";
        mServer.base.putBannerAd("homepage_bottom_user", Screens.png(640, 320), page, "体检套餐", 11);
        // The ad network's banner for the doctor-service slot is the one its server holds from its start.
        String landing = mServer.baseUrl() + "/ads/landing/10097";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        View[] own = new View[1];
        assertTrue(waitFor(() -> (own[0] = main.findViewById(R.id.inmobi_ad).findViewById(R.id.banner_ad_layout)) != null
                && own[0].findViewById(R.id.banner_ad_imageview).isShown(), 10000));
        own[0].performClick();
        Intent opened = nextStarted(CommonWebViewActivity40.class);
        assertEquals(page, opened.getStringExtra("z5"));
        assertEquals("体检套餐", opened.getStringExtra("z6"));
        assertTrue(waitFor(() -> mServer.base.bannerClicks.contains("homepage_bottom_user/0"), 5000));

        // No banner of the app's own for the doctor-service slot: the ad network's shows there.
        View[] network = new View[1];
        assertTrue(waitFor(() -> (network[0] = find(main.findViewById(R.id.doc_service_ad_layout), BannerAdView.class)) != null
                && !mServer.ads.pings("show").isEmpty(), 15000));
        View banner = network[0];
        assertTrue(waitFor(() -> find(banner, android.widget.ImageView.class) != null, 10000));
        banner.performClick();
        Intent web = nextStarted(WebActivity.class);
        assertEquals(landing, web.getStringExtra("url"));
        // The network's banner click is reported to its server.
        assertTrue(waitFor(() -> !mServer.ads.pings("click").isEmpty(), 10000));
        WebActivity landingScreen = Screens.open(WebActivity.class, web);
        WebView landingView = (WebView) ((ViewGroup) landingScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(landing, shadowOf(landingView).getLastLoadedUrl());

        // An ad without a landing page closes its web screen at once.
        WebActivity empty = Screens.open(WebActivity.class, new Intent(main, WebActivity.class).putExtra("url", ""));
        assertTrue(empty.isFinishing());
        assertFalse(landingScreen.isFinishing());
    }

    @Test
    public void aBannerPictureLoadedSynchronouslyShowsFromAWorkerOrTheMainThread() throws Exception {
        mServer.base.putBannerAd("homepage_bottom_user", Screens.png(640, 320), mServer.baseUrl() + "/webapp/checkup/", "体检套餐", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        WebImageView[] image = new WebImageView[1];
        assertTrue(waitFor(() -> (image[0] = main.findViewById(R.id.inmobi_ad).findViewById(R.id.banner_ad_imageview)) != null
                && image[0].isShown(), 10000));
        String picture = mServer.baseUrl() + "/media/base/banner1.png";
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                image[0].setImageURL(picture, main, true);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertNull(failed[0]);
        // On the main thread it may not block: it loads as a plain call does.
        image[0].setImageURL(picture, main, true);
    }
}

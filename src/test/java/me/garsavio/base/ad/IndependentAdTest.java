package me.garsavio.base.ad;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The app's own ad slot on the my-service tab: the server's ad shows, a tap opens its page, and
 * closing it keeps the slot empty for the time the ad says.
 */
@RunWith(RobolectricTestRunner.class)
public class IndependentAdTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theServiceTabsAdOpensItsPageAndStaysClosedOnceClosed() throws Exception {
        String page = mServer.baseUrl() + "/webapp/vip/offer/";
        // The last argument is the time, in seconds, that a closed ad keeps the slot empty: 3600
        // is the hour the test relies on.
        mServer.base.putAd("service", Screens.png(640, 180), 640, 180, page, 3600);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tabbar_relativelayout_myservice).performClick();
        // One-element array, so the lambda can hand back the image view it found.
        View[] image = new View[1];
        assertTrue(waitFor(() -> (image[0] = main.findViewById(R.id.common_ad_image)) != null
                && image[0].isShown(), 10000));

        image[0].performClick();
        assertEquals(page, nextStarted(CommonWebViewActivity40.class).getStringExtra("z5"));

        main.findViewById(R.id.common_ad_cancel).performClick();
        // Closing the ad hides the slot's whole layout, not just the image.
        assertTrue(!main.findViewById(R.id.common_ad_layout).isShown());
        // Only this slot's own requests are counted: the home tab's slots ask the same address
        // (for their own ad types), and theirs may still come in.
        int asked = serviceSlotAsks();
        // Leaving and returning to the screen is when the slot would ask for its ad again.
        controller.pause().resume();
        // Within the hour the slot does not even ask the server: a request it made on resuming
        // would come in real time, so the server is watched a while.
        waitFor(() -> serviceSlotAsks() > asked, 2000);
        assertEquals(asked, serviceSlotAsks());
    }

    /** The requests of the my-service tab's slot (ad type "service") the server received. */
    private int serviceSlotAsks() {
        // Counts every request with ad type "service" on the shared ad address. Requests from
        // other slots, or without that parameter, are not counted.
        int asks = 0;
        for (AppServer.Request r : mServer.receivedOn("/ad/commerce_new_ad/")) {
            if ("service".equals(r.param("ad_type"))) {
                asks++;
            }
        }
        return asks;
    }
}

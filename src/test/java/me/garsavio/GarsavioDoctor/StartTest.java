/*
 * Robolectric tests drive the app's start screens against an AppServer that is started fresh
 * before each test and stopped after it. Each test sets any server content first, then builds
 * WelcomeActivity or MainActivity. It then polls with AppTestSupport.waitFor until the expected
 * activity start, view visibility, fragment or recorded request appears, and fails if the time-out
 * passes first. Tab checks compare three things that must agree: the tab host's current tab, the
 * tab bar's current index and the fragment found under the tab's tag.
 */
package me.garsavio.GarsavioDoctor;

import me.garsavio.testsupport.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.MyServiceTabV12Fragment;
import me.garsavio.GarsavioDoctor.View.UserCenter.UserCenterFragment;
import me.garsavio.GarsavioDoctor.home.MainPageFragment;
import me.garsavio.GarsavioDoctor.home.MediaTabFragment;
import me.garsavio.GarsavioDoctor.hospital.views.HospitalCloudFragment;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.main.MediaMainFragment;
import me.garsavio.model.data.ad.StartPageAd;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The start as a user meets it: the welcome screen, a start-page ad from the server, the way on
 * to the main screen (also when the server fails), and the five tabs of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Content set on this server, such as start ads, home sections or failAllWith, must be set
     * before an activity is built, because the screens read it on their first requests.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, so requests recorded and content added by one test never
        // leak into the next.
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void welcomeLeadsToTheMainScreen() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // waitFor returns false once 15000 ms pass without the condition holding, so the
        // assertTrue turns a hang into a failure.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.nextStarted(MainActivity.class) != null, 15000));
        // The welcome screen asked the server for its start data.
        assertFalse(mServer.receivedOn("/ad/get_start_ads/").isEmpty());
        // Both endpoints are checked only after MainActivity has started, by which point the
        // welcome screen's start requests have been recorded.
        assertFalse(mServer.receivedOn("/api/launch_request/").isEmpty());
    }

    @Test
    public void startPageAdFromTheServerShowsOnTheWelcomeScreen() throws Exception {
        // No start or end time is passed here, unlike the ad in anAdOutsideItsTimeIsNotShown, so
        // this ad is shown whenever it is fetched.
        mServer.launch.addStartAd(StartPageAd.POS_AD_PAGE, mServer.baseUrl() + "/media/ad.png",
                "https://www.healthsite.example/ad/1/", "Spring check-up");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View fullAd = welcome.findViewById(R.id.ad_image_full_screen);
        // The ad image is loaded from the server's /media path after the screen is up, so
        // visibility is polled rather than checked at once.
        assertTrue(AppTestSupport.waitFor(() -> fullAd.getVisibility() == View.VISIBLE, 15000));
        View timer = welcome.findViewById(R.id.welcome_tv_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // Skipping the ad goes on to the main screen at once.
        timer.performClick();
        // The skip click starts MainActivity directly, so nextStarted is read without waiting, and
        // the welcome screen must already be finishing.
        assertNotNull(AppTestSupport.nextStarted(MainActivity.class));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void anAdOutsideItsTimeIsNotShown() throws Exception {
        // The ad's time window lies in the past, so the welcome screen goes on as if there were no
        // ad and the full-screen image stays GONE.
        mServer.launch.addStartAd(StartPageAd.POS_AD_PAGE, mServer.baseUrl() + "/media/ad.png",
                "https://www.healthsite.example/ad/2/", "Old", "2001-01-01 01:00:00", "2001-01-02 01:00:00");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.nextStarted(MainActivity.class) != null, 15000));
        assertEquals(View.GONE, welcome.findViewById(R.id.ad_image_full_screen).getVisibility());
    }

    @Test
    public void aFailingServerStillLeadsToTheMainScreen() throws Exception {
        // Every request is answered with status 500, so reaching MainActivity shows the start does
        // not depend on any server reply.
        mServer.failAllWith = 500;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.nextStarted(MainActivity.class) != null, 15000));
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent()).setup();
        MainActivity main = controller.get();
        // tabs, tags and fragments are parallel arrays, and index i is also the position that
        // getCurrentTab and getCurrentIndex must report.
        int[] tabs = {R.id.tabbar_relativelayout_main, R.id.tabbar_relativelayout_news,
                R.id.tabbar_relativelayout_doc_service, R.id.tabbar_relativelayout_myservice,
                R.id.tabbar_relativelayout_usercenter};
        String[] tags = {"main", "discover", "doc_service", "myservice", "usercenter"};
        Class<?>[] fragments = {MainPageFragment.class, MediaTabFragment.class, HospitalCloudFragment.class,
                MyServiceTabV12Fragment.class, UserCenterFragment.class};
        // Consecutive indices always differ, so every click in this loop is a real change of tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // The lambda needs an effectively final copy of the loop index.
            final int index = i;
            // The fragment may be attached after the click returns, so the check waits until it is
            // both found and visible.
            assertTrue(AppTestSupport.waitFor(() -> {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[index]);
                return f != null && f.isVisible();
            }, 5000));
            assertEquals(i, main.getTabHost().getCurrentTab());
            assertEquals(i, main.getGarsavioTabBar().getCurrentIndex());
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(tags[i])));
        }
    }

    @Test
    public void theHomeTabKeepsItsContentWhenComeBackTo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The home page is whole once its sections and the banner ad the server holds are shown.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(main).containsAll(List.of("按科室找专家", "广告")), 15000));
        // The snapshot is taken only once the home content is complete, so late loading cannot
        // make the later comparison differ.
        List<String> before = AppTestSupport.visibleTexts(main);
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The condition is never true, so this call is just a 500 ms pause for the tab switch to
        // settle, and its result is ignored.
        AppTestSupport.waitFor(() -> false, 500);
        main.findViewById(R.id.tabbar_relativelayout_main).performClick();
        AppTestSupport.waitFor(() -> false, 500);
        // The whole list is compared, order included, so any reload or reordering of the home page
        // fails the test.
        assertEquals(before, AppTestSupport.visibleTexts(main));
    }

    @Test
    public void theChosenTabStaysWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent()).setup();
        controller.get().findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // recreate goes through saved instance state, so these checks show that the chosen tab
        // survives it.
        MainActivity main = controller.recreate().get();
        assertEquals(MainActivity.TAB_USER_CENTER, main.getTabHost().getCurrentTab());
        assertEquals(MainActivity.TAB_USER_CENTER, main.getGarsavioTabBar().getCurrentIndex());
    }

    @Test
    public void theMyServiceActionOpensItsTab() throws Exception {
        // The action string alone, with no extras, selects the my-service tab.
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(MainActivity.TAB_MY_SERVICE, main.getGarsavioTabBar().getCurrentIndex());
        assertEquals(MainActivity.TAB_MY_SERVICE, main.getTabHost().getCurrentTab());
    }

    @Test
    public void theMoreOfTheHomeLiveAndHotSectionsShowsThatListInTheDiscoverTab() throws Exception {
        // Three live items named 直播1 to 直播3, each with its own room and lecture id.
        JSONArray lives = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            lives.put(new JSONObject().put("name", "直播" + i).put("room_id", "r" + i).put("lecture_id", "l" + i));
        }
        // The "live/" key holds the live section's own list, while "" holds the home page root
        // with its hot section.
        mServer.launch.setHomeSection("live/", new JSONObject().put("title", "健康直播").put("item_list", lives));
        mServer.launch.setHomeSection("", new JSONObject().put("banner_list", new JSONArray())
                .put("health_live_tab_name", "热点")
                .put("health_live", new JSONArray().put(new JSONObject().put("id", "9").put("item_type", "post")
                        .put("hot_title", "春季花粉过敏"))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Waiting for both section titles and one item from each means both "更多" buttons exist
        // before they are looked up.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(main).containsAll(
                java.util.Arrays.asList("直播", "直播1", "热点", "春季花粉过敏")), 15000));
        // Each section's "更多" sits beside its title.
        View liveMore = ((View) ScreenFlow.viewWithText(main, "直播").getParent()).findViewById(R.id.home_navigation_bar_right_button);
        // Each lookup assumes the title's text view and its "更多" button share a parent view.
        View hotMore = ((View) ScreenFlow.viewWithText(main, "热点").getParent()).findViewById(R.id.home_navigation_bar_right_button);

        liveMore.performClick();
        // discoverPage returns -1 until the discover tab is visible, so this one wait covers both
        // the tab switch and the page change.
        assertTrue(AppTestSupport.waitFor(() -> discoverPage(main) == MediaMainFragment.LIVE_INDEX, 5000));
        assertEquals(MainActivity.TAB_DISCOVER, main.getGarsavioTabBar().getCurrentIndex());
        assertTrue(AppTestSupport.visibleTexts(main).contains("直播"));

        hotMore.performClick();
        assertTrue(AppTestSupport.waitFor(() -> discoverPage(main) == MediaMainFragment.HOT_INDEX, 5000));
        assertEquals(MainActivity.TAB_DISCOVER, main.getTabHost().getCurrentTab());
    }

    /** The page the discover tab shows, or -1 while it is not shown. */
    private static int discoverPage(MainActivity main) {
        // The tag matches the "discover" entry used in eachTabShowsItsFragment.
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag("discover");
        if (discover == null || !discover.isVisible()) {
            return -1;
        }
        // Once the discover fragment is visible, its child media fragment and view are assumed
        // present, with no null check.
        Fragment media = discover.getChildFragmentManager().findFragmentById(R.id.media_tab_fragment_main);
        // The pager's current item is what the test compares with MediaMainFragment.LIVE_INDEX and
        // HOT_INDEX.
        return ((android.support.v4.view.ViewPager) media.getView().findViewById(R.id.news_viewpager)).getCurrentItem();
    }

    @Test
    public void deviceInfoReachesTheServer() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Device info is sent after start-up, so the first record is read only once at least one
        // has arrived.
        assertTrue(AppTestSupport.waitFor(() -> !mServer.launch.deviceInfos().isEmpty(), 15000));
        assertFalse(mServer.launch.deviceInfos().get(0).get("device_id").isEmpty());
    }
}

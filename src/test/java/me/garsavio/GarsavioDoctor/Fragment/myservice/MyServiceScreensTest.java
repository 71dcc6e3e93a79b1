/*
 * Drives the main screen, opened on the my-service tab by its intent action, against a local app
 * server that each test seeds with services or topics, then follows the screens reached from
 * there. Each hop builds the next activity from the intent the click started, got from nextStarted
 * or ScreenFlow.follow. Data arrives from the server asynchronously, so every check of shown text
 * polls with waitFor up to a time limit. Besides the screens, the tests check which server paths
 * were requested and the parameters of the latest request.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/** Screens reached from the my-service tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceScreensTest {

    /**
     * Replaced with a newly started server before every test, so services seeded by one test are
     * not listed in another.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server this test started, so the next setUp starts its own.
        mServer.stop();
    }

    @Test
    public void historyLinkOpensTheFinishedServices() throws Exception {
        // Both services are seeded with the last argument false, which puts them in the history.
        // Only s3 has the "video" type, so the filter step below can tell the two apart.
        mServer.messages.addService("s3", "video", "Video consult", "d3", "Dr. Park", "West Hospital",
                "Neurology", "Headaches at night", false);
        mServer.messages.addService("s1", "graph", "Graph consult", "d1", "Dr. Hale", "North Hospital",
                "Cardiology", "Chest pain after running", false);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab's views can come after setup, so this waits for the history link before clicking
        // it.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_history) != null, 5000));
        main.findViewById(R.id.my_service_tv_history).performClick();
        // The click only records an intent; building the activity from that intent runs the screen
        // with the same extras.
        Intent next = AppTestSupport.nextStarted(MyServiceHistoryListActivity.class);
        assertNotNull(next);
        MyServiceHistoryListActivity history = Robolectric.buildActivity(MyServiceHistoryListActivity.class, next)
                .setup().get();
        assertTrue(AppTestSupport.waitFor(() -> String.join("|", AppTestSupport.visibleTexts(history))
                .contains("Dr. Hale"), 10000));
        // Shows the list came from the history endpoint rather than from data already on the
        // device.
        assertTrue(!mServer.receivedOn("/api/my_service/history_list/").isEmpty());

        // The filter of the action bar lists the service types; one type shows only its services.
        history.getSupportActionBar().getCustomView().findViewById(R.id.ms_history_iv_ab_filter).performClick();
        HistoryServiceFilterActivity filter = ScreenFlow.follow(HistoryServiceFilterActivity.class);
        // The filter screen lists three service types, each as a row of text.
        assertTrue(AppTestSupport.visibleTexts(filter).containsAll(Arrays.asList("图文咨询", "视频咨询", "特色服务")));
        MediaTestSupport.clickText(filter, "视频咨询");
        MyServiceHistoryListActivity videos = ScreenFlow.follow(MyServiceHistoryListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(videos).contains("Dr. Park"), 10000));
        assertFalse(AppTestSupport.visibleTexts(videos).contains("Dr. Hale"));
        assertTrue(AppTestSupport.visibleTexts(videos).contains("视频咨询"));
        // reduce((a, b) -> b) keeps the last request received, which is the reload after the
        // filter; its service_type must be the chosen type.
        assertEquals("video", mServer.receivedOn("/api/my_service/history_list/").stream()
                .reduce((a, b) -> b).get().param("service_type"));
    }

    @Test
    public void currentServicesAndMyDoctorsShowOnTheTab() throws Exception {
        // s1 is finished (false) and s2 is current (true), as the assertions below show: only s2's
        // question appears on the tab.
        mServer.messages.addService("s1", "graph", "图文咨询", "d1", "Dr. Hale", "North Hospital",
                "Cardiology", "Chest pain after running", false);
        mServer.messages.addService("s2", "graph", "图文咨询", "d2", "Dr. Lin", "East Hospital",
                "Dermatology", "A rash on the arm", true);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The current service shows with its question; the finished one is only in the history.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(main).contains("A rash on the arm"), 10000));
        assertTrue(AppTestSupport.visibleTexts(main).containsAll(Arrays.asList("Dr. Lin", "进行中")));
        // A finished service is not shown on the tab even though the server returned it.
        assertFalse(AppTestSupport.visibleTexts(main).contains("Chest pain after running"));

        // My doctors: the doctors of current and finished services, each with their hospital.
        main.findViewById(R.id.my_service_tv_doctor).performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(main)
                .containsAll(Arrays.asList("Dr. Hale", "North Hospital", "East Hospital")), 10000));
        // The doctors list is fetched from its own endpoint when the doctors link is clicked.
        assertFalse(mServer.receivedOn("/api/v7/my_doctors/").isEmpty());
    }
    @Test
    public void doctorTopicsEntryOpensTheTopicList() throws Exception {
        mServer.messages.addTopic("t1", "Sleep and the heart", "Why rest matters", "Dr. Hale", "");
        // The topics entry heads the list of the user's doctors.
        mServer.messages.addService("s1", "graph", "Graph consult", "d1", "Dr. Hale", "North Hospital",
                "Cardiology", "Chest pain after running", false);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_doctor) != null, 5000));
        main.findViewById(R.id.my_service_tv_doctor).performClick();
        // The avatar belongs to the topics entry at the head of the doctors list. The click goes
        // to its parent row, which opens the topic list.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.dte_riv_avatar) != null, 10000));
        ((View) main.findViewById(R.id.dte_riv_avatar).getParent()).performClick();
        Intent next = AppTestSupport.nextStarted(DocTopicListActivity.class);
        assertNotNull(next);
        ActivityController<DocTopicListActivity> controller = Robolectric.buildActivity(DocTopicListActivity.class, next).setup();
        assertTrue(AppTestSupport.waitFor(() -> String.join("|", AppTestSupport.visibleTexts(controller.get()))
                .contains("Sleep and the heart"), 10000));
        // Turning the phone recreates the screen: its one list is restored, not joined by a second.
        controller.recreate();
        DocTopicListActivity topics = controller.get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(topics).contains("Sleep and the heart"), 10000));
        // A restored fragment plus a newly added one would give two here; the count must stay one.
        assertEquals(1, topics.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DocTopicListFragment).count());
        // The window is see-through for dragging back, so the content moved under the drag layout
        // carries the window's background.
        assertEquals(PixelFormat.OPAQUE, topics.getDragBackLayout().getChildAt(0).getBackground().getOpacity());
    }

    @Test
    public void theHistoryOfAllTypesLoadsItsNextPage() throws Exception {
        // Seeds 21 services. The wait below expects the first page to hold at least 20 rows, so
        // the 21st can only arrive on page 2.
        for (int i = 1; i <= 21; i++) {
            mServer.messages.addService("h" + i, "graph", "Graph consult", "d" + i, "Dr. No" + i, "North Hospital",
                    "Cardiology", "Question " + i, false);
        }
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_history) != null, 5000));
        main.findViewById(R.id.my_service_tv_history).performClick();
        MyServiceHistoryListActivity history = Robolectric.buildActivity(MyServiceHistoryListActivity.class,
                AppTestSupport.nextStarted(MyServiceHistoryListActivity.class)).setup().get();
        // The list fragment is looked up by the tag the history screen gives it.
        HistoryServiceListFragment list = (HistoryServiceListFragment) history.getSupportFragmentManager()
                .findFragmentByTag("HistoryService");
        assertTrue(AppTestSupport.waitFor(() -> list.getListView().getAdapter() != null
                && list.getListView().getAdapter().getCount() >= 20, 10000));
        // Scrolling to the end asks for the second page, which holds the 21st service.
        list.onLoadMore();
        assertTrue(AppTestSupport.waitFor(() -> mServer.receivedOn("/api/my_service/history_list/").size() >= 2, 10000));
        // The latest history request must ask for page "2"; a repeated request for page 1 would
        // also raise the request count to two.
        assertEquals("2", mServer.receivedOn("/api/my_service/history_list/").stream()
                .reduce((a, b) -> b).get().param("page"));
    }
}

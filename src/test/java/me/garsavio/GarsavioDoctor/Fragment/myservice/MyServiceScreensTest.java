package me.garsavio.GarsavioDoctor.Fragment.myservice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.testsupport.AppTestSupport;

/** Screens reached from the my-service tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceScreensTest {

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
    public void historyLinkOpensTheFinishedServices() throws Exception {
        mServer.messages.addService("s1", "graph", "Graph consult", "d1", "Dr. Hale", "North Hospital",
                "Cardiology", "Chest pain after running", false);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_history) != null, 5000));
        main.findViewById(R.id.my_service_tv_history).performClick();
        Intent next = AppTestSupport.nextStarted(MyServiceHistoryListActivity.class);
        assertNotNull(next);
        MyServiceHistoryListActivity history = Robolectric.buildActivity(MyServiceHistoryListActivity.class, next)
                .setup().get();
        assertTrue(AppTestSupport.waitFor(() -> String.join("|", AppTestSupport.visibleTexts(history))
                .contains("Dr. Hale"), 10000));
        assertTrue(!mServer.receivedOn("/api/my_service/history_list/").isEmpty());
    }
    @Test
    public void doctorTopicsEntryOpensTheTopicList() throws Exception {
        mServer.messages.addTopic("t1", "Sleep and the heart", "Why rest matters", "Dr. Hale", "");
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_doctor) != null, 5000));
        main.findViewById(R.id.my_service_tv_doctor).performClick();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.dte_riv_avatar) != null, 10000));
        ((View) main.findViewById(R.id.dte_riv_avatar).getParent()).performClick();
        Intent next = AppTestSupport.nextStarted(DocTopicListActivity.class);
        assertNotNull(next);
        DocTopicListActivity topics = Robolectric.buildActivity(DocTopicListActivity.class, next).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> String.join("|", AppTestSupport.visibleTexts(topics))
                .contains("Sleep and the heart"), 10000));
    }
}

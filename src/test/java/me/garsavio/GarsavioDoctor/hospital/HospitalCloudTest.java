/*
 * Drives the doctor service tab of the main screen against a local app server. Each test sets the
 * hospital home section the server returns, builds MainActivity, clicks the tab and waits for the
 * texts to show. The entries come from ui_config.online_hospital_home, the hot topics from doctors
 * and topics added to the askdoc routes, and a lesson from famous_doc_news. A click is then judged
 * by the activity it starts, or by none starting. Every test gets a fresh server in setUp that is
 * stopped in tearDown, so sections and doctors never carry over between tests.
 */
package me.garsavio.GarsavioDoctor.hospital;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The cloud hospital (the doctor service tab): the entries the server configures show on it, and
 * an entry opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalCloudTest {

    /**
     * One server per test; every URL the app or the entries use is built from its baseUrl.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Builds one section entry as the tab reads it: name, shown text, target url, an empty desc
     * and an icon path under the server's media folder named after the entry, so "find" asks for
     * /media/base/find.png. An empty url, as the "find" entry uses, is passed on unchanged.
     */
    private JSONObject entry(String name, String text, String url) throws Exception {
        return new JSONObject().put("name", name).put("text", text).put("url", url).put("desc", "")
                .put("icon", mServer.baseUrl() + "/media/base/" + name + ".png");
    }

    @Test
    public void anEntryOfTheCloudHospitalOpensItsPage() throws Exception {
        String page = mServer.baseUrl() + "/webapp/help/";
        // The section's other lists are sent empty, so the texts the test waits for can only come
        // from the two entries and the topic added below.
        mServer.launch.setHospitalSection("home/", new JSONObject().put("error_no", 0).put("data", new JSONObject()
                .put("doctor_topic", new JSONArray())
                .put("hot_search", new JSONArray())
                .put("famous_doc_news", new JSONObject())
                .put("ui_config", new JSONObject().put("online_hospital_home", new JSONArray()
                        .put(entry("find", "找医生", ""))
                        .put(entry("checkup", "体检预约", page))))));
        // The hot topics are the doctors' topics the server holds.
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        mServer.askdocRest.addTopic("d1", "春季过敏", "花粉季节出门请戴口罩。");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_doc_service).performClick();
        // All four texts must be visible at once within 15000 ms: the two entry texts from the
        // section, and the topic title and its doctor from the askdoc routes.
        assertTrue(waitFor(() -> visibleTexts(main).containsAll(Arrays.asList("找医生", "体检预约", "春季过敏", "张明")), 15000));

        MediaTestSupport.clickText(main, "体检预约");
        CommonWebViewActivity40 web = ScreenFlow.follow(CommonWebViewActivity40.class);
        // The entry's url reaches the web screen unchanged in the z5 extra, while the address
        // actually loaded adds a query to it, hence the startsWith check on page followed by "?".
        assertEquals(page, web.getIntent().getStringExtra("z5"));
        String loaded = shadowOf(MediaTestSupport.webView(web)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
    }

    /**
     * Shared by the later tests: it sets the section with the given famous_doc_news and entries,
     * then opens the main screen on the doctor service tab. Callers wait for the texts themselves.
     */
    private MainActivity openTab(JSONObject famousDocNews, JSONArray entries) throws Exception {
        mServer.launch.setHospitalSection("home/", new JSONObject().put("error_no", 0).put("data", new JSONObject()
                .put("doctor_topic", new JSONArray())
                .put("hot_search", new JSONArray())
                .put("famous_doc_news", famousDocNews)
                .put("ui_config", new JSONObject().put("online_hospital_home", entries))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_doc_service).performClick();
        return main;
    }

    @Test
    public void aLessonWhoseDoctorIsMissingStillShows() throws Exception {
        // The banner has only news_id, title and image and no doctor fields, and the gallery is
        // empty; the banner title must still show next to the entry.
        JSONObject lessons = new JSONObject().put("gallery", new JSONArray()).put("banner", new JSONObject()
                .put("news_id", 5).put("title", "秋季养生讲座").put("image", mServer.baseUrl() + "/media/base/lesson.png"));
        MainActivity main = openTab(lessons, new JSONArray().put(entry("find", "找医生", "")));
        assertTrue(waitFor(() -> visibleTexts(main).containsAll(Arrays.asList("找医生", "秋季养生讲座")), 15000));
    }

    @Test
    public void anEntryWithoutANameOpensNothing() throws Exception {
        JSONObject nameless = entry("x", "无名入口", mServer.baseUrl() + "/webapp/help/");
        // Only the name key is dropped and text and url are kept, so the row shows but has nothing
        // to open by.
        nameless.remove("name");
        MainActivity main = openTab(new JSONObject(), new JSONArray().put(nameless));
        assertTrue(waitFor(() -> visibleTexts(main).contains("无名入口"), 15000));
        MediaTestSupport.clickText(main, "无名入口");
        // No activity is queued after the click and the tab still shows the entry, so the click
        // neither navigates nor clears the screen.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        assertTrue(visibleTexts(main).contains("无名入口"));
    }
}

/*
 * Opens knowledge screens from the intent or touch that leads to them and checks what each
 * following screen shows. Web pages are driven by calling the web view client's
 * shouldOverrideUrlLoading with a link taken from the server's own HTML. The intent the screen
 * then starts is checked against the manifest before it is opened. Opening screens and capturing
 * started intents come from KnowledgeTest's static helpers.
 */
package me.garsavio.knowledge;

import static me.garsavio.knowledge.KnowledgeTest.next;
import static me.garsavio.knowledge.KnowledgeTest.nextAction;
import static me.garsavio.knowledge.KnowledgeTest.open;
import static me.garsavio.knowledge.KnowledgeTest.textsOfList;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.keysearch.SearchResultWebActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.knowledge.clinics.ClinicDetailActivity;
import me.garsavio.knowledge.news.MoreNewsListActivity;
import me.garsavio.knowledge.selftest.SelfTestActivity;
import me.garsavio.knowledge.selftest.SelfTestWebActivity;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.knowledge.symptoms.SymptomActivity;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Knowledge screens reached the way the program leads to them, where other tests open them
 * directly: the figure's body parts, the links of the search result page and of a self-test page.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {

    /**
     * Started for every test and stopped after it.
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

    /** Follows a link of the page shown, as a tap on it in the web view does. */
    private static boolean tapLink(CommonWebViewActivity40 page, String url) {
        WebView view = page.getWebViewFragment().getWebView();
        // Robolectric's shadow exposes the client the screen set on its web view; true means the
        // screen handled the link itself instead of loading it.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /** The address of the page's first link that holds part. */
    private String linkIn(String html, String part) {
        // Captures the whole href value that contains part; for example
        // href="/a/search_result/clinic_card/?id=1" yields "/a/search_result/clinic_card/?id=1".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*" + part + "[^\"]*)\"").matcher(html);
        // The HTML is the failure message, so a missing link shows the page that lacked it.
        assertTrue(html, m.find());
        // The hrefs are paths on the fake server, so its base URL is put in front.
        return mServer.baseUrl() + m.group(1);
    }

    /** The activity the manifest sends the started intent to: only the expected one. */
    static Intent resolved(Intent started, Class<?> expected) {
        assertTrue("not started", started != null);
        // Asks the package manager which activities accept the intent as the manifest declares
        // them; exactly one must, and it must be the expected class.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(started, 0);
        assertEquals(1, found.size());
        assertEquals(expected.getName(), found.get(0).activityInfo.name);
        // A copy with an explicit class, so that it can be opened directly.
        return new Intent(started).setClass(RuntimeEnvironment.getApplication(), expected);
    }

    @Test
    public void aTouchOnTheFiguresHeadListsTheSymptomsOfTheHead() throws Exception {
        // As the home page's self-check entry opens it.
        AvatarActivity avatar = KnowledgeTest.openAvatar(mServer, NV.buildIntent(RuntimeEnvironment.getApplication(), AvatarActivity.class));
        View figure = avatar.findViewById(R.id.avatar_imageview_body);
        long now = SystemClock.uptimeMillis();
        // The head is at the top middle of the figure's hit map.
        figure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80, 25, 0));
        figure.performClick();

        SymptomActivity symptoms = open(SymptomActivity.class, next(SymptomActivity.class));
        ListView list = (ListView) symptoms.findViewById(R.id.symptoms_listview_symptoms);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        List<String> names = textsOfList(list, R.id.cell_symptoms_list);
        // The list of names is the failure message, so a failed check shows what was listed.
        assertTrue(names.toString(), names.contains("头痛"));
        assertTrue(names.toString(), !names.contains("腹痛"));

        // Turned, the screen keeps one list, still of the head.
        SymptomActivity turned = Robolectric.buildActivity(SymptomActivity.class, symptoms.getIntent()).setup().recreate().get();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.symptom_ll_container)).getChildCount());
        ListView again = (ListView) turned.findViewById(R.id.symptoms_listview_symptoms);
        assertTrue(waitFor(() -> again.getAdapter() != null && textsOfList(again, R.id.cell_symptoms_list).contains("头痛"), 5000));
    }

    @Test
    public void theSearchResultPageLinksToAClinicAndToMoreNews() throws Exception {
        // As the disease list opens the search result page of a disease.
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW",
                "z5", "/api/v8/home_search/?query=湿疹&is_json=0", "z7", "湿疹");
        // The class is set explicitly so the action intent opens this screen directly.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchResultWebActivity.class);
        SearchResultWebActivity page = open(SearchResultWebActivity.class, intent);
        // The page the web view loads is HTML whose links the screen opens.
        String html = MediaTestSupport.get(mServer, "/api/v8/home_search/?query=" + java.net.URLEncoder.encode("湿疹", "UTF-8") + "&is_json=0");

        // The screen intercepts the clinic link and starts the clinic action instead of loading
        // the page.
        assertTrue(tapLink(page, linkIn(html, "search_result/clinic_card/")));
        ClinicDetailActivity clinic = open(ClinicDetailActivity.class,
                resolved(nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_CLINIC"), ClinicDetailActivity.class));
        // The link's tab is the hospitals.
        assertTrue(waitFor(() -> visibleTexts(clinic).contains("市人民医院"), 10000));
        assertTrue(visibleTexts(clinic).toString(), visibleTexts(clinic).contains("皮肤科"));
        // The first clinic detail request carries the department id k3 from the link.
        assertEquals("k3", mServer.receivedOn("/api/clinic/detail").get(0).param("department_id"));

        // The search page is still the screen whose web view client handles the second link.
        assertTrue(tapLink(page, linkIn(html, "search_result/news_more/")));
        MoreNewsListActivity news = open(MoreNewsListActivity.class,
                resolved(nextAction("me.garsavio.GarsavioIntent.ACTION_MORE_NEWS_LIST"), MoreNewsListActivity.class));
        assertTrue(waitFor(() -> visibleTexts(news).contains("湿疹宝宝的日常护理"), 10000));
        // Only the news matching the query are listed.
        assertTrue(!visibleTexts(news).contains("孩子发烧，家长最常犯的三个错"));
    }

    @Test
    public void aSelfTestPageShowsItsAddressAndLeadsBackToTheListOfTests() throws Exception {
        // As the list of tests opens a test given as a web page.
        SelfTestWebActivity web = open(SelfTestWebActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), SelfTestWebActivity.class, "z5", "/n_exam/self/depression/"));
        // The relative path given in "z5" is loaded against the fake server's base URL.
        String loaded = shadowOf(web.getWebViewFragment().getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(mServer.baseUrl() + "/n_exam/self/depression/"));

        // The result link with goto-health-tool-list opens the list of tests instead of loading.
        assertTrue(tapLink(web, mServer.baseUrl() + "/n_exam/self/depression/result/?goto-health-tool-list"));
        SelfTestActivity list = open(SelfTestActivity.class, next(SelfTestActivity.class));
        assertTrue(waitFor(() -> visibleTexts(list).contains("抑郁自评"), 10000));
        // Some item's text only contains BMI, so a substring match is used.
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).stream().anyMatch(t -> t.contains("BMI")));
    }
}

/*
 * Drives the search suggestion screen, opened by its intent action, against a local server that
 * holds a doctor with a hospital name and one health test. Typing sends the box's text to the
 * suggestion endpoint and fills a list from the reply. The keyboard's search key then starts the
 * result web view action with the keyword, while a blank keyword stops at a toast. The self-test
 * entry leads to the health test list, whose row opens the test's page.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListActivity;
import me.garsavio.askdoc.DoctorService.keysearch.SearchSuggestionActivity;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The home page's search box (ACTION_SEARCH_SUGGESTION): suggestions while typing, the search
 * leading to the result page, an empty search refused; and its self-test entry, the list of self
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The hospital name is what the suggestions are expected to offer for its prefix.
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").hospital = "人民医院";
        mServer.askdocRest.addHealthTest("抑郁自测", "两分钟了解情绪", "https://www.healthsite.example/test/1/");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theHomeSearchSuggestsAndOpensTheResults() throws Exception {
        SearchSuggestionActivity search = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
        EditText box = (EditText) search.findViewById(R.id.act_search_suggestion_et_search);
        // A single space counts as empty. onEditorAction with IME_ACTION_SEARCH runs the search as
        // the keyboard key does, and it must stop at the toast without starting the result action.
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW"));

        box.setText("人民");
        ListView suggestions = (ListView) search.findViewById(R.id.act_search_suggestion_lv_container);
        // The prefix alone is enough for the full hospital name to come back as a suggestion row.
        assertTrue(waitFor(() -> Flow.rows(suggestions).contains("人民医院"), 15000));
        box.setText("人民医院");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW");
        // z7 carries the keyword and z5 the address of the result page, which goes through the
        // home_search endpoint.
        assertEquals("人民医院", result.getStringExtra("z7"));
        assertTrue(result.getStringExtra("z5"), result.getStringExtra("z5").contains("/api/v8/home_search/"));
    }

    @Test
    public void aSuggestionKeywordWithAnAmpersandReachesTheServerWhole() throws Exception {
        SearchSuggestionActivity search = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
        ((EditText) search.findViewById(R.id.act_search_suggestion_et_search)).setText("妇科&产科");
        // Setting the text alone triggers the suggestion request; the test waits until the server
        // has received one.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v8/search/new_suggestion/").isEmpty(), 15000));
        // The query parameter arrives as the whole keyword, so the ampersand was encoded rather
        // than splitting the parameter.
        assertEquals("妇科&产科", mServer.receivedOn("/api/v8/search/new_suggestion/").get(0).param("query"));
    }

    @Test
    public void theSelfTestEntryListsTheTests() throws Exception {
        SearchSuggestionActivity search = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
        search.findViewById(R.id.search_suggest_tv_self_test_entry).performClick();
        HealthTestListActivity tests = Flow.open(HealthTestListActivity.class, nextStarted(HealthTestListActivity.class));
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(tests, list).contains("抑郁自测"), 15000));
        AdapterView<?> rows = Flow.listIn(tests, list);
        // The first row after the headers is the only test added in setUp.
        rows.performItemClick(null, ((ListView) rows).getHeaderViewsCount(), 0);
        Intent page = nextStarted(CommonWebViewActivity40.class);
        // The test's page opens with its url in z5 and its title in z6.
        assertEquals("https://www.healthsite.example/test/1/", page.getStringExtra("z5"));
        assertEquals("抑郁自测", page.getStringExtra("z6"));
    }
}

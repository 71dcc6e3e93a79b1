/*
 * Walks the knowledge and search screens under Robolectric, each test starting a fresh AppServer
 * and opening each screen from the intent the previous one started. A few static helpers carry the
 * plumbing: building and setting up an activity from an intent, waiting for or draining the app's
 * started intents, and reading or clicking views by the text they show. Assertions look at shown
 * texts, at the extras of started intents and at the query parameters the server recorded. The lab
 * tests fill the lab form with values and read the rows of the report it produces.
 */
package me.garsavio.knowledge;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.AN;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.keysearch.SearchSuggestionActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.knowledge.checkup2.CheckupDetailActivity;
import me.garsavio.knowledge.diseases.DiseaseListActivity;
import me.garsavio.knowledge.drugs.DrugsListActivity;
import me.garsavio.knowledge.laboratory.LabReportActivity;
import me.garsavio.knowledge.laboratory.LabSelectionActivity;
import me.garsavio.knowledge.laboratory.LaboratoryActivity;
import me.garsavio.knowledge.search.Level2SearchResultActivity;
import me.garsavio.knowledge.search.SearchHistoryActivity;
import me.garsavio.knowledge.search.SearchResultActivity;
import me.garsavio.knowledge.similar.SimilarProblemsActivity;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Knowledge and search as a user meets them from the search screen of the home page: the disease,
 * drug, symptom and lab entries, and the search with its results.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    /**
     * Action of the web search-result screen; diseases, listed drugs and possible diseases start
     * it, and tests match started intents against it instead of opening that screen.
     */
    private static final String SEARCH_RESULT_WEB = "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW";

    /**
     * A new server for each test, stopped in tearDown.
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

    static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        // setup() runs create, start and resume and lays out the views, so the screen is visible
        // and has begun loading when this returns.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /**
     * Opens the self-check figure and lets its patient list come back first, as a user sees the
     * figure before tapping on: the answer must not reach the figure once it has been replaced.
     */
    static AvatarActivity openAvatar(AppServer server, Intent intent) throws InterruptedException {
        AvatarActivity avatar = open(AvatarActivity.class, intent);
        // Waits up to ten seconds for the patient profile request to reach the server.
        assertTrue(waitFor(() -> !server.receivedOn("/api/patient_profile").isEmpty(), 10000));
        // The condition is never true, so this only waits 500 ms for the answer to be applied to
        // the figure before the caller taps on.
        waitFor(() -> false, 500);
        return avatar;
    }

    static Intent next(Class<? extends Activity> clazz) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        // Polls nextStarted until it gives an intent of the class and keeps that intent; fails
        // with "no" and the class's simple name after ten seconds.
        assertTrue("no " + clazz.getSimpleName(), waitFor(() -> (started[0] = nextStarted(clazz)) != null, 10000));
        return started[0];
    }

    /** The next started intent with the action, other started intents passed over. */
    static Intent nextAction(String action) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents with other actions are
        // dropped for good and a later call continues after the match.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        // The queue ran out with no match; callers then fail on the null.
        return null;
    }

    /** The search screen the home page's search bar opens, and one of its entries clicked. */
    static void clickSearchEntry(int entry) {
        // Opened by its action alone, with no extras.
        SearchSuggestionActivity search = open(SearchSuggestionActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
        search.findViewById(entry).performClick();
    }

    static List<String> textsOfList(ListView list, int textId) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position, including
            // rows that would be off screen.
            View row = list.getAdapter().getView(i, null, list);
            // textId 0 means the row itself is the TextView; rows without the id give null and are
            // skipped instead of failing.
            TextView text = (TextView) (textId == 0 ? row : row.findViewById(textId));
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theDiseaseListComesFromTheRawDataByPeopleAndByClinic() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_disease_entry);
        // The entry click starts the disease list, which is opened from that started intent.
        DiseaseListActivity diseases = open(DiseaseListActivity.class, next(DiseaseListActivity.class));
        ListView groups = (ListView) diseases.findViewById(R.id.symptoms_layout_bodyparts);
        ListView names = (ListView) diseases.findViewById(R.id.symptoms_listview_symptoms);
        // Both lists get their adapters once the raw data has been read.
        assertTrue(waitFor(() -> groups.getAdapter() != null && names.getAdapter() != null, 5000));
        // The first five groups are groups of people, the first one chosen.
        assertEquals(5, groups.getAdapter().getCount());
        // The failure message prints every group name found.
        List<String> people = textsOfList(groups, R.id.tab_tv_name);
        assertTrue(people.toString(), people.contains("儿童"));
        assertTrue(names.getAdapter().getCount() > 0);

        // Switching to the by-clinic view replaces the lists, so the views are looked up again
        // inside the wait instead of reusing groups.
        diseases.findViewById(R.id.disease_tv_clinic).performClick();
        assertTrue(waitFor(() -> {
            ListView g = (ListView) diseases.findViewById(R.id.symptoms_layout_bodyparts);
            return g.getAdapter() != null && textsOfList(g, R.id.tab_tv_name).contains("皮肤科");
        }, 5000));
        ListView clinicNames = (ListView) diseases.findViewById(R.id.symptoms_listview_symptoms);
        // The first disease's name, later compared with the z7 extra of the search it starts.
        String first = (String) clinicNames.getAdapter().getItem(0);
        // A disease opens the search result for its name.
        clinicNames.performItemClick(null, 0, 0);
        Intent result = nextAction(SEARCH_RESULT_WEB);
        assertEquals(first, result.getStringExtra("z7"));
        // z5 holds the API path the result page loads.
        assertTrue(result.getStringExtra("z5").startsWith("/api/v8/home_search/"));
    }

    @Test
    public void theDrugListOpensADrugAndSearchesTheTypedName() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_drug_entry);
        DrugsListActivity drugs = open(DrugsListActivity.class, next(DrugsListActivity.class));
        ListView list = (ListView) drugs.findViewById(R.id.data_listview);
        // The list mixes item types; only String items are drugs, so more than one item is needed
        // before a drug can be found.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000));
        // Stays -1 until the first String item is found; the loop condition stops at that one.
        int firstDrug = -1;
        for (int i = 0; i < list.getAdapter().getCount() && firstDrug < 0; i++) {
            if (list.getAdapter().getItem(i) instanceof String) {
                firstDrug = i;
            }
        }
        list.performItemClick(null, firstDrug, 0);
        // The clicked drug's name must be the z7 extra of the started web search.
        assertEquals(list.getAdapter().getItem(firstDrug), nextAction(SEARCH_RESULT_WEB).getStringExtra("z7"));

        EditText query = (EditText) drugs.findViewById(R.id.drugs_edittext_query);
        query.setText("布洛芬");
        // The keyboard's search action, not a button, sends the typed name on to the second-level
        // search.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Level2SearchResultActivity level2 = open(Level2SearchResultActivity.class, next(Level2SearchResultActivity.class));
        assertTrue(waitFor(() -> visibleTexts(level2).contains("布洛芬缓释胶囊"), 10000));
        // The first self_drug search the server received carried the typed name as its query.
        assertEquals("布洛芬", mServer.receivedOn("/api/v5/problem_search/self_drug").get(0).param("query"));
    }

    @Test
    public void aSelfCheckGoesFromABodyPartToItsPossibleDiseases() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_symptom_entry);
        // openAvatar has already let the patient list answer settle on the figure.
        AvatarActivity avatar = openAvatar(mServer, next(AvatarActivity.class));
        // Switches the figure to its list of body parts and symptoms.
        avatar.findViewById(R.id.avatar_tv_symptom).performClick();
        assertTrue(waitFor(() -> {
            ListView parts = (ListView) avatar.findViewById(R.id.symptoms_layout_bodyparts);
            return parts != null && parts.getAdapter() != null && parts.getAdapter().getCount() > 0;
        }, 5000));
        ListView parts = (ListView) avatar.findViewById(R.id.symptoms_layout_bodyparts);
        List<String> partNames = textsOfList(parts, R.id.tab_tv_name);
        // Rows are found by their shown names, so a change in their order does not break the test.
        int head = partNames.indexOf("头部");
        assertTrue(partNames.toString(), head >= 0);
        // The symptom list is read right after the click with no wait.
        parts.performItemClick(null, head, 0);
        ListView symptoms = (ListView) avatar.findViewById(R.id.symptoms_listview_symptoms);
        List<String> symptomNames = textsOfList(symptoms, R.id.cell_symptoms_list);
        int headache = symptomNames.indexOf("头痛");
        assertTrue(symptomNames.toString(), headache >= 0);
        symptoms.performItemClick(null, headache, 0);

        // Clicking a symptom starts the self-check result screen.
        SelfCheckResultActivity result = open(SelfCheckResultActivity.class, next(SelfCheckResultActivity.class));
        View diseases = result.findViewById(R.id.selfcheckresult_ll_possible_disease);
        assertTrue(waitFor(() -> diseases.getVisibility() == View.VISIBLE, 10000));
        // Its result is not asserted: it only gives the disease names time to show, and the check
        // follows.
        waitFor(() -> visibleTexts(result).contains("高血压"), 5000);
        List<String> texts = visibleTexts(result);
        assertTrue(texts.toString(), texts.contains("发烧") && texts.contains("高血压"));
        // Checks the symptoms parameter of the first self_check request the server received.
        assertEquals("4", mServer.receivedOn("/api/v5/self_check").get(0).param("symptoms"));

        // More answered questions about the symptom.
        result.findViewById(R.id.searchresult_similar_container).performClick();
        SimilarProblemsActivity similar = open(SimilarProblemsActivity.class, next(SimilarProblemsActivity.class));
        assertTrue(waitFor(() -> visibleTexts(similar).contains("孩子发烧38.5度怎么办？"), 10000));
    }

    /** The search screen with its history, opened by its app link. */
    static SearchHistoryActivity openSearchHistory() throws InterruptedException {
        // A plain FragmentActivity serves only as the context the link is opened from.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AN.explorePackage(from);
        // AN.o opens the app link after AN.explorePackage has run on the same activity; the
        // started intent is then opened as the history screen.
        AN.o(from, "garsavio://search/history/");
        return open(SearchHistoryActivity.class, next(SearchHistoryActivity.class));
    }

    @Test
    public void aSearchFindsDiseasesAndTreatmentsAndAnEmptyOneIsNotSent() throws Exception {
        SearchHistoryActivity history = openSearchHistory();
        // An empty box gives the enter-content toast, and no result screen is started.
        history.findViewById(R.id.search_bar_button).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(SearchResultActivity.class));

        ((EditText) history.findViewById(R.id.search_bar_edittext)).setText("发热");
        // With a query the result screen starts, and the query is written to the history list.
        history.findViewById(R.id.search_bar_button).performClick();
        SearchResultActivity result = open(SearchResultActivity.class, next(SearchResultActivity.class));
        View shown = result.findViewById(R.id.searchresult_linearlayout_result);
        // The result layout turns visible once the answer has arrived.
        assertTrue(waitFor(() -> shown.getVisibility() == View.VISIBLE, 10000));
        List<String> texts = visibleTexts(result);
        assertTrue(texts.toString(), texts.contains("感冒") && texts.contains("发烧") && texts.contains("布洛芬缓释胶囊"));
        assertEquals("发热", mServer.receivedOn("/api/v5/problem_search").get(0).param("query"));
        // The history now holds exactly the one query.
        assertEquals(List.of("发热"), textsOfList((ListView) history.findViewById(R.id.searchhistory_listview_list),
                R.id.search_history_textview_cell));

        // A drug among the treatments opens a search about that drug, a checkup its page.
        clickText(result.getWindow().getDecorView(), "布洛芬缓释胶囊");
        Level2SearchResultActivity drug = open(Level2SearchResultActivity.class, next(Level2SearchResultActivity.class));
        assertTrue(waitFor(() -> visibleTexts(drug).contains("用于缓解发热、头痛、关节痛。"), 10000));
        clickText(result.getWindow().getDecorView(), "血常规");
        CheckupDetailActivity checkup = open(CheckupDetailActivity.class, next(CheckupDetailActivity.class));
        assertTrue(waitFor(() -> visibleTexts(checkup).contains("检查血液中的各种细胞数量。"), 10000));
        // A possible disease starts a search about that disease.
        clickText(result.getWindow().getDecorView(), "感冒");
        // A possible disease is not opened as a screen; only the z7 extra of its started intent is
        // checked.
        assertEquals("感冒", nextAction(SEARCH_RESULT_WEB).getStringExtra("z7"));
    }

    @Test
    public void aSearchedDrugOpensItsPage() throws Exception {
        SearchHistoryActivity history = openSearchHistory();
        ((EditText) history.findViewById(R.id.search_bar_edittext)).setText("布洛芬");
        history.findViewById(R.id.search_bar_button).performClick();
        SearchResultActivity result = open(SearchResultActivity.class, next(SearchResultActivity.class));
        // The drug result shows a link to the drug's details.
        assertTrue(waitFor(() -> visibleTexts(result).contains("查看药品详情"), 10000));

        clickText(result.getWindow().getDecorView(), "查看药品详情");
        // The manifest gives the action to the web page screen, which loads the drug's page.
        CommonWebViewActivity40 web = ScreenFlow.follow(CommonWebViewActivity40.class);
        assertEquals("me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", web.getIntent().getAction());
        String url = shadowOf(web.getWebViewFragment().getWebView()).getLastLoadedUrl();
        // The URL the web view loaded last must be under the test server's drug detail path.
        assertTrue(url, url.startsWith(mServer.baseUrl() + "/api/drugdetail/g2/"));
        // Fetches that URL from the running server and checks the page's title and description.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>布洛芬缓释胶囊</title>") && html.contains("用于缓解发热、头痛、关节痛。"));
        }
    }

    /** Clicks what shows the text: its clickable view, or its row in a list. */
    public static void clickText(View root, String text) {
        // Depth-first search from root for a TextView with exactly this text.
        View shown = findText(root, text);
        assertTrue("no " + text, shown != null);
        View v = shown;
        // Walks up from the text to the first view with a click listener; when a parent is an
        // AdapterView, the row is clicked as a list item instead and the walk ends.
        while (v != null && !v.hasOnClickListeners()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                // The row's adapter position, used with that position's item id.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            // The walk stops when a parent is not a View, leaving v null.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Fails when neither a clickable ancestor nor a list row was found.
        assertTrue("nothing to click for " + text, v != null);
        v.performClick();
    }

    /** The view that shows the text. */
    public static View findText(View root, String text) {
        // The whole text must match; a partial match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order, so the first match in depth-first order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing under root shows the text.
        return null;
    }

    @Test
    public void aLabSheetIsReadAndAnUnfilledOneIsRefused() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_lab_report_entry);
        LabSelectionActivity selection = open(LabSelectionActivity.class, next(LabSelectionActivity.class));
        selection.findViewById(R.id.lab_selection_tv_blood_rt).performClick();
        LaboratoryActivity lab = open(LaboratoryActivity.class, next(LaboratoryActivity.class));
        // Submitting an empty sheet asks for the age first, and no report is started.
        lab.findViewById(R.id.laboratory_tv_submit).performClick();
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(LabReportActivity.class));

        ((EditText) lab.findViewById(R.id.laboratory_et_age)).setText("35");
        ((RadioButton) lab.findViewById(R.id.laboratory_rb_male)).setChecked(true);
        ((EditText) lab.findViewById(R.id.laboratory_et_wbc)).setText("15");
        // Sends a 35-year-old man with a white cell count of 15.
        lab.findViewById(R.id.laboratory_tv_submit).performClick();
        LabReportActivity report = open(LabReportActivity.class, next(LabReportActivity.class));
        // Each value entered appears in the report's result list, so 15 must be among them.
        List<String> values = textsOfList((ListView) report.findViewById(R.id.labreport_lv_result), R.id.cell_lab_report_tv_value);
        assertTrue(values.toString(), values.contains("15"));
        List<String> readings = textsOfList((ListView) report.findViewById(R.id.labreport_lv_diseases), R.id.cell_tv_text);
        // At least one reading, and not the all-normal sentence: 15 is read as out of range for
        // this patient.
        assertFalse(readings.toString(), readings.isEmpty() || readings.contains("您的化验单各项指数均正常！"));
    }

    @Test
    public void aChildsOrdinaryWhiteCellCountIsReadAsNormal() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_lab_report_entry);
        open(LabSelectionActivity.class, next(LabSelectionActivity.class)).findViewById(R.id.lab_selection_tv_blood_rt).performClick();
        LaboratoryActivity lab = open(LaboratoryActivity.class, next(LaboratoryActivity.class));
        ((EditText) lab.findViewById(R.id.laboratory_et_age)).setText("2");
        ((RadioButton) lab.findViewById(R.id.laboratory_rb_male)).setChecked(true);
        ((EditText) lab.findViewById(R.id.laboratory_et_wbc)).setText("17");
        // The same kind of sheet for a 2-year-old with 17 must give the all-normal sentence, so
        // what counts as normal depends on age.
        lab.findViewById(R.id.laboratory_tv_submit).performClick();
        LabReportActivity report = open(LabReportActivity.class, next(LabReportActivity.class));
        List<String> readings = textsOfList((ListView) report.findViewById(R.id.labreport_lv_diseases), R.id.cell_tv_text);
        assertTrue(readings.toString(), readings.contains("您的化验单各项指数均正常！"));
    }

    @Test
    public void aHepatitisBSheetNamesTheSmallThreePositives() throws Exception {
        clickSearchEntry(R.id.search_suggest_tv_lab_report_entry);
        open(LabSelectionActivity.class, next(LabSelectionActivity.class)).findViewById(R.id.lab_selection_tv_hepatitis_rt).performClick();
        LaboratoryActivity lab = open(LaboratoryActivity.class, next(LaboratoryActivity.class));
        ((EditText) lab.findViewById(R.id.laboratory_et_age)).setText("35");
        ((RadioButton) lab.findViewById(R.id.laboratory_rb_male)).setChecked(true);
        // Surface antigen, e antibody and core antibody positive.
        for (int positive : new int[] {R.id.laboratory_rb_hbsag_p, R.id.laboratory_rb_hbeab_p, R.id.laboratory_rb_hbcab_p}) {
            ((RadioButton) lab.findViewById(positive)).setChecked(true);
        }
        // Submits the three positive markers set in the loop above.
        lab.findViewById(R.id.laboratory_tv_submit).performClick();
        LabReportActivity report = open(LabReportActivity.class, next(LabReportActivity.class));
        List<String> readings = textsOfList((ListView) report.findViewById(R.id.labreport_lv_diseases), R.id.cell_tv_text);
        // The reading names the pattern of those three positives.
        assertTrue(readings.toString(), readings.contains("俗称小三阳"));
    }
}

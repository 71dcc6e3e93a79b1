/*
 * Drives the knowledge screens one at a time under Robolectric, against a local AppServer started
 * fresh for each test, and checks both what each screen shows and which requests reached the
 * server. Screens are opened by building their intent with NV.buildIntent, sometimes with an
 * action set as the search result page sets it, and are then polled with waitFor until the
 * asynchronous answers appear on screen. The helpers open, next, nextAction, clickText and
 * findText come from KnowledgeTest. Both classes therefore build activities and consume started
 * intents in the same way. tearDown signs the user out and stops the server that setUp started.
 */
package me.garsavio.knowledge;

import static me.garsavio.knowledge.KnowledgeTest.clickText;
import static me.garsavio.knowledge.KnowledgeTest.findText;
import static me.garsavio.knowledge.KnowledgeTest.next;
import static me.garsavio.knowledge.KnowledgeTest.nextAction;
import static me.garsavio.knowledge.KnowledgeTest.open;
import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.SelfCheckHomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.clinics.ClinicDetailActivity;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.knowledge.diseases.DiseaseDetailActivity;
import me.garsavio.knowledge.diseases.DiseaseListActivity;
import me.garsavio.knowledge.drugs.DrugDetailActivity;
import me.garsavio.knowledge.drugs.DrugsListActivity;
import me.garsavio.knowledge.laboratory.LabSelectionActivity;
import me.garsavio.knowledge.news.MoreNewsListActivity;
import me.garsavio.knowledge.similar.SimilarProblemsActivityV8;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.knowledge.symptoms.SymptomActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The knowledge screens the search result page and the self-check open: a clinic, more news and
 * answered questions, disease and drug details, the self-check home, and whom a self-check is for.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeScreensTest {

    /**
     * The fake server for the current test. Assertions read its log of received requests through
     * receivedOn, and its ehr part holds the profiles used by the deletion test.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Signs out before stopping the server, because aProfileIsDeletedFromTheSelfCheckResult
        // signs in as user 8201 while the other tests expect a signed-out user.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        mServer.stop();
    }

    /** As the search result page's links open the screens: by action, with the link's values. */
    private static <T extends Activity> T openByAction(Class<T> clazz, String action, Object... extras) {
        // The extras are passed to NV.buildIntent as alternating keys and values, as the calls
        // below pass them, for example "Args.ARG_CLINIC_ID" then "k1".
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), clazz, extras);
        // open builds clazz directly with Robolectric, so the action does not route the intent; it
        // only matters to the screen that reads it from its own intent.
        intent.setAction(action);
        return open(clazz, intent);
    }

    @Test
    public void aClinicShowsItsDiseasesAndItsHospitals() throws Exception {
        // Clinic k1 is opened on tab 0. The last assertion checks that this id reached
        // /api/clinic/detail as department_id.
        ClinicDetailActivity clinic = openByAction(ClinicDetailActivity.class, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_CLINIC",
                "Args.ARG_CLINIC_ID", "k1", "Args.ARG_CLINIC_TITLE", "内科", "Args.ARG_CLINIC_TAB", 0);
        TextView content = (TextView) clinic.findViewById(R.id.clinic_tv_content);
        // The clinic text comes from the server, so this first wait gets the longest timeout; the
        // later waits only need the list under it to render.
        assertTrue(waitFor(() -> content.getText().toString().contains("发热"), 10000));
        assertTrue(waitFor(() -> visibleTexts(clinic).contains("感冒"), 5000));
        // Clicking the second tab switches the list to hospitals, and the wait checks for one
        // hospital by name.
        clinic.findViewById(R.id.clinic_ll_tab_2).performClick();
        assertTrue(waitFor(() -> visibleTexts(clinic).contains("市第一医院"), 5000));
        assertEquals("k1", mServer.receivedOn("/api/clinic/detail").get(0).param("department_id"));
    }

    @Test
    public void moreNewsAndMoreAnswersForASearch() throws Exception {
        // The search word travels as extra z7. After the first news title shows, clicking it must
        // start an intent with the NewsDetail action.
        MoreNewsListActivity news = openByAction(MoreNewsListActivity.class, "me.garsavio.GarsavioIntent.ACTION_MORE_NEWS_LIST", "z7", "发烧");
        assertTrue(waitFor(() -> visibleTexts(news).contains("孩子发烧，家长最常犯的三个错"), 10000));
        clickText(news.getWindow().getDecorView(), "孩子发烧，家长最常犯的三个错");
        // nextAction drops any other intents started before this one, so starts made while the
        // list opened do not matter.
        Intent detail = nextAction("me.garsavio.action.NewsDetail");
        // The clicked item's id must arrive as int extra z0. The default of 0 makes a missing
        // extra fail the comparison with 303.
        assertEquals(303, detail.getIntExtra("z0", 0));

        // The answered-questions screen is opened the same way, by its own action with the word in
        // z7, and must show a matching question.
        SimilarProblemsActivityV8 answers = openByAction(SimilarProblemsActivityV8.class,
                "me.garsavio.GarsavioIntent.ACTION_SIMILAR_PROBLEMS_V8", "z7", "湿疹");
        assertTrue(waitFor(() -> visibleTexts(answers).contains("皮肤起疹子很痒怎么办？"), 10000));
    }

    @Test
    public void moreNewsForASearchWithAnAmpersand() throws Exception {
        // The word contains an ampersand, which must survive being put into the request for the
        // expected title to appear. On failure the message prints every visible text.
        MoreNewsListActivity news = openByAction(MoreNewsListActivity.class, "me.garsavio.GarsavioIntent.ACTION_MORE_NEWS_LIST", "z7", "孩子&湿疹");
        assertTrue(visibleTexts(news).toString(), waitFor(() -> visibleTexts(news).contains("湿疹宝宝的日常护理"), 10000));
    }

    @Test
    public void diseaseAndDrugDetailsComeFromTheServer() throws Exception {
        // No screen of this version opens these two; they are opened with the extras they read.
        DiseaseDetailActivity disease = open(DiseaseDetailActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), DiseaseDetailActivity.class, "z0", "d1", "z1", "感冒"));
        // The disease text loads from the server, so it is polled rather than read once.
        assertTrue(waitFor(() -> visibleTexts(disease).contains("由病毒引起的鼻腔、咽喉部位的感染。"), 10000));
        DrugDetailActivity drug = open(DrugDetailActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), DrugDetailActivity.class, "z0", "g2", "z1", "布洛芬缓释胶囊"));
        assertTrue(waitFor(() -> visibleTexts(drug).contains("用于缓解发热、头痛、关节痛。"), 10000));
        // A second drug text, checked only after the first has appeared, so it needs no wait of
        // its own.
        assertTrue(visibleTexts(drug).toString(), visibleTexts(drug).contains("胃部不适。"));
        // An unknown drug shows the error instead.
        DrugDetailActivity unknown = open(DrugDetailActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), DrugDetailActivity.class, "z0", "g99", "z1", "?"));
        // For g99 nothing new appears on screen, so the test waits until the request is logged. It
        // then waits 500 ms more with a never-true condition, letting the failed answer be handled
        // before checking that 功效主治 is absent.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/drugdetail/g99").isEmpty(), 10000));
        waitFor(() -> false, 500);
        assertTrue(visibleTexts(unknown).toString(), !visibleTexts(unknown).contains("功效主治"));
    }

    @Test
    public void theSelfCheckHomeLeadsToEachLibrary() throws Exception {
        // Each click must start one activity of the expected class. nextStarted takes that start,
        // so the next assertion only sees what the following click started.
        SelfCheckHomeActivity home = open(SelfCheckHomeActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), SelfCheckHomeActivity.class));
        home.findViewById(R.id.self_check_symptom).performClick();
        assertNotNull(nextStarted(AvatarActivity.class));
        home.findViewById(R.id.self_check_disease).performClick();
        assertNotNull(nextStarted(DiseaseListActivity.class));
        home.findViewById(R.id.self_check_drugs).performClick();
        assertNotNull(nextStarted(DrugsListActivity.class));
        home.findViewById(R.id.self_check_lab).performClick();
        assertNotNull(nextStarted(LabSelectionActivity.class));
        home.findViewById(R.id.self_check_search).performClick();
        // The search entry starts its screen by action rather than by class, so it is found with
        // nextAction.
        assertNotNull(nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
    }

    @Test
    public void aSignedOutUserSaysWhomTheCheckIsFor() throws Exception {
        // openAvatar lets the patient list answer arrive before anything is tapped.
        AvatarActivity avatar = KnowledgeTest.openAvatar(mServer, NV.buildIntent(RuntimeEnvironment.getApplication(), AvatarActivity.class));
        avatar.findViewById(R.id.avatar_tv_current_profile).performClick();
        // next waits up to 10 s for the patient screen's start, and that intent is then built into
        // the activity.
        SelfCheckPatientActivity patient = open(SelfCheckPatientActivity.class, next(SelfCheckPatientActivity.class));
        ((RadioButton) patient.findViewById(R.id.patient_profile_rb_male)).setChecked(true);
        // Gives the checked change 500 ms to be handled before the screen is left.
        waitFor(() -> false, 500);
        // Leaving through the action bar's back button must finish the screen and keep the chosen
        // gender in SelfCheckProfileManager, which the last assertion reads as "男".
        patient.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(patient.isFinishing());
        assertEquals("男", SelfCheckProfileManager.getInstance().get().getGender());
    }

    /**
     * Collects the text of every TextView under v, depth-first in child order, whatever its
     * visibility; views that are neither a TextView nor a ViewGroup add nothing. It is used only
     * to build the failure message when the profile row is missing.
     */
    private static java.util.List<String> visibleTextsOf(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(visibleTextsOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aProfileIsDeletedFromTheSelfCheckResult() throws Exception {
        // Signs in as user 8201 so the self-check works with the server's profiles. Two profiles
        // are added, and the id of the second is kept to check later that it was deleted.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).fromString("{\"user_id\": 8201}");
        mServer.ehr.addProfile("自己", "m", "1980-01-01");
        int other = mServer.ehr.addProfile("爸爸", "m", "1950-01-01");
        AvatarActivity avatar = KnowledgeTest.openAvatar(mServer, NV.buildIntent(RuntimeEnvironment.getApplication(), AvatarActivity.class));
        // Opens the symptom list with extra j2 set to 1. After a 500 ms pause, clicking the first
        // symptom leads to the result screen.
        SymptomActivity symptoms = open(SymptomActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(), SymptomActivity.class, "j2", 1));
        waitFor(() -> false, 500);
        android.widget.ListView list = (android.widget.ListView) symptoms.findViewById(R.id.symptoms_listview_symptoms);
        list.performItemClick(null, 0, 0);
        SelfCheckResultActivity result = open(SelfCheckResultActivity.class, next(SelfCheckResultActivity.class));
        result.findViewById(R.id.selfcheckresult_tv_current_profile).performClick();
        // The profile chooser is a PopupWindow, taken as the latest one Robolectric recorded for
        // the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = findText(popup.getContentView(), "爸爸");
        // If the row is missing, the message lists the popup's texts and the local patient data to
        // show what was loaded instead.
        assertNotNull(visibleTextsOf(popup.getContentView()) + " / " + PatientDataManager.getInstance().getLocalData(), row);
        ((View) row.getParent()).performLongClick();
        // A long click on the row's parent must bring up a confirmation dialog fragment tagged
        // delete; the test waits up to 2 s for it.
        assertTrue(waitFor(() -> result.getSupportFragmentManager().findFragmentByTag("delete") != null, 2000));
        ViewGroup buttons = (ViewGroup) ((DialogFragment) result.getSupportFragmentManager().findFragmentByTag("delete"))
                .getView().findViewById(R.id.dialog_choice_layout_buttons);
        // The first child of the dialog's button row is clicked to confirm the deletion.
        buttons.getChildAt(0).performClick();
        // The server's profile count must drop from 2 to 1. The last request to
        // /api/patient_profile must be a DELETE, a toast must confirm it, and the deleted profile
        // must have no fields left.
        assertTrue(waitFor(() -> mServer.ehr.profileCount() == 1, 10000));
        assertEquals("DELETE", mServer.receivedOn("/api/patient_profile").get(mServer.receivedOn("/api/patient_profile").size() - 1).method);
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(mServer.ehr.profileFields(other) == null);
    }
}

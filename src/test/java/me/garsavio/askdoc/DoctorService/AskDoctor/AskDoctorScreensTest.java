/*
 * Robolectric tests that run three ask-related screens against an in-process AppServer, which each
 * test starts in setUp and stops in tearDown. Each test seeds data through the server's askdocAsk
 * routes. It then builds an activity from the intent the app would use and clicks its views.
 * Finally it checks either what the server recorded or the intents and results the screen
 * produced. Waits go through AppTestSupport.waitFor with a timeout, so background requests can
 * finish before the asserts run.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The ask screen of a chosen doctor, as the payment of a question opens it; the satisfaction
 * screen a web page's app link opens; a clinic's answered questions.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorScreensTest {

    /**
     * Seeded before each screen is built; the tests read its problems back to see what the app
     * posted.
     */
    private AppServer mServer;
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The id becomes the owner of every seeded problem, and the phone and password are the
        // ones the first test logs in with.
        mUserId = mServer.account.addUser("13800000005", "secret5").id;
        // Registered before any screen is built, so an ask screen that binds the upload service
        // gets the real binder.
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPaidQuestionIsWrittenOnTheDoctorsAskScreen() throws Exception {
        // A single profile makes the patient list one row long; its sex "f" comes back as 女 in the
        // posted patient_meta part.
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // An empty parts array gives a problem with one post and no content, whose id is then
        // passed to the ask screen as the paid question.
        String paid = mServer.askdocAsk.addProblem(mUserId, "[]");
        AskSupport.logIn("13800000005", "secret5");
        // As the pay screen opens it once the question is paid.
        StartDoctorAskActivity ask = Robolectric.buildActivity(StartDoctorAskActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), StartDoctorAskActivity.class, "f1", paid, "d5", "张明医生图文咨询")).setup().get();
        // The title is taken from the last intent argument.
        assertEquals("张明医生图文咨询", ask.getTitle().toString());
        ask.mContentEdit.setText("月经推迟两周，小腹隐痛");
        // The action bar's navigation button acts as "next": with text present it moves on to
        // choosing a patient.
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class,
                AskSupport.waitStarted(PatientManageActivity.class, 10000)).setup().get();
        // The list fills from the server, so the count reaches 1 only after the profile request
        // returns.
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 10000));
        manage.mSelectPatientFinishButton.performClick();

        // The words and the patient go to the paid question.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(paid).posts.size() == 2, 10000));
        // Element 1 of the post holds the parts as a JSON string: the typed text first, then
        // patient_meta.
        JSONArray parts = new JSONArray(mServer.askdocAsk.problem(paid).posts.get(1)[1]);
        assertEquals("月经推迟两周，小腹隐痛", parts.getJSONObject(0).getString("text"));
        assertEquals("patient_meta", parts.getJSONObject(1).getString("type"));
        assertEquals("女", parts.getJSONObject(1).getString("sex"));
    }

    @Test
    public void theSatisfactionScreenGivesBackTheScore() throws Exception {
        // The screen is opened from the app link URL parsed by UrlIntentUtils, not from a class
        // intent.
        SatisfactionActivity rate = Robolectric.buildActivity(SatisfactionActivity.class,
                UrlIntentUtils.getIntentFromURL(RuntimeEnvironment.getApplication(), "garsavio://usercenter/satisfaction/")).setup().get();
        assertTrue(AppTestSupport.visibleTexts(rate).containsAll(java.util.Arrays.asList("0", "8", "10")));
        // Tapping the 8 option finishes the screen and returns the score under the extra "k0"; the
        // default of -1 makes a missing extra fail the check.
        rate.findViewById(R.id.satisfaction_layout_8).performClick();
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        assertEquals(8, shadowOf(rate).getResultIntent().getIntExtra("k0", -1));
    }

    @Test
    public void aClinicsAnsweredQuestionsAreListedAndOneOpens() throws Exception {
        String answered = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孕早期可以喝咖啡吗\"}]");
        mServer.askdocAsk.answer(answered, "doc7", "王医生", "主治医师", "少量可以，每天一杯以内");
        // Both problems get clinic 1, the number the page is opened with, so answered versus
        // waiting is the only difference the list can act on.
        mServer.askdocAsk.problem(answered).clinicNo = 1;
        String waiting = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孕吐严重怎么办\"}]");
        mServer.askdocAsk.problem(waiting).clinicNo = 1;
        // Opened with the clinic's number and name.
        ClinicProblemsActivity page = Robolectric.buildActivity(ClinicProblemsActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), ClinicProblemsActivity.class, "f2", 1, "f3", "妇科")).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("孕早期可以喝咖啡吗"), 15000));
        assertTrue(!AppTestSupport.visibleTexts(page).contains("孕吐严重怎么办"));
        // The ask button's label includes the clinic name passed in the intent.
        assertTrue(AppTestSupport.visibleTexts(page).contains("咨询妇科专家"));

        android.widget.ListView list = page.mFragment.getListView();
        // Skipping the header views makes the row index point at the first question rather than a
        // header.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        android.content.Intent open = AppTestSupport.nextStarted(OthersProblemDetailActivity.class);
        assertEquals(answered, open.getStringExtra("f1"));
        // Asking from there opens the ask screen for the clinic.
        page.findViewById(R.id.clinic_problems_button_ask).performClick();
        // The ask button passes the clinic number 1 under "f2"; the default 0 tells a missing
        // extra apart.
        assertEquals(1, AppTestSupport.nextStarted(StartAskActivity.class).getIntExtra("f2", 0));
    }
}

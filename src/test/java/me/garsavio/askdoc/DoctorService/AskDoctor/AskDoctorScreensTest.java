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

    private AppServer mServer;
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mUserId = mServer.account.addUser("13800000005", "secret5").id;
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPaidQuestionIsWrittenOnTheDoctorsAskScreen() throws Exception {
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        String paid = mServer.askdocAsk.addProblem(mUserId, "[]");
        AskSupport.logIn("13800000005", "secret5");
        // As the pay screen opens it once the question is paid.
        StartDoctorAskActivity ask = Robolectric.buildActivity(StartDoctorAskActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), StartDoctorAskActivity.class, "f1", paid, "d5", "张明医生图文咨询")).setup().get();
        assertEquals("张明医生图文咨询", ask.getTitle().toString());
        ask.mContentEdit.setText("月经推迟两周，小腹隐痛");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class,
                AskSupport.waitStarted(PatientManageActivity.class, 10000)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 10000));
        manage.mSelectPatientFinishButton.performClick();

        // The words and the patient go to the paid question.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(paid).posts.size() == 2, 10000));
        JSONArray parts = new JSONArray(mServer.askdocAsk.problem(paid).posts.get(1)[1]);
        assertEquals("月经推迟两周，小腹隐痛", parts.getJSONObject(0).getString("text"));
        assertEquals("patient_meta", parts.getJSONObject(1).getString("type"));
        assertEquals("女", parts.getJSONObject(1).getString("sex"));
    }

    @Test
    public void theSatisfactionScreenGivesBackTheScore() throws Exception {
        SatisfactionActivity rate = Robolectric.buildActivity(SatisfactionActivity.class,
                UrlIntentUtils.getIntentFromURL(RuntimeEnvironment.getApplication(), "garsavio://usercenter/satisfaction/")).setup().get();
        assertTrue(AppTestSupport.visibleTexts(rate).containsAll(java.util.Arrays.asList("0", "8", "10")));
        rate.findViewById(R.id.satisfaction_layout_8).performClick();
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        assertEquals(8, shadowOf(rate).getResultIntent().getIntExtra("k0", -1));
    }

    @Test
    public void aClinicsAnsweredQuestionsAreListedAndOneOpens() throws Exception {
        String answered = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孕早期可以喝咖啡吗\"}]");
        mServer.askdocAsk.answer(answered, "doc7", "王医生", "主治医师", "少量可以，每天一杯以内");
        mServer.askdocAsk.problem(answered).clinicNo = 1;
        String waiting = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孕吐严重怎么办\"}]");
        mServer.askdocAsk.problem(waiting).clinicNo = 1;
        // Opened with the clinic's number and name.
        ClinicProblemsActivity page = Robolectric.buildActivity(ClinicProblemsActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), ClinicProblemsActivity.class, "f2", 1, "f3", "妇科")).setup().get();
        android.widget.ListView[] list = new android.widget.ListView[1];
        boolean ok = AppTestSupport.waitFor(() -> (list[0] = AskSupport.find(page.findViewById(R.id.refreshablelist_layout_fragment_container),
                android.widget.ListView.class)) != null && rows(list[0]).contains("孕早期可以喝咖啡吗"), 15000);
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, page) + (list[0] == null ? "" : rows(list[0])), ok);
        assertTrue(!rows(list[0]).contains("孕吐严重怎么办"));
        assertTrue(AppTestSupport.visibleTexts(page).contains("咨询妇科专家"));

        int row = list[0].getHeaderViewsCount();
        list[0].performItemClick(list[0].getAdapter().getView(row, null, list[0]), row, 0);
        android.content.Intent open = AppTestSupport.nextStarted(OthersProblemDetailActivity.class);
        assertEquals(answered, open.getStringExtra("f1"));
        // Asking from there opens the ask screen for the clinic.
        page.findViewById(R.id.clinic_problems_button_ask).performClick();
        assertEquals(1, AppTestSupport.nextStarted(StartAskActivity.class).getIntExtra("f2", 0));
    }

    private static java.util.List<String> rows(android.widget.ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) row).getText().toString());
            } else if (row instanceof android.view.ViewGroup) {
                collect((android.view.ViewGroup) row, out);
            }
        }
        return out;
    }

    private static void collect(android.view.ViewGroup group, java.util.List<String> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) child).getText().toString());
            } else if (child instanceof android.view.ViewGroup) {
                collect((android.view.ViewGroup) child, out);
            }
        }
    }
}

/*
 * Robolectric tests that reach screens of the asking part from the screens that link to them,
 * against a fresh AppServer for each test. Each test seeds what it needs on the server routes:
 * users, patient profiles, doctors, raindrops, balance, problems and notices. Where an account is
 * needed, it then logs in through AskSupport, or by setting the logged-in flag. Screens are opened
 * and followed with ScreenFlow, with ScreenFlow.seen(mServer, screen) as the failure message of
 * each wait. Results are checked both on screen and in the server's state and received requests.
 * The last tests build a service screen from a bare intent, a doctor detail parsed from JSON, and
 * a list cell from a loaded model.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.message.MessageTypeListActivity;
import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.DoctorRecommendActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemRecommendFragment;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceIntroActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceIntroActivity;
import me.garsavio.family.trycard.ClinicDoctorTrycardHomeActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.model.DataModel;
import me.garsavio.model.account.UserAccount;
import me.garsavio.search.model.SimilarProblemListModel;
import me.garsavio.search.model.data.SearchResultProblem;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Screens of the asking part reached from the screens that link to them: a doctor's profile from
 * his trial card; the doctors offered for a free question and its upgrade; other doctors offered
 * for a question that waited too long; a follow-up question from a doctor's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorJobsTest {

    /**
     * Created in setUp and stopped in tearDown; each test's data lives only on this instance.
     */
    private AppServer mServer;
    /**
     * The application the Robolectric run provides, used for intents, accounts, message syncs and
     * adapters.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The account outlives a test: leave as a visitor.
        UserAccount.getUser(mApp).logout();
        // The server is stopped after the logout, so the next test starts with both a visitor and
        // a new server.
        mServer.stop();
    }

    /**
     * Used both to open a problem page and to wait for the page of a question that moved to
     * another doctor.
     */
    private static final String VIEW_MY_PROBLEM = "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM";

    /** Asks as the news and my-service screens open the ask screen, for the user's one patient. */
    private void askForTheOnlyPatient(String question) throws InterruptedException {
        StartAskActivity ask = ScreenFlow.open(StartAskActivity.class, new Intent("me.garsavio.GarsavioIntent.ACTION_START_ASK"));
        ask.mContentEdit.setText(question);
        ask.getCYSupportActionBar().getNaviButton().performClick();
        ScreenFlow.follow(PatientManageActivity.class).mSelectPatientFinishButton.performClick();
    }

    @Test
    public void aFreeQuestionOffersTheClinicsDoctorsAndAnUpgrade() throws Exception {
        // The id returned here is the key for reading the user's raindrops back from the server.
        int userId = mServer.account.addUser("13800000006", "secret6").id;
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // Five drops, so the free question's cost can be checked as 5 minus
        // FREE_QUESTION_RAINDROPS.
        mServer.askdocAsk.setRaindrops(userId, 5);
        mServer.askdocRest.addDoctor("d6", "张明", 3, "全科", "北京");
        // The price 20 is what the upgrade screen shows as "¥20".
        mServer.askdocAsk.offerUpgrade("qc_doc_upgrade", "专科医生解答", "由专科医生回答您的问题", 20);
        // Bound before login and asking, since the ask screen may upload.
        AskSupport.bindUploadService();
        AskSupport.logIn("13800000006", "secret6");
        askForTheOnlyPatient("咳嗽一周，有白痰，晚上加重");

        DoctorSelectActivity select = ScreenFlow.follow(DoctorSelectActivity.class);
        assertTrue(ScreenFlow.seen(mServer, select), waitFor(() -> visibleTexts(select).contains("张明"), 15000));
        assertEquals("选择医生", select.getTitle().toString());
        // The free answer is chosen and the drops cover it: the upgrade is offered first.
        select.findViewById(R.id.doc_select_tv_submit).performClick();
        // The upgrade screen appears before any question page, because the drops cover the free
        // answer.
        DoctorUpgradeActivity upgrade = ScreenFlow.follow(DoctorUpgradeActivity.class);
        assertTrue(visibleTexts(upgrade).containsAll(java.util.Arrays.asList("专科医生解答", "由专科医生回答您的问题", "¥20")));
        // Skipped: the question stays free, its drops are taken and its page opens.
        upgrade.findViewById(R.id.doc_select_upgrade_btn_skip).performClick();
        // The expected count is boxed so equals can compare it with the server's value. The wait
        // polls until the server has taken the drops.
        assertTrue(waitFor(() -> Integer.valueOf(5 - appserver.AskdocAskRoutes.FREE_QUESTION_RAINDROPS).equals(mServer.askdocAsk.raindrops(userId)), 15000));
        // The only problem made in this test, so its id must match the page that opens.
        String id = mServer.askdocAsk.problems().get(0).id;
        // The page opens with that problem id as extra "f1".
        assertEquals(id, ScreenFlow.follow(MineProblemDetailActivity.class).getIntent().getStringExtra("f1"));
    }

    @Test
    public void aQuestionThatWaitedTooLongGoesToAnotherDoctor() throws Exception {
        int userId = mServer.account.addUser("13800000007", "secret7").id;
        mServer.askdocRest.addDoctor("d7", "李华", 3, "儿科", "上海").hospital = "儿童医院";
        // A balance of 50; after the move it must be 20, so 30 is charged, the difference the
        // submit button names.
        mServer.payment.setBalance(50);
        // The waiting question has one text post; its content is compared with the moved
        // question's later.
        String waiting = mServer.askdocAsk.addProblem(userId, "[{\"type\":\"text\",\"text\":\"宝宝发烧两天，38.5度\"}]");
        // clinicNo is set to 3, the same number given to d7 when it was added.
        mServer.askdocAsk.problem(waiting).clinicNo = 3;
        mServer.askdocAsk.waitTooLong(waiting);
        AskSupport.logIn("13800000007", "secret7");
        MineProblemDetailActivity page = ScreenFlow.open(MineProblemDetailActivity.class,
                new Intent(VIEW_MY_PROBLEM).putExtra("f1", waiting));
        // A one-element array lets the lambda store the fragment it finds, since a lambda may only
        // capture effectively final locals.
        MyProblemRecommendFragment[] button = new MyProblemRecommendFragment[1];
        assertTrue(ScreenFlow.seen(mServer, page), waitFor(() -> {
            // Each poll scans all fragments and keeps one that already has a view, because the
            // view is what gets clicked.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyProblemRecommendFragment && f.getView() != null) {
                    button[0] = (MyProblemRecommendFragment) f;
                }
            }
            return button[0] != null;
        }, 15000));
        button[0].getView().performClick();

        DoctorRecommendActivity recommend = ScreenFlow.follow(DoctorRecommendActivity.class);
        assertTrue(ScreenFlow.seen(mServer, recommend), waitFor(() -> visibleTexts(recommend).contains("李华"), 15000));
        assertTrue(visibleTexts(recommend).containsAll(java.util.Arrays.asList("儿童医院", "儿科 主治医师", "30元")));
        ListView list = (ListView) recommend.findViewById(R.id.doc_select_lv_container);
        // getView builds a fresh row for the first doctor, and clicking it selects that doctor.
        // The submit text then names the price difference.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(visibleTexts(recommend).contains("补差价30元并提交"));
        recommend.findViewById(R.id.doc_select_tv_submit).performClick();

        // The question moves to the chosen doctor, paid from the balance, and its new page opens.
        Intent moved = AskSupport.waitStarted(VIEW_MY_PROBLEM, 15000);
        // waitStarted gives null when no page started within the timeout, which fails here with
        // the seen message.
        assertTrue(ScreenFlow.seen(mServer, recommend), moved != null);
        appserver.AskdocAskRoutes.Problem now = mServer.askdocAsk.problem(moved.getStringExtra("f1"));
        assertEquals("d7", now.toDoctor);
        // The first post's second field is equal on both problems, so the question's content moved
        // with it.
        assertEquals(mServer.askdocAsk.problem(waiting).posts.get(0)[1], now.posts.get(0)[1]);
        // The old problem is left with status "c".
        assertEquals("c", mServer.askdocAsk.problem(waiting).status);
        // 50 - 30 = 20, paid from the balance.
        assertEquals(20.0, mServer.payment.balance(), 0.001);
    }

    @Test
    public void aDoctorsFollowUpNoticeLeadsToAFollowUpQuestion() throws Exception {
        int userId = mServer.account.addUser("13800000008", "secret8").id;
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // The notice id is kept to check it against the notice_id sent when the follow-up is
        // created.
        String notice = mServer.askdocAsk.sendFollowNotice(userId, "d8", "赵敏");
        // The message store and its sync flag outlive a test: start with none.
        java.lang.reflect.Field syncing = MessageSync.class.getDeclaredField("mIsSync");
        syncing.setAccessible(true);
        // setBoolean(null, …) works only because the field is static. Clearing it lets this test's
        // sync start even if an earlier one was left running.
        syncing.setBoolean(null, false);
        // Empties the shared message store, so the count waited for below comes from this notice
        // alone.
        new MessageSync(mApp).deleteAll();
        AskSupport.bindUploadService();
        AskSupport.logIn("13800000008", "secret8");
        // The main screen fetches the new message; the message center lists it with the doctors' messages.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // A new MessageSync reads the same shared store, so its count rises once the main screen's
        // sync stores the notice.
        assertTrue(ScreenFlow.seen(mServer, main), waitFor(() -> new MessageSync(mApp).getNewCount() > 0, 15000));
        // The message center is opened with an intent built from the main screen, not through its
        // icon.
        MessageTypeListActivity types = ScreenFlow.open(MessageTypeListActivity.class, new Intent(main, MessageTypeListActivity.class));
        assertTrue(visibleTexts(types).toString(), waitFor(() -> visibleTexts(types).contains("赵敏医生邀请您复诊咨询"), 10000));
        MediaTestSupport.clickText(types, "赵敏医生邀请您复诊咨询");

        FollowProblmeAskActivity ask = ScreenFlow.follow(FollowProblmeAskActivity.class);
        // Opening the follow-up screen sends a check of the notice to the server.
        assertTrue(waitFor(() -> !mServer.receivedOn("/personal_doctor/follow_consult_problem/check/").isEmpty(), 10000));
        // The notice holds: the screen stays (a refused one closes it after 400 ms).
        waitFor(() -> false, 1000);
        // One second is more than the 400 ms a refused notice would take to close the screen.
        assertTrue(!ask.isFinishing());
        ask.mContentEdit.setText("复查结果出来了，血压140/90");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        ScreenFlow.follow(PatientManageActivity.class).mSelectPatientFinishButton.performClick();

        // Polls the server until the submitted question is stored.
        assertTrue(ScreenFlow.seen(mServer, ask), waitFor(() -> !mServer.askdocAsk.problems().isEmpty(), 15000));
        appserver.AskdocAskRoutes.Problem problem = mServer.askdocAsk.problems().get(0);
        assertEquals("d8", problem.toDoctor);
        // The post's second field is a JSON array whose first object holds the typed text.
        assertEquals("复查结果出来了，血压140/90", new org.json.JSONArray(problem.posts.get(0)[1]).getJSONObject(0).getString("text"));
        assertEquals(1, mServer.receivedOn("/personal_doctor/follow_consult_problem/create/").size());
        // Exactly one create request was sent, and it carried the id of the notice that started
        // the flow.
        assertEquals(notice, mServer.receivedOn("/personal_doctor/follow_consult_problem/create/").get(0).param("notice_id"));
    }

    @Test
    public void theTrialCardOpensTheDoctorsProfile() throws Exception {
        // Only the local logged-in flag is set; no user exists on the server.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        // The trial and the doctor share id t1, so the profile opened from the card finds its
        // doctor.
        mServer.family.trial.addTrial("t1", "吴江", "全科");
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.addDoctor("t1", "吴江", 3, "全科", "北京");
        doctor.hospital = "人民医院";
        doctor.goodAt = "高血压、糖尿病";
        // The card is opened with the doctor's id as extra "f4".
        ClinicDoctorTrycardHomeActivity card = ScreenFlow.open(ClinicDoctorTrycardHomeActivity.class,
                NV.buildIntent(mApp, ClinicDoctorTrycardHomeActivity.class, "f4", "t1"));
        assertTrue(ScreenFlow.seen(mServer, card), waitFor(() -> visibleTexts(card).contains("吴江"), 15000));
        // Tapping the ratings view leads to the doctor's profile.
        card.findViewById(R.id.view_clinic_doctor_home_ratings).performClick();

        ClinicDoctorDetailActivity detail = ScreenFlow.follow(ClinicDoctorDetailActivity.class);
        // The hospital and department appear as one text joined by a space.
        assertTrue(ScreenFlow.seen(mServer, detail), waitFor(() -> visibleTexts(detail).contains("人民医院 全科"), 15000));
        assertTrue(visibleTexts(detail).containsAll(java.util.Arrays.asList("医生详情", "吴江", "主治医师", "擅长", "高血压、糖尿病")));
        // The profile made exactly one identified_info request for t1.
        assertEquals(1, mServer.receivedOn("/api/v5/doctor/t1/identified_info").size());
    }

    @Test
    public void aServiceScreenOpenedWithNoExtrasAsksForItsDoctor() throws Exception {
        // All three screens are ServiceIntroActivity subclasses, and each is opened with no
        // extras.
        for (Class<? extends ServiceIntroActivity> screen : java.util.Arrays.asList(ClinicDoctorAskActivity.class,
                PhoneServiceIntroActivity.class, VideoServiceIntroActivity.class)) {
            // receivedOn keeps growing across iterations, so the count is taken first. Each check
            // then sees only the request of its own screen.
            int asked = mServer.receivedOn("/api/v4/doctor/").size();
            ServiceIntroActivity intro = ScreenFlow.open(screen, new Intent(mApp, screen));
            assertTrue(ScreenFlow.seen(mServer, intro), waitFor(() -> mServer.receivedOn("/api/v4/doctor/").size() > asked, 15000));
            // Without extras the screen stays open and asks the server for its doctor.
            assertTrue(!intro.isFinishing());
        }
    }

    @Test
    public void aPhoneAskForADoctorWithOnlyTextServiceSaysItIsNotOpen() throws Exception {
        // The doctor has only a graph price, with no phone service in the JSON.
        me.garsavio.model.data.clinic.ClinicDoctorDetail doctor = (me.garsavio.model.data.clinic.ClinicDoctorDetail)
                new me.garsavio.model.data.clinic.ClinicDoctorDetail().fromJSONString("{\"name\":\"张明\",\"graph\":{\"price\":30}}");
        // The extras give doctor id d9 as "f4", false as "z4", and the parsed doctor as
        // clinic_doc_detail.
        ClinicDoctorAskActivity ask = ScreenFlow.open(ClinicDoctorAskActivity.class, NV.buildIntent(mApp,
                ClinicDoctorAskActivity.class, "f4", "d9", "z4", false, "clinic_doc_detail", doctor));
        assertTrue(ScreenFlow.seen(mServer, ask), waitFor(() -> visibleTexts(ask).contains("张明医生暂未开通此服务"), 15000));
    }

    @Test
    public void anAnsweredQuestionCellShowsItsDoctor() throws Exception {
        // Answered questions about a fever, as the similar questions list loads them.
        SimilarProblemListModel model = new SimilarProblemListModel(mApp, "发烧", null, null);
        // Loads the similar questions for the query, and the next line polls until the model
        // reports STATUS_LOADED.
        model.loadData();
        assertTrue(waitFor(() -> model.getStatus() == DataModel.STATUS_LOADED, 15000));
        // The adapter builds an FAQCellViewHolder row for each SearchResultProblem item.
        G7BaseAdapter adapter = new G7BaseAdapter(mApp);
        adapter.setHolderForObject(SearchResultProblem.class, FAQCellViewHolder.class);
        adapter.addAllItems(model.getDataAsList());
        // The row view keeps its holder under the tag_first key, so the cell's fields can be read
        // from it.
        FAQCellViewHolder cell = (FAQCellViewHolder) adapter.getView(0, null, new FrameLayout(mApp))
                .getTag(R.id.tag_first);
        // The doctor's name and title are joined with no space between them.
        assertEquals("李明主治医师", cell.doctorView.getText().toString());
        assertEquals("市第一医院", cell.hospitalView.getText().toString());
    }
}

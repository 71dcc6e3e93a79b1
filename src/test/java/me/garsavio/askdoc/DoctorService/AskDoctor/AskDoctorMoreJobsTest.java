/*
 * Each test seeds the AppServer's askdoc routes for one user and signs in through AskSupport. It
 * then follows the app's own navigation, or builds the target activity with the intent the app
 * would send. It checks both the screen's texts and what the server stored. Screens started by a
 * click are picked up with ScreenFlow.follow, while intents that must be inspected first are taken
 * with nextStarted or AskSupport.waitStarted. Fields such as mContentEdit, mPatientList and
 * mViewPager are read straight from the activities.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.HistoryServiceListFragment;
import me.garsavio.GarsavioDoctor.Fragment.myservice.MyServiceHistoryListActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.QAUnlimitActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicTextAskPayActivity;
import me.garsavio.askdoc.DoctorService.video.VideoLiveInfo;
import me.garsavio.askdoc.DoctorService.video.VideoServiceLiveActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * More screens of asking a doctor, each reached the way the app leads there: the limit notice of
 * a queued free question, the ads watched for a free question, the famous doctor's ask screen,
 * the refund page, the medicine chat, the video question's page and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorMoreJobsTest {

    private AppServer mServer;
    /**
     * Server id of the user added in setUp. The askdoc routes key problems, rain drops and chats
     * by it.
     */
    private int mUserId;
    /** A call screen a test opened: it holds the one call in progress until destroyed. */
    private ActivityController<VideoServiceLiveActivity> mCall;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mUserId = mServer.account.addUser("13800000006", "secret6").id;
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        // Only the video test sets mCall; the other tests leave it null.
        if (mCall != null) {
            mCall.destroy();
        }
        mServer.stop();
    }

    @Test
    public void aQuestionOverTheDailyLimitWaitsAndItsNoticeOffersToPay() throws Exception {
        // With a daily limit of one free question, the first problem takes the slot and the second
        // is queued with status w.
        mServer.askdocAsk2.setDailyFreeLimit(1);
        mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"咳嗽一周了\"}]");
        String queued = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"晚上睡不着\"}]");
        assertEquals("w", mServer.askdocAsk.problem(queued).status);
        // The sign-in comes after seeding, so the first screens load the seeded problems.
        AskSupport.logIn("13800000006", "secret6");

        // My services, its history: the queued question opens the limit notice.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE")).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.my_service_tv_history) != null, 5000));
        main.findViewById(R.id.my_service_tv_history).performClick();
        MyServiceHistoryListActivity history = ScreenFlow.follow(MyServiceHistoryListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(history).contains("晚上睡不着"), 10000));
        ListView list = ((HistoryServiceListFragment) history.getSupportFragmentManager()
                .findFragmentByTag("HistoryService")).getListView();
        // The index equals the header count, so the first data row is clicked. performItemClick
        // needs that row's view, built from the adapter, plus its position.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        ProblemLimitActivity limit = ScreenFlow.follow(ProblemLimitActivity.class);
        // The notice quotes the one queued question and the daily limit of 1 set above.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(limit).contains("您有1个问题正在排队，明天将依次提交给医生"), 10000));
        assertTrue(AppTestSupport.visibleTexts(limit).contains("今日免费提问已达1个的上限"));

        // Paying asks the queued question now.
        limit.findViewById(R.id.problem_limit_btn_pay_problem).performClick();
        Intent pay = AppTestSupport.nextStarted(ClinicTextAskPayActivity.class);
        assertNotNull(pay);
        // The pay screen is started with the queued problem's id in hp19.
        assertEquals(queued, pay.getStringExtra("hp19"));
    }

    @Test
    public void watchingTheAdsPaysForAFreeQuestionShortOfRainDrops() throws Exception {
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // A balance of 1 drop; it is still 1 at the end, so the ad path spends no drops.
        mServer.askdocAsk.setRaindrops(mUserId, 1);
        // One ad image with a countdown of 3, served from the server's files route.
        mServer.askdocAsk2.addQaAd(mServer.baseUrl() + "/files/qa_ad_1.png", 3);
        AskSupport.logIn("13800000006", "secret6");
        // Asked from the home page for the one patient: the drops are short.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.ask_doctor_layout).performClick();
        StartAskActivity ask = ScreenFlow.follow(StartAskActivity.class);
        // The text is set on the field directly, and the action bar's navigation button moves on
        // to choosing the patient.
        ask.mContentEdit.setText("胃胀气，饭后更明显，已经两周了");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = ScreenFlow.follow(PatientManageActivity.class);
        // Waits until the patient list holds the one profile added above.
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 10000));
        manage.mSelectPatientFinishButton.performClick();
        NoRainDropActivity noDrops = ScreenFlow.follow(NoRainDropActivity.class);
        // By this point the problem already exists on the server, so its id is read now to match
        // against the detail intent.
        String problemId = mServer.askdocAsk.problems().get(0).id;

        // Watching the ads instead: they show for their seconds, then the question is free.
        noDrops.findViewById(R.id.problem_watch_ad_btn).performClick();
        WatchAdActivity ad = ScreenFlow.follow(WatchAdActivity.class);
        // Up to 15 s gives the ad's countdown time to run out before the question's detail screen
        // is started.
        Intent open = AskSupport.waitStarted(MineProblemDetailActivity.class, 15000);
        assertNotNull(open);
        assertEquals(problemId, open.getStringExtra("f1"));
        // f1 carries the problem id, and new_created_problem is true for a question just asked.
        assertTrue(open.getBooleanExtra("new_created_problem", false));
        // The ad showed until its countdown ran out.
        assertEquals(1, ad.mViewPager.getAdapter().getCount());
        // Once the countdown has run out, its text reads 0 seconds.
        assertTrue(AppTestSupport.visibleTexts(ad).contains("观看0秒广告可免费提问"));
        // The server records the problem as freed by the ad.
        assertTrue(mServer.askdocAsk2.freedByAd.contains(problemId));
        assertEquals(Integer.valueOf(1), mServer.askdocAsk.raindrops(mUserId));
    }

    @Test
    public void anUpgradedQuestionNotYetAnsweredIsRefundedFromItsMorePanel() throws Exception {
        String paid = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孩子发烧三天不退\"}]");
        // Marks the problem as paid through qa_upgrade for 30. The refund shown later is this
        // amount, printed as 30.0.
        mServer.askdocAsk2.setPaid(paid, "qa_upgrade", 30);
        AskSupport.logIn("13800000006", "secret6");
        // The question's page, as the service tab opens it: its more panel offers the refund.
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM").putExtra("f1", paid)).setup().get();
        // The bottom bar's more button may be missing or hidden until the problem has loaded, so
        // both conditions are polled.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.input_bottom_bar_rl_more_layout) != null
                && page.findViewById(R.id.input_bottom_bar_rl_more_layout).isShown(), 10000));
        page.findViewById(R.id.input_bottom_bar_rl_more_layout).performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("申请退款"), 5000));
        ScreenFlow.viewWithText(page, "申请退款").performClick();
        // An upgraded question asks first.
        assertTrue(AppTestSupport.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("refund") != null, 5000));
        // The refund dialog is a support DialogFragment tagged refund. Its confirm button leads to
        // the refund detail screen.
        DialogFragment ask = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("refund");
        ask.getDialog().findViewById(R.id.dialog_alert_button_confirm).performClick();

        ProblemRefundDetailActivity refund = ScreenFlow.follow(ProblemRefundDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(refund).contains("退款成功"), 10000));
        assertTrue(AppTestSupport.visibleTexts(refund).contains("30.0元已原路退回到您的账户"));
        // After the refund the server holds 30 in refunded for this problem and has set its status
        // to c.
        assertEquals(Double.valueOf(30), mServer.askdocAsk2.refunded.get(paid));
        assertEquals("c", mServer.askdocAsk.problem(paid).status);
    }

    @Test
    public void aPaidFamousDoctorsQuestionIsWrittenWithItsSecondField() throws Exception {
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // The problem starts with an empty body, so all of its content comes from this screen.
        String paid = mServer.askdocAsk.addProblem(mUserId, "[]");
        AskSupport.logIn("13800000006", "secret6");
        // As the pay screen opens it once a famous doctor's question is paid.
        StartAskFamousActivity ask = Robolectric.buildActivity(StartAskFamousActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), StartAskFamousActivity.class, "f1", paid)).setup().get();
        assertEquals("名医咨询", ask.getTitle().toString());
        // A famous doctor's question shows its own title and the second content field.
        assertTrue(ask.mContentEdit2.isShown());
        ask.mContentEdit.setText("右膝半月板损伤，是否需要手术");
        ask.mContentEdit2.setText("核磁显示二度损伤");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = ScreenFlow.follow(PatientManageActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 10000));
        manage.mSelectPatientFinishButton.performClick();

        // Both fields and the patient go to the paid question.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(paid).posts.size() == 2, 10000));
        // posts keeps one entry per post. Element 1 of the second post is the JSON content: both
        // fields in order, then a patient_meta part.
        JSONArray parts = new JSONArray(mServer.askdocAsk.problem(paid).posts.get(1)[1]);
        assertEquals("右膝半月板损伤，是否需要手术", parts.getJSONObject(0).getString("text"));
        assertEquals("核磁显示二度损伤", parts.getJSONObject(1).getString("text"));
        assertEquals("patient_meta", parts.getJSONObject(2).getString("type"));
    }

    @Test
    public void theMedicineChatShowsThePharmacistAndTakesAMessage() throws Exception {
        // addChat returns the conversation id passed to the screen below, and the pharmacist's
        // greeting becomes the chat's first text.
        String chat = mServer.askdocAsk2.addChat(mUserId, "ph1", "李药师", "主管药师");
        mServer.askdocAsk2.pharmacistSays(chat, "您好，药已发出，用药有疑问可以问我");
        AskSupport.logIn("13800000006", "secret6");
        // As the service tab opens a medicine purchase: by its action, with the chat's id.
        QAUnlimitActivity qa = ScreenFlow.open(QAUnlimitActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT").putExtra("conversation_id", chat));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(qa).contains("您好，药已发出，用药有疑问可以问我"), 10000));

        assertTrue(AppTestSupport.waitFor(() -> qa.findViewById(R.id.input_bottom_bar_et_input) != null, 5000));
        ((EditText) qa.findViewById(R.id.input_bottom_bar_et_input)).setText("布洛芬一天最多吃几次");
        qa.findViewById(R.id.input_bottom_bar_button_send).performClick();
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk2.chatTexts(chat).size() == 2, 10000));
        // The server stores each text prefixed by its sender, and the patient's message comes
        // second, after the greeting.
        assertEquals("patient: 布洛芬一天最多吃几次", mServer.askdocAsk2.chatTexts(chat).get(1));
        assertTrue(AppTestSupport.visibleTexts(qa).contains("布洛芬一天最多吃几次"));
    }

    @Test
    public void aDoctorsPicturesOpenInThePhotoViewer() throws Exception {
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        // Each picture is a pair of URL and caption.
        doctor.stylePictures.add(new String[]{mServer.baseUrl() + "/files/style1.png", "义诊现场"});
        doctor.stylePictures.add(new String[]{mServer.baseUrl() + "/files/style2.png", "在门诊为患者查体"});
        // The doctor's home page, as a doctor list opens it: the second picture is tapped.
        ClinicDoctorHomeActivity home = ScreenFlow.open(ClinicDoctorHomeActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME").putExtra("f4", "d1").putExtra("f5", "张明"));
        // Waits until both pictures are in the container, with the second one at child index 1.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.doc_home_ll_honor__pic_container) != null
                && ((ViewGroup) home.findViewById(R.id.doc_home_ll_honor__pic_container)).getChildCount() == 2, 15000));
        ((ViewGroup) home.findViewById(R.id.doc_home_ll_honor__pic_container)).getChildAt(1).performClick();
        PhotoViewerActivity photos = ScreenFlow.follow(PhotoViewerActivity.class);
        // The viewer shows its position as n/total together with that picture's caption.
        assertTrue(AppTestSupport.visibleTexts(photos).containsAll(Arrays.asList("2/2", "在门诊为患者查体")));

        // Back to the first picture: its number and caption.
        photos.mViewPager.setCurrentItem(0);
        // Turning the pager updates both the counter and the caption.
        assertTrue(AppTestSupport.visibleTexts(photos).containsAll(Arrays.asList("1/2", "义诊现场")));
    }

    @Test
    public void duringAVideoCallTheQuestionsPageOpensAndTakesAMessage() throws Exception {
        String problem = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"皮疹反复发作，想视频给医生看看\"}]");
        AskSupport.logIn("13800000006", "secret6");
        // The call screen as a transferred call opens it, with the call's info from the server.
        VideoLiveInfo info = new VideoLiveInfo();
        // problemId ties the call to the seeded question, which the page opened from the call
        // screen then shows.
        info.problemId = problem;
        info.docName = "张明";
        info.isDirect = "true";
        mCall = Robolectric.buildActivity(VideoServiceLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoServiceLiveActivity.class)
                        .putExtra("extra_video", true).putExtra("mtc_user_data", info)).setup();
        // This button opens the question's page while the call screen stays alive in mCall.
        mCall.get().findViewById(R.id.video_switch_graptext).performClick();
        VideoProblemDetailActivity page = ScreenFlow.follow(VideoProblemDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("皮疹反复发作，想视频给医生看看"), 10000));

        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.input_bottom_bar_et_input) != null, 5000));
        ((EditText) page.findViewById(R.id.input_bottom_bar_et_input)).setText("手臂内侧最明显");
        page.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // The sent text arrives on the server as the problem's second post.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(problem).posts.size() == 2, 10000));
        assertTrue(mServer.askdocAsk.problem(problem).posts.get(1)[1].contains("手臂内侧最明显"));
    }
}

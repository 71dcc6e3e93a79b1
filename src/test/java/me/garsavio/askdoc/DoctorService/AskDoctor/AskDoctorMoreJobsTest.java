package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.HistoryServiceListFragment;
import me.garsavio.GarsavioDoctor.Fragment.myservice.MyServiceHistoryListActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicTextAskPayActivity;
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
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mUserId = mServer.account.addUser("13800000006", "secret6").id;
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aQuestionOverTheDailyLimitWaitsAndItsNoticeOffersToPay() throws Exception {
        mServer.askdocAsk2.setDailyFreeLimit(1);
        mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"咳嗽一周了\"}]");
        String queued = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"晚上睡不着\"}]");
        assertEquals("w", mServer.askdocAsk.problem(queued).status);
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
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        ProblemLimitActivity limit = ScreenFlow.follow(ProblemLimitActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(limit).contains("您有1个问题正在排队，明天将依次提交给医生"), 10000));
        assertTrue(AppTestSupport.visibleTexts(limit).contains("今日免费提问已达1个的上限"));

        // Paying asks the queued question now.
        limit.findViewById(R.id.problem_limit_btn_pay_problem).performClick();
        Intent pay = AppTestSupport.nextStarted(ClinicTextAskPayActivity.class);
        assertNotNull(pay);
        assertEquals(queued, pay.getStringExtra("hp19"));
    }
}

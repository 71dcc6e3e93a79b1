/*
 * Checks the pages for a user's own question and for someone else's question against a test
 * server. Each setUp adds a user with one question and logs that user in. The tests open the
 * question page either from main's my-service tab or straight from an intent carrying the problem
 * id in "f1". They check what the server stores after the user acts: the posts, the assessment,
 * and the status and clinic. They also check what the page then shows. The page must keep a
 * follow-up across a pull-to-refresh, take an assessment only with the right input once the
 * question is closed, and offer no input bar on a question the user does not own.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.CurrentServiceListFragment;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The user's own question: found on the my-service tab and opened, a follow-up sent from its
 * page, and the doctor assessed once the question is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemPageTest {

    /**
     * Replaced for each test, so problems and received requests never leak between tests.
     */
    private AppServer mServer;
    /**
     * The id the server gave the setUp question; tests pass it as the "f1" extra and read the
     * stored problem back with it.
     */
    private String mProblemId;
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The user is created before the problem, because addProblem needs the owner's id.
        mUserId = mServer.account.addUser("13800000002", "secret2").id;
        // The content is a JSON array with one text part, and that text is what the page is later
        // expected to show.
        mProblemId = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"孩子咳嗽一周，夜里加重，要不要去医院\"}]");
        // Logging in after the data is in place means the first page load already finds the
        // question.
        AskSupport.logIn("13800000002", "secret2");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theQuestionOnTheServiceTabOpensItsPageWhereAFollowUpIsSent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_myservice).performClick();
        // A one-element array lets the lambda below store the list it found, because a lambda can
        // only capture effectively final locals.
        ListView[] list = new ListView[1];
        // The list's count holds its header row at once: the question's row is waited for by its text.
        assertTrue(AppTestSupport.waitFor(() -> (list[0] = serviceList(main)) != null
                && AppTestSupport.visibleTexts(main).contains("图文咨询"), 10000));
        // Adapter positions count the header rows first, so with one header the question's row is
        // position 1.
        int row = list[0].getHeaderViewsCount();
        // The row view comes from the adapter itself, so the click does not depend on the row
        // being laid out on the small test screen.
        list[0].performItemClick(list[0].getAdapter().getView(row, null, list[0]), row, list[0].getAdapter().getItemId(row));
        Intent open = AskSupport.nextStarted("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM");
        assertNotNull(open);
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class, open).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("孩子咳嗽一周，夜里加重，要不要去医院"), 10000));

        ((EditText) page.findViewById(R.id.input_bottom_bar_et_input)).setText("体温38度");
        page.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // Posts are the question followed by each follow-up, so 2 means the follow-up was stored
        // once.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(mProblemId).posts.size() == 2, 10000));
        // Element 1 of the second post is where the check expects the follow-up's text.
        assertTrue(mServer.askdocAsk.problem(mProblemId).posts.get(1)[1].contains("体温38度"));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("体温38度"), 5000));
    }

    @Test
    public void aPullToRefreshWhileAFollowUpIsSentKeepsItOnThePage() throws Exception {
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM").putExtra("f1", mProblemId)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("孩子咳嗽一周，夜里加重，要不要去医院"), 10000));
        // The detail loads seen so far, counted before the pull, so the pull's reload can be told
        // apart from the page's first load.
        int loads = mServer.receivedOn("/api/problem/detail/user_view/").size();
        ((EditText) page.findViewById(R.id.input_bottom_bar_et_input)).setText("体温38度");
        page.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // The page is pulled down at once: its reload comes back while the follow-up is being sent.
        View list = page.getListView();
        // All three events share one time stamp, and they drag 600 px down from y 10 to y 610 to
        // pull the list.
        long now = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 610, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 610, 0));
        // Waits up to 100 × 50 ms = 5 s for the reload request to arrive, and stops as soon as the
        // count moves.
        for (int i = 0; i < 100 && mServer.receivedOn("/api/problem/detail/user_view/").size() == loads; i++) {
            Thread.sleep(50);
        }
        // Exactly one more load: the pull reloaded the page once.
        assertEquals(loads + 1, mServer.receivedOn("/api/problem/detail/user_view/").size());
        // Gives the reload's response time to reach the page before the follow-up is checked, so
        // the reload cannot come after the check.
        Thread.sleep(500);
        // Even with the reload racing the send, the server gets the follow-up exactly once.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(mProblemId).posts.size() == 2, 10000));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("体温38度"), 5000));
    }

    @Test
    public void theDoctorIsAssessedOnceTheQuestionIsClosed() throws Exception {
        // The doctor's answer is added before the question is closed, so the closed page has an
        // answer to show next to the assess button.
        mServer.askdocAsk.answer(mProblemId, "doc7", "王医生", "主治医师", "多喝水，观察体温");
        mServer.askdocAsk.close(mProblemId);
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM").putExtra("f1", mProblemId)).setup().get();
        // The button is looked up on each check, because it only appears after the closed question
        // loads.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.myproblem_assess_doc_assess) != null
                && page.findViewById(R.id.myproblem_assess_doc_assess).isShown(), 10000));
        assertTrue(AppTestSupport.visibleTexts(page).contains("多喝水，观察体温"));
        page.findViewById(R.id.myproblem_assess_doc_assess).performClick();
        Intent assessIntent = AppTestSupport.nextStarted(ProblemAssessActivity.class);
        assertNotNull(assessIntent);
        ProblemAssessActivity assess = Robolectric.buildActivity(ProblemAssessActivity.class, assessIntent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(assess).contains("回复及时"), 10000));
        assertTrue(AppTestSupport.visibleTexts(assess).contains("王医生"));
        // A bad assessment needs a few words on what went wrong.
        assess.mBadRadioButton.performClick();
        assess.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals(assess.getString(R.string.problem_assess_bad_toast_graph_empty), ShadowToast.getTextOfLatestToast());
        // With the toast shown, no assess request may reach the server for this problem.
        assertTrue(mServer.receivedOn("/api/problem/" + mProblemId + "/assess/").isEmpty());

        // Switching to "best" needs no words, so the same navi button now sends the assessment.
        assess.mBestRadioButton.performClick();
        assess.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.problem(mProblemId).assessment != null, 10000));
        // The level the server stored must be the one picked, "best".
        assertEquals("best", mServer.askdocAsk.problem(mProblemId).assessment.getString("level"));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(assess).contains("评价成功"), 5000));
    }

    @Test
    public void aTriagedQuestionAsksTheUserToKeepItsClinic() throws Exception {
        // With a triage clinic set, the next problem added carries that clinic and waits for the
        // user to confirm it.
        mServer.askdocAsk.setTriageClinic("儿科");
        String triaged = mServer.askdocAsk.addProblem(mUserId, "[{\"type\":\"text\",\"text\":\"宝宝三个月，吐奶频繁\"}]");
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM").putExtra("f1", triaged)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.triage_tv_clinic_name_askdoc_ask) != null, 10000));
        assertEquals("儿科", ((TextView) page.findViewById(R.id.triage_tv_clinic_name_askdoc_ask)).getText().toString());
        page.findViewById(R.id.triage_tv_confirm_askdoc_ask).performClick();
        // Confirming moves the server's status for the problem to "n" and keeps the triage clinic
        // as its clinic name.
        assertTrue(AppTestSupport.waitFor(() -> "n".equals(mServer.askdocAsk.problem(triaged).status), 10000));
        assertEquals("儿科", mServer.askdocAsk.problem(triaged).clinicName);
        // The question is reloaded and no longer waits for the clinic: the bar is gone.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.triage_tv_clinic_name_askdoc_ask) == null, 10000));
    }

    @Test
    public void someoneElsesQuestionIsOnlyRead() throws Exception {
        int otherId = mServer.account.addUser("13800000004", "secret4").id;
        String theirs = mServer.askdocAsk.addProblem(otherId, "[{\"type\":\"text\",\"text\":\"膝盖爬楼梯时疼\"}]");
        // Opened the way search results open a question.
        OthersProblemDetailActivity page = Robolectric.buildActivity(OthersProblemDetailActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM").putExtra("f1", theirs)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains("膝盖爬楼梯时疼"), 10000));
        // No input bar for a reader.
        View input = page.findViewById(R.id.input_bottom_bar_et_input);
        // The reader's page may either leave the bar out of its layout or hide it, so both null
        // and not shown pass.
        assertTrue(input == null || !input.isShown());
    }

    /**
     * Returns null until main has a "myservice" fragment and it holds a CurrentServiceListFragment
     * whose view exists, so a waiting check can keep calling it until the list is ready.
     */
    private static ListView serviceList(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("myservice");
        if (tab == null) {
            return null;
        }
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof CurrentServiceListFragment && f.getView() != null) {
                return ((CurrentServiceListFragment) f).getListView();
            }
        }
        return null;
    }
}

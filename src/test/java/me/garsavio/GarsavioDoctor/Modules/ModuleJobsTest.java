/*
 * Exercises the module screens a logged-in user reaches: health plans, coupons, the reply board,
 * the medical forum, the user center and the home cover, all against a local AppServer. setUp
 * starts the server, logs out any stored user, adds a user with a fixed phone and password on the
 * server, and logs in through AccountFlow. It keeps the server's id for that user in mUserId, both
 * for seeding and for reading back server state. Each test seeds the server, opens MainActivity or
 * the user center, and walks the screens with AccountFlow.next or ScreenFlow, which open the
 * screen the last click started. The private helpers open the plan list, find the QZone entry of a
 * share sheet, and search a view tree for a WebView.
 */
package me.garsavio.GarsavioDoctor.Modules;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.logIn;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.next;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.DocTopicListActivity;
import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.ReplyBoardTabActivity;
import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.SendReplyActivity;
import me.garsavio.GarsavioDoctor.Modules.Coupon.ExchangeCoupon;
import me.garsavio.GarsavioDoctor.Modules.ads.CoverDetailActivity;
import me.garsavio.GarsavioDoctor.Modules.ads.HomeCoverFragment;
import me.garsavio.GarsavioDoctor.home.HomeMedicalForumMoreActivity;
import me.garsavio.GarsavioDoctor.Modules.Coupon.MyCouponsActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanDetailActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanFeedbackActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanPushSettingActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanSubscriptionActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareEntry;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The remaining module screens, each opened the way the app opens it: the health plan's
 * subscription page and reminder switch, ...
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleJobsTest {

    /**
     * Phone number of the test account; setUp registers it on the server and logs in with it.
     */
    private static final String PHONE = "13800008888";

    private AppServer mServer;
    private Application mApp;
    /**
     * Server-side id of the logged-in user. It is used to seed coins, coupons and plans, and to
     * read back what the app changed.
     */
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Logging out first clears any account left over from earlier state, so logIn starts from
        // a signed-out app.
        UserAccount.getUser(mApp).logout();
        // The user must exist on the server before logIn, which authenticates against it.
        mUserId = mServer.account.addUser(PHONE, "secret1").id;
        logIn(PHONE, "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The home page's plan tool, then the plan list. */
    private HealthPlanMainListActivity openPlanList(String title) throws Exception {
        // An empty intent opens the main screen on its home page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> main.findViewById(R.id.home_tool_health_plan) != null, 10000));
        main.findViewById(R.id.home_tool_health_plan).performClick();
        HealthPlanMainListActivity list = next(HealthPlanMainListActivity.class);
        // A null title skips the wait, for tests that need only the list screen and its action
        // bar.
        if (title != null) {
            assertTrue(waitFor(() -> AppTestSupport.visibleTexts(list).contains(title), 10000));
        }
        return list;
    }

    /** The QZone entry of the share sheet the screen shows. */
    private static ShareEntry sharedToQZone(android.support.v4.app.FragmentActivity screen) throws Exception {
        // Finds the share dialog the screen is currently showing.
        GarsavioShareDialog share = ScreenFlow.dialog(screen, GarsavioShareDialog.class);
        GridView targets = (GridView) share.getView().findViewById(R.id.dialog_dau_gridview);
        for (int i = 0; i < targets.getCount(); i++) {
            // The grid adapter's item ids are compared with SHARE_TYPE_QZONE, so the entry is
            // found by share type whatever its position.
            if (targets.getItemIdAtPosition(i) == GarsavioShareDialog.SHARE_TYPE_QZONE) {
                return (ShareEntry) targets.getItemAtPosition(i);
            }
        }
        // Reached only when no position matched, which fails the calling test.
        throw new AssertionError("no QZone entry");
    }

    @Test
    public void subscribeToAPlanFromItsPage() throws Exception {
        // The last argument matches the plan's day count: 14 here, and 1 in the last-day test.
        int plan = mServer.modules.addPlan("早睡计划", "每天早睡", "jianfei", 14);
        HealthPlanMainListActivity list = openPlanList("早睡计划");
        View row = viewWithText(list, "早睡计划");
        // Climbs from the title text to the ListView's direct child, because performItemClick
        // needs the row view and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView listView = (ListView) row.getParent();
        listView.performItemClick(row, listView.getPositionForView(row), 0);
        HealthPlanSubscriptionActivity page = next(HealthPlanSubscriptionActivity.class);
        // The page shows the plan's introduction.
        String intro = shadowOf(page.getWebViewFragment().getWebView()).getLastLoadedUrl();
        // The trailing "?" requires a query string after the plan id in the introduction URL.
        assertTrue(intro, intro.startsWith(mServer.baseUrl() + "/product_operation/health_program/" + plan + "/introduce/?"));
        // Fetches the same path from the server to show that the introduction page carries the
        // plan's description.
        assertTrue(MediaTestSupport.get(mServer, Uri.parse(intro).getPath()).contains("<p>每天早睡</p>"));
        android.widget.TextView join = page.getCYSupportActionBar().getNaviButton();
        assertEquals(page.getString(R.string.health_plan_join), join.getText().toString());
        join.performClick();
        // The join request is asynchronous, so the test waits until the server lists the plan for
        // this user.
        assertTrue(waitFor(() -> mServer.modules.joinedPlans(mUserId).contains(plan), 10000));
        // The joined_plan fragment is added once the join has gone through, and the button text is
        // checked only after it appears.
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("joined_plan") != null, 10000));
        assertEquals(page.getString(R.string.health_plan_joined), join.getText().toString());
        // The plan's share button shares the plan and what it is about.
        View share = page.getCYSupportActionBar().getNaviImgBtn();
        // The share button stays hidden until the page shows it, so the test waits before
        // clicking.
        assertTrue(waitFor(() -> share.getVisibility() == View.VISIBLE, 10000));
        share.performClick();
        ShareEntry shared = sharedToQZone(page);
        // The share entry's title and content are the plan's seeded name and description.
        assertEquals("早睡计划", shared.getTitle());
        assertEquals("每天早睡", shared.getContent());
    }

    @Test
    public void switchOffThePlanReminders() throws Exception {
        HealthPlanMainListActivity list = openPlanList(null);
        // The plan list's action bar image button opens the push settings.
        list.getCYSupportActionBar().getNaviImgBtn().performClick();
        HealthPlanPushSettingActivity setting = next(HealthPlanPushSettingActivity.class);
        CheckedTextView push = (CheckedTextView) setting.findViewById(R.id.setting_push_tv);
        // Reminders start out switched on.
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(waitFor(() -> !push.isChecked(), 10000));
        String device = DeviceInfo.getInstance(mApp).getDeviceId();
        // The server keeps push settings by device id, so the device's id is read in order to look
        // them up.
        assertFalse(mServer.launch.pushSettings(device).getBoolean("health_push"));
    }

    @Test
    public void exchangeACouponCode() throws Exception {
        // Seeds a code that can be exchanged for the named coupon; the code string is what the
        // test types below.
        mServer.modules.addCouponCode("GIFT2024", "体检代金券", 1000);
        AccountFlow.openUserCenter().findViewById(R.id.account_coupons_layout).performClick();
        MyCouponsActivity coupons = next(MyCouponsActivity.class);
        coupons.findViewById(R.id.exchange_coupon).performClick();
        // My coupons starts the exchange screen for a result. The captured request is opened by
        // hand, and its result is fed back later.
        ShadowActivity.IntentForResult asked = shadowOf(coupons).getNextStartedActivityForResult();
        ExchangeCoupon exchange = ScreenFlow.open(ExchangeCoupon.class, asked.intent);
        AccountFlow.type(exchange, R.id.input_box, "GIFT2024");
        AccountFlow.click(exchange, R.id.to_exchange);
        // A successful exchange finishes the screen, after which the success toast is checked.
        assertTrue(waitFor(exchange::isFinishing, 10000));
        assertEquals(exchange.getString(R.string.congratulation_exchange_success), ShadowToast.getTextOfLatestToast());
        // The two screens are built separately, so the exchange's result code is handed back to
        // the coupon list by hand. The list then shows the new coupon.
        shadowOf(coupons).receiveResult(asked.intent, shadowOf(exchange).getResultCode(), null);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(coupons).contains("体检代金券"), 10000));
    }

    @Test
    public void doTheLastDaysTaskOfAPlanAndSeeItsReview() throws Exception {
        // A one-day plan, so finishing day 1 finishes the whole plan.
        int plan = mServer.modules.addPlan("一日戒糖", "今天不吃糖", "jianfei", 1);
        // Joined on the server directly, so the home page lists the plan without going through the
        // join flow.
        mServer.modules.joinPlan(mUserId, plan);
        // The home page lists the joined plans; a row opens the plan's day.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(main).contains("一日戒糖"), 10000));
        ListView plans = (ListView) main.findViewById(R.id.health_schedule_detail);
        // The joined plan is the only row, so child 0 at position 0 opens it.
        plans.performItemClick(plans.getChildAt(0), 0, 0);
        HealthPlanDetailActivity detail = next(HealthPlanDetailActivity.class);
        View submit = detail.findViewById(R.id.submit_button);
        TextView status = (TextView) detail.findViewById(R.id.status_text);
        // Before submitting, the status text shows health_plan_task_complete; the wait covers the
        // asynchronous load.
        assertTrue(waitFor(() -> detail.getString(R.string.health_plan_task_complete).contentEquals(status.getText()), 10000));
        // The day's task page shows.
        CommonWebViewFragment web = (CommonWebViewFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_webview);
        // The page id in the URL is mUserId * 1000 + plan, so user 3 with plan 5 gives 3005. It is
        // followed by "/1/" for day 1.
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().startsWith(mServer.baseUrl()
                + "/product_operation/health_program/" + (mUserId * 1000 + plan) + "/1/task_page/?"));
        assertTrue(submit.isEnabled());
        // The plan's history has loaded (its icon shows), where the done day is marked.
        assertTrue(waitFor(() -> detail.getCYSupportActionBar().getNaviImgBtn().getVisibility() == View.VISIBLE, 10000));
        // The day's share button shares the user's progress in the plan.
        TextView share = detail.getCYSupportActionBar().getNaviButton();
        // The share text appears on the button once the day's data has loaded.
        assertTrue(waitFor(() -> detail.getString(R.string.share).contentEquals(share.getText()), 10000));
        share.performClick();
        ShareEntry shared = sharedToQZone(detail);
        assertEquals("我在坚持一日戒糖", shared.getTitle());
        // The content counts day 1 with no days done yet, because the task is submitted only after
        // sharing.
        assertEquals("今天是第1天，已完成0天的任务", shared.getContent());
        // The share dialog is dismissed so that it is no longer open when submit is pressed.
        ScreenFlow.dialog(detail, GarsavioShareDialog.class).dismiss();
        submit.performClick();
        // The last day done: the plan's review follows.
        HealthPlanFeedbackActivity review = next(HealthPlanFeedbackActivity.class);
        // Day 1 is the only day the server records as done.
        assertEquals(Set.of(1), mServer.modules.doneDays(mUserId, plan));
        assertEquals(detail.getString(R.string.health_plan_task_completed),
                ((TextView) detail.findViewById(R.id.status_text)).getText().toString());
        TextView completion = (TextView) review.findViewById(R.id.completion);
        // With 1 of 1 days done, completion reads "100", done days "1天" and missed days "0天".
        assertTrue(waitFor(() -> "100".contentEquals(completion.getText()), 10000));
        assertEquals("1天", ((TextView) review.findViewById(R.id.completed_task_days)).getText().toString());
        assertEquals("0天", ((TextView) review.findViewById(R.id.absence_days)).getText().toString());
        // Finishing the whole plan also reports the FINISH_ALL_HEALTH_PROGRAM gold task.
        assertTrue(waitFor(() -> mServer.receivedOn("/api/gold/task/local/finish").stream()
                .anyMatch(r -> "FINISH_ALL_HEALTH_PROGRAM".equals(r.param("name"))), 10000));
    }

    @Test
    public void answerAReplyFromTheReplyBoard() throws Exception {
        // The topic and the service make Dr. Hale appear among the user's doctors, with the topics
        // entry.
        mServer.messages.addTopic("t1", "Sleep and the heart", "Why rest matters", "Dr. Hale", "");
        mServer.messages.addService("s1", "graph", "Graph consult", "d1", "Dr. Hale", "North Hospital",
                "Cardiology", "Chest pain after running", false);
        // The askdoc REST routes hold doctor d1 and the topic that the reply board refers to.
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        AskdocRestRoutes.Topic topic = mServer.askdocRest.addTopic("d1", "睡眠", "早睡对心脏好");
        // A reply already received on that topic; its 77 comes back below as refer_id.
        mServer.modules.addReceivedReply(mUserId, topic.id, "早睡对心脏好", 77, "小红", "说得对");
        // My service tab, a doctor's topics, then the action bar's reply board icon.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE")).setup().get();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_service_tv_doctor) != null, 5000));
        main.findViewById(R.id.my_service_tv_doctor).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.dte_riv_avatar) != null, 10000));
        ((View) main.findViewById(R.id.dte_riv_avatar).getParent()).performClick();
        DocTopicListActivity topics = next(DocTopicListActivity.class);
        // The reply board icon sits in the topic list's custom action bar view.
        topics.getSupportActionBar().getCustomView().findViewById(R.id.adt_iv_more_reply).performClick();
        ReplyBoardTabActivity board = next(ReplyBoardTabActivity.class);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(board).contains("说得对"), 10000));
        View row = viewWithText(board, "说得对");
        // Climbs from the reply text to the nearest ancestor that holds a reply button, so the
        // button clicked belongs to that row.
        while (row.findViewById(R.id.replies_button_reply) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.replies_button_reply).performClick();
        SendReplyActivity send = next(SendReplyActivity.class);
        AccountFlow.type(send, R.id.reply_edit_content, "谢谢支持");
        // The action bar's navi button sends the reply.
        send.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(waitFor(send::isFinishing, 10000));
        assertEquals(send.getString(R.string.news_comment_success), ShadowToast.getTextOfLatestToast());
        // The server stores the sent text as the topic's first comment.
        assertEquals("谢谢支持", topic.comments.get(0).getString("content"));
        // The comment request's refer_id is "77", the value the seeded reply was given.
        assertEquals("77", mServer.receivedOn("/api/v5/doctor_topic/" + topic.id + "/add_user_comment").get(0).param("refer_id"));
    }

    @Test
    public void seeTheWholeMedicalForum() throws Exception {
        // Seeds four forum items numbered 1 to 4 for the home page's forum section.
        for (int i = 1; i <= 4; i++) {
            mServer.messages.addForumItem("f" + i, "论坛话题" + i, "王医生", "协和医院");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(main).contains("论坛话题4"), 10000));
        View forum = main.findViewById(R.id.home_medical_forum_list);
        // Climbs from the forum list to an ancestor that holds the section's header button.
        while (forum.findViewById(R.id.home_navigation_bar_right_button) == null) {
            forum = (View) forum.getParent();
        }
        forum.findViewById(R.id.home_navigation_bar_right_button).performClick();
        HomeMedicalForumMoreActivity more = next(HomeMedicalForumMoreActivity.class);
        // The more screen loads its own list from the server, so it waits for the items to show.
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(more).containsAll(
                List.of("论坛话题4", "论坛话题3", "论坛话题2")), 10000));
        // The first request for the full list asks for page "1".
        assertEquals("1", mServer.receivedOn("/api/v8/medical_forum/user_home_list/").get(0).param("page"));
    }

    @Test
    public void theUserCenterTabShowsCoinsAndUsableCoupons() throws Exception {
        mServer.modules.setCoins(mUserId, 450);
        // Three coupons: one usable, one used (the final true) and one that expired a day ago.
        mServer.modules.addCoupon(mUserId, "问诊代金券", 500, LocalDate.now().plusDays(30).toString(), false);
        mServer.modules.addCoupon(mUserId, "已用券", 500, LocalDate.now().plusDays(30).toString(), true);
        mServer.modules.addCoupon(mUserId, "过期券", 500, LocalDate.now().minusDays(1).toString(), false);
        // The balance 63.4 is expected back with two decimals, as "63.40".
        mServer.payment.setBalance(63.4);
        MainActivity main = AccountFlow.openUserCenter();
        TextView coins = (TextView) main.findViewById(R.id.user_drawer_tv_coin);
        assertTrue(waitFor(() -> "450".contentEquals(coins.getText()), 10000));
        // Of the three coupons, only the unused one that has not expired is counted.
        assertEquals("1", ((TextView) main.findViewById(R.id.account_coupons_tv)).getText().toString());
        assertEquals("63.40", ((TextView) main.findViewById(R.id.account_balance_tv)).getText().toString());
        TextView sign = (TextView) main.findViewById(R.id.user_drawer_sign);
        assertEquals(main.getString(R.string.user_center_not_sign), sign.getText().toString());
        // Signing for the day gives its coins once; the user center then shows it signed.
        sign.performClick();
        // Signing adds 5 coins, taking 450 to 455, and the server's balance matches.
        assertTrue(waitFor(() -> "455".contentEquals(coins.getText()), 10000));
        assertEquals(main.getString(R.string.user_center_signed), sign.getText().toString());
        assertEquals(455, mServer.modules.coins(mUserId));
    }

    @Test
    public void tapTheHomeCoverForItsPage() throws Exception {
        // Cover 31, with its image and its detail page both on the test server.
        mServer.launch.setHomeCover(31, mServer.baseUrl() + "/cover.png", mServer.baseUrl() + "/cover/31/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The cover fragment is added under the tag "home_cover" only after loading, hence the
        // wait.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("home_cover") != null, 10000));
        HomeCoverFragment cover = (HomeCoverFragment) main.getSupportFragmentManager().findFragmentByTag("home_cover");
        cover.getView().findViewById(R.id.home_cover_iv_image).performClick();
        CoverDetailActivity detail = next(CoverDetailActivity.class);
        android.webkit.WebView web = webViewIn(detail.getWindow().getDecorView());
        // The detail page loads the cover's URL with an app query parameter. String.valueOf turns
        // a null, before anything has loaded, into text that fails the check instead of throwing.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith(mServer.baseUrl() + "/cover/31/?app="), 10000));
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private static android.webkit.WebView webViewIn(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webViewIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

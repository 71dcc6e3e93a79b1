/*
 * Runs screens that end the doctor-service flows under Robolectric, against a local AppServer with
 * a signed-in user and one doctor who has a hospital. Most tests open a screen through Flow with
 * the extras its caller would pass. They follow the intents it starts with nextStarted or
 * Flow.nextAction and pay through ScreenFlow. They then check both the screen and what the fake
 * server recorded, such as the balance and the order parameters. Where one screen waits on
 * another's result, the paying screen's result is fed back with receiveResult, so the caller's
 * next step can be checked. Other tests cover the error fragment's two messages, the home search,
 * and feedback on a drug card.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemLimitActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.AskDoctor.NoRainDropActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicTextAskPayActivity;
import me.garsavio.askdoc.DoctorService.askcard.AskCardActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPaySuccessActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorPayActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorShareActivity;
import me.garsavio.askdoc.DoctorService.keysearch.SearchResultWebActivity;
import me.garsavio.askdoc.DoctorService.keysearch.SearchSuggestionActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Screens at the end of the doctor services' flows: sharing a thanks once it is paid, and the
 * results of the home search.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * Fresh per test; each paying test sets its balance first and reads it back after paying.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").hospital = "人民医院";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theErrorPageTellsAServerErrorFromNoNetwork() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoctorServiceErrorFragment error = new DoctorServiceErrorFragment();
        // commitNow attaches the fragment at once, so its views exist before updateFragment runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, error).commitNow();
        // With the default active network present, the fragment shows the server-error text.
        error.updateFragment();
        assertTrue(visibleTexts(activity).contains("网络连接错误，请稍后重试"));
        // With the active network removed, the same call switches the fragment to the no-network
        // text.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        error.updateFragment();
        assertTrue(visibleTexts(activity).contains("网络未连接，请检查网络设置"));
    }

    @Test
    public void aPaidThanksIsShared() throws Exception {
        // Balance 50 and 40 left after paying, so the second price option costs 10.
        mServer.payment.setBalance(50);
        ThankDoctorActivity thank = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR")
                .putExtra("f4", "d1").putExtra("thank_doc_is_pay", true));
        assertTrue(waitFor(() -> visibleTexts(thank).contains("大家对张明医生的感谢"), 15000));
        ((ViewGroup) thank.findViewById(R.id.doctor_radiogroup_price)).getChildAt(1).performClick();
        thank.findViewById(R.id.thank_doctor_button_submit).performClick();
        Intent payIntent = nextStarted(ThankDoctorPayActivity.class);
        ThankDoctorPayActivity pay = Flow.open(ThankDoctorPayActivity.class, payIntent);
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        ScreenFlow.clickPay(pay);
        // ScreenFlow.seen gives the failure message; the pay screen finishes once payment
        // succeeds.
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(pay::isFinishing, 15000));
        ShadowActivity paid = shadowOf(pay);
        assertEquals(Activity.RESULT_OK, paid.getResultCode());
        assertEquals(40, mServer.payment.balance(), 0.001);

        // Paid: the thanks screen gives way to sharing it.
        shadowOf(thank).receiveResult(payIntent, paid.getResultCode(), paid.getResultIntent());
        ThankDoctorShareActivity share = Flow.open(ThankDoctorShareActivity.class, nextStarted(ThankDoctorShareActivity.class));
        assertTrue(visibleTexts(share).contains("您已成功感谢张明医生，分享给朋友让更多人认识张明医生"));
        // The share screen fetches the doctor's reward info from the server.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v5/reward_doctor/d1/reward_info").isEmpty(), 15000));
        // The click is repeated inside the wait until the share dialog fragment is found, since a
        // single early click might not open it.
        assertTrue(waitFor(() -> {
            share.findViewById(R.id.thank_doctor_button_submit).performClick();
            return share.getSupportFragmentManager().findFragmentByTag("ThankDoctorShareDialog") != null;
        }, 15000));
    }

    @Test
    public void theHomeSearchResultsShowTheKeyAndLeadBackToTheSearch() throws Exception {
        SearchSuggestionActivity search = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION"));
        EditText box = (EditText) search.findViewById(R.id.act_search_suggestion_et_search);
        box.setText("人民医院");
        // The search is submitted through the keyboard's search action, not a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultWebActivity results = Flow.openAction(Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW"));
        TextView key = (TextView) results.getSupportActionBar().getCustomView().findViewById(R.id.find_doctor_textview_search);
        assertEquals("人民医院", key.getText().toString());
        // The results page loads the home-search API with a query parameter.
        String page = shadowOf(results.getWebViewFragment().getWebView()).getLastLoadedUrl();
        assertTrue(page, page.contains("/api/v8/home_search/") && page.contains("query="));

        // Tapping the key goes back to the search with the key in the box.
        results.getSupportActionBar().getCustomView().performClick();
        Intent again = Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION");
        assertNotNull(again);
        assertEquals("人民医院", again.getStringExtra("Arg.ARG_SHOW_SEARCH_KEY"));
        // The results screen stays open beneath the new search.
        assertFalse(results.isFinishing());
    }

    @Test
    public void aQueuedQuestionIsPaidFromTheBalance() throws Exception {
        // Balance 10 minus the 6-yuan charge shown below leaves 4.
        mServer.payment.setBalance(10);
        // The question past the free ones, as the list of questions opens it.
        ProblemLimitActivity limit = Flow.open(ProblemLimitActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                ProblemLimitActivity.class, "hp19", "q1", "hp15", 1, "hp16", 0));
        limit.findViewById(R.id.problem_limit_btn_pay_problem).performClick();
        Intent payIntent = nextStarted(ClinicTextAskPayActivity.class);
        ClinicTextAskPayActivity pay = Flow.open(ClinicTextAskPayActivity.class, payIntent);
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        assertTrue(visibleTexts(pay).contains("6元"));
        ScreenFlow.clickPay(pay);
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(pay::isFinishing, 15000));
        assertEquals(4, mServer.payment.balance(), 0.001);
        // The order's info JSON carries the queued question's id.
        assertEquals("q1", new org.json.JSONObject(mServer.receivedOn("/api/v5/order/create").get(0).param("info")).getString("queued_problem_id"));

        // Paid: the question's page opens in place of the limit.
        shadowOf(limit).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("q1", nextStarted(MineProblemDetailActivity.class).getStringExtra("f1"));
        assertTrue(limit.isFinishing());
    }

    @Test
    public void aFreeQuestionShortOfRainDropsIsPaidWithMoneyUnpaid() throws Exception {
        // The screen the question's rain drops being short opens, with the free doctor the
        // server offered (three drops a question, two left).
        DoctorSelectData offered = (DoctorSelectData) new DoctorSelectData().fromJSONObject(new org.json.JSONObject()
                .put("doctors", new org.json.JSONArray()).put("free_doctor", new org.json.JSONObject()
                        .put("consume_raindrop", 3).put("total_raindrop", 2).put("selected", true)
                        .put("no_doctor_coin_text", "雨滴不足，免费提问需要3滴，您还有2滴").put("no_doctor_money_text", "付费提问")));
        NoRainDropActivity shortOfDrops = Flow.open(NoRainDropActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                NoRainDropActivity.class, "z13", offered, "f1", "q2"));
        shortOfDrops.findViewById(R.id.problem_pay_btn).performClick();
        MultiGraphPayActivity pay = Flow.open(MultiGraphPayActivity.class, nextStarted(MultiGraphPayActivity.class));
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        assertTrue(visibleTexts(pay).contains("1元"));
        // Alipay is chosen; the attempt ends in the failure toast even though the order has
        // already been created.
        pay.findViewById(R.id.payment_radiobutton_alipay).performClick();
        ScreenFlow.clickPay(pay);
        assertTrue(ScreenFlow.toastShown("订单支付失败"));
        // The order created before the payment failed has type paid_clinic and names question q2.
        AppServer.Request order = mServer.receivedOn("/api/v5/order/create").get(0);
        assertEquals("paid_clinic", order.param("type"));
        assertEquals("q2", new org.json.JSONObject(order.param("info")).getString("problem_id"));
        // After the failure the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aQuestionToADoctorBesidesTheFreeOneIsPaidFromTheBalance() throws Exception {
        // Balance 30 exactly covers the selected doctor's 30 yuan, leaving 0.
        mServer.payment.setBalance(30);
        // Drops short, with a doctor of 30 yuan chosen besides the free question.
        DoctorSelectData offered = (DoctorSelectData) new DoctorSelectData().fromJSONObject(new org.json.JSONObject()
                .put("doctors", new org.json.JSONArray().put(new org.json.JSONObject().put("id", "d1").put("name", "张明")
                        .put("price", 30).put("selected", true)))
                .put("free_doctor", new org.json.JSONObject().put("consume_raindrop", 3).put("total_raindrop", 2)
                        .put("selected", true).put("no_doctor_money_text", "付费提问")));
        NoRainDropActivity shortOfDrops = Flow.open(NoRainDropActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                NoRainDropActivity.class, "z13", offered, "f1", "q3"));
        shortOfDrops.findViewById(R.id.problem_pay_btn).performClick();
        MultiGraphPayActivity pay = Flow.open(MultiGraphPayActivity.class, nextStarted(MultiGraphPayActivity.class));
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        assertTrue(visibleTexts(pay).contains("张明图文咨询"));
        ScreenFlow.clickPay(pay);
        Intent[] done = new Intent[1];
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(() -> (done[0] = nextStarted(MultiGraphPaySuccessActivity.class)) != null, 15000));
        assertEquals(0, mServer.payment.balance(), 0.001);
        // Paying for the doctor's question alongside the free one makes a multi_problems order.
        assertEquals("multi_problems", mServer.receivedOn("/api/v5/order/create").get(0).param("type"));

        MultiGraphPaySuccessActivity success = Flow.open(MultiGraphPaySuccessActivity.class, done[0]);
        // Two doctors: the selected one plus the free question.
        assertTrue(visibleTexts(success).contains("已成功向2位医生提问"));
        success.findViewById(R.id.multi_pay_success_go_myservice).performClick();
        // Going to my services starts the my-service action and closes the success screen.
        assertNotNull(Flow.nextAction("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE"));
        assertTrue(success.isFinishing());
    }

    @Test
    public void theDrugsAnAnswerNamedAreShownAndSaidToHaveHelped() throws Exception {
        // Two drug cards for q5; only the one named in the answer should be shown.
        mServer.askdocRest.addDrugCard("q5", "布洛芬缓释胶囊", "用于缓解轻至中度疼痛", "0.3g*20粒", "华北制药");
        mServer.askdocRest.addDrugCard("q5", "阿莫西林胶囊", "抗生素", "0.25g*24粒", "联邦制药");
        // As the question's page opens the drug card of an answer.
        java.util.ArrayList<String> named = new java.util.ArrayList<String>(java.util.Collections.singletonList("布洛芬缓释胶囊"));
        AskCardActivity card = Flow.open(AskCardActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(), AskCardActivity.class,
                "Args.ARG_CARD_TYPE", "drug", "f1", "q5", "Args.ARG_CARD_LIST", named, "Args.ARG_CARD_EXPANDING_INDEX", 0));
        // One named drug gives a count of 1 in the title.
        assertEquals("药品(1)", card.getTitle().toString());
        assertTrue(ScreenFlow.seen(mServer, card), waitFor(() -> visibleTexts(card).contains("布洛芬缓释胶囊"), 15000));
        assertFalse(visibleTexts(card).contains("阿莫西林胶囊"));

        card.findViewById(R.id.card_ll_help_yes).performClick();
        assertTrue(ScreenFlow.toastShown("反馈成功"));
        // A yes reaches the server as uf, and the no button then stops taking clicks.
        assertEquals("uf", mServer.askdocRest.cardFeedback("q5", "drug"));
        assertFalse(card.findViewById(R.id.card_ll_help_no).isClickable());
    }
}

/*
 * Robolectric tests of the common pay screen against a local AppServer, with the Alipay, WeChat
 * and UnionPay entry points replaced by test fakes. setUp marks the account logged in and adds a
 * 30-unit order, and tearDown resets the WeChat-installed flag and stops the server. open builds
 * the intent the way a web pay link does, and openLoaded also waits until the order title and pay
 * button show. The tests cover showing the order, an unknown order, an unreachable server, a
 * channel left out of the order, each platform answering unpaid or cancelled, and the balance
 * paying the order.
 */
package me.garsavio.payment;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.PaymentRoutes;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.payment.activity.CommonPayActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;
import com.unionpay.uppay.PayActivity;

/**
 * Paying an order a web page created, as its pay link opens the pay screen: each channel, the
 * pay platforms answering unpaid, and the balance paying for real.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPayTest {
    private AppServer mServer;
    /**
     * The server-side order object: tests change its platforms before opening and read platform
     * and paid afterwards to see what the pay screen told the server.
     */
    private PaymentRoutes.Order mOrder;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The account is marked logged in on the Robolectric application before any pay screen is
        // opened.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(true);
        // The amount 30 is what theBalancePaysWhenItCoversTheOrder subtracts: 100 - 30 = 70.
        mOrder = mServer.payment.addOrder("mall", "体检套餐", 30);
    }

    @After
    public void tearDown() {
        // The WeChat-installed flag is static, so it is reset here; otherwise a test run later
        // would find WeChat present.
        WXAPIFactory.setWeChatInstalledForTest(false);
        mServer.stop();
    }

    /** As a web page's pay link opens it (DocSpecialListFragment, CommonWebViewActivity40). */
    private CommonPayActivity open(String orderId) throws InterruptedException {
        // The screen is reached through its action string and order_id extra, not its class.
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_COMMON_PAY");
        intent.putExtra("order_id", orderId);
        CommonPayActivity pay = ScreenFlow.open(CommonPayActivity.class, intent);
        return pay;
    }

    private CommonPayActivity openLoaded() throws InterruptedException {
        CommonPayActivity pay = open(mOrder.id);
        // The order title appearing is the sign that the order details came back from the server.
        assertTrue(waitFor(() -> visibleTexts(pay).contains("体检套餐"), 15000));
        assertTrue(pay.findViewById(R.id.payment_button_pay).isShown());
        return pay;
    }

    @Test
    public void theOrderIsShownAndAnUnknownOneRefused() throws Exception {
        CommonPayActivity pay = openLoaded();
        // Only the prefix "30" is checked, so whatever formatting follows the amount does not
        // matter.
        assertTrue(visibleTexts(pay).toString(), visibleTexts(pay).stream().anyMatch(t -> t.startsWith("30")));
        // With no balance set, the balance row stays hidden and Alipay is the channel picked by
        // default.
        assertEquals(View.GONE, pay.findViewById(R.id.payment_layout_balance).getVisibility());
        assertTrue(((RadioButton) pay.findViewById(R.id.payment_radiobutton_alipay)).isChecked());

        // o999 is not an order the server knows, so loading it ends in the network error toast.
        CommonPayActivity unknown = open("o999");
        assertTrue(ScreenFlow.toastShown(string(PaymentResources.PaymentStrings.network_error)));
        assertFalse(visibleTexts(unknown).contains("体检套餐"));
    }

    @Test
    public void aChannelTheOrderLeavesOutIsNotOffered() throws Exception {
        // Taking "alipay" out of the order's platforms before opening should hide that channel and
        // leave it unchecked.
        mOrder.platforms.remove("alipay");
        CommonPayActivity pay = openLoaded();
        assertEquals(View.GONE, pay.findViewById(R.id.payment_layout_alipay).getVisibility());
        assertFalse(((RadioButton) pay.findViewById(R.id.payment_radiobutton_alipay)).isChecked());
    }

    @Test
    public void anOrderThatCannotBeLoadedIsReported() throws Exception {
        // Stopping the server first makes the order request fail.
        mServer.stop();
        CommonPayActivity pay = open(mOrder.id);
        assertTrue(ScreenFlow.toastShown(string(PaymentResources.PaymentStrings.network_error)));
        assertFalse(pay.findViewById(R.id.payment_button_pay).isShown());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        CommonPayActivity pay = openLoaded();
        // WeChat picked, then Alipay again: the channels exclude each other.
        pay.findViewById(R.id.payment_radiobutton_weixin).performClick();
        pay.findViewById(R.id.payment_radiobutton_alipay).performClick();
        assertFalse(((RadioButton) pay.findViewById(R.id.payment_radiobutton_weixin)).isChecked());
        ScreenFlow.clickPay(pay);
        assertTrue(ScreenFlow.toastShown("订单支付失败"));
        // The fake PayTask keeps the last order string it was given, which must carry this order's
        // id.
        assertTrue(PayTask.lastOrderForTest().contains(mOrder.id));
        assertEquals("alipay", mOrder.platform);
        assertFalse(mOrder.paid);
        assertFalse(pay.isFinishing());
        // After an unpaid answer the screen stays open and the pay button is enabled again, so the
        // user can retry.
        assertTrue(pay.findViewById(R.id.payment_button_pay).isEnabled());
    }

    @Test
    public void weChatIsMissingOrLeavesTheOrderUnpaid() throws Exception {
        CommonPayActivity pay = openLoaded();
        pay.findViewById(R.id.payment_radiobutton_weixin).performClick();
        ScreenFlow.clickPay(pay);
        assertTrue(ScreenFlow.toastShown(string(PaymentResources.PaymentStrings.install_weixin)));
        // Without WeChat installed, no prepay request is sent to the server.
        assertTrue(mServer.receivedOn("/ssl/api/weixin/").isEmpty());

        // With WeChat there, the request goes to it and no answer comes back.
        WXAPIFactory.setWeChatInstalledForTest(true);
        ScreenFlow.clickPay(pay);
        // The request reaches the fake WeChat API asynchronously, after the server has answered
        // with the prepay data.
        assertTrue(waitFor(() -> !WXAPIFactory.sentRequestsForTest().isEmpty(), 15000));
        PayReq req = (PayReq) WXAPIFactory.sentRequestsForTest().get(0);
        // The server's prepay id is "prepay-" plus the order id, and extData carries the order id
        // back.
        assertEquals("prepay-" + mOrder.id, req.prepayId);
        assertEquals(mOrder.id, req.extData);
        assertFalse(mOrder.paid);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void unionPayAnswersCancelled() throws Exception {
        CommonPayActivity pay = openLoaded();
        pay.findViewById(R.id.payment_radiobutton_unionpay).performClick();
        ScreenFlow.clickPay(pay);
        // ScreenFlow.answer returns the intent that started the UnionPay screen; the cancelled
        // toast checked below follows its answer.
        Intent started = ScreenFlow.answer(pay, PayActivity.class);
        assertEquals("tn-" + mOrder.id, started.getStringExtra("tn"));
        // The UnionPay order request is expected to carry account_type 1.
        assertEquals("1", mServer.receivedOn("/api/v2/unionpay/order").get(0).param("account_type"));
        assertTrue(ScreenFlow.toastShown("支付已取消"));
        assertEquals("unionpay", mOrder.platform);
        assertFalse(mOrder.paid);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theBalancePaysWhenItCoversTheOrder() throws Exception {
        // A balance of 100 covers the 30 order, so the balance row is shown and preselected.
        mServer.payment.setBalance(100);
        CommonPayActivity pay = openLoaded();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payment_layout_balance).getVisibility());
        assertTrue(((RadioButton) pay.findViewById(R.id.payment_radiobutton_balance)).isChecked());
        ScreenFlow.clickPay(pay);
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(pay::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(mOrder.paid);
        assertEquals("balance", mOrder.platform);
        // 100 - 30 leaves 70; the delta 0 demands an exact match.
        assertEquals(70, mServer.payment.balance(), 0);
    }
}

/*
 * Drives the balance and recharge screens under Robolectric against a fake AppServer, with the
 * account marked logged in before each test. Screens are opened through ScreenFlow with intents
 * built by NV.buildIntent. The payment SDK entry points PayTask and PayActivity are given results
 * for the test and are cleared again in tearDown. Assertions check what the screen shows as well
 * as what the server recorded: orders, balance and requested paths.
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
import android.app.Application;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.PaymentRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.payment.activity.RechargeActivity;
import me.garsavio.payment.activity.RechargeInputAmountActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The balance screen as the user centre opens it, and recharging from it: an amount of 0 refused,
 * an Alipay payment that the (absent) Alipay leaves unpaid, and a card payment the test confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Only the logged-in flag is set; no login request reaches the server.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
    }

    @After
    public void tearDown() {
        // The SDK results are static, so they are reset here to keep one test's payment answer out
        // of the next.
        PayTask.setResultForTest(null);
        PayActivity.setResultForTest(null);
        mServer.stop();
    }

    /** As the user centre's balance row opens it. */
    private RechargeActivity openBalance() {
        // Opened with the red-dot argument set to false, as the user centre row passes it.
        return ScreenFlow.open(RechargeActivity.class,
                NV.buildIntent(mApp, RechargeActivity.class, "ARG_BALANCE_RED_DOT", false));
    }

    @Test
    public void theBalanceComesFromTheServer() throws Exception {
        mServer.payment.setBalance(12.5);
        RechargeActivity balance = openBalance();
        TextView amount = (TextView) balance.findViewById(R.id.recharge_tv_balance);
        // The server's 12.5 is shown with two decimals, so the wait compares against 12.50, for up
        // to 15000 ms.
        assertTrue(waitFor(() -> "12.50".equals(amount.getText().toString()), 15000));
        assertFalse(mServer.receivedOn("/api/v7/get_balance/").isEmpty());

        // Every request now fails with 500, so a second balance screen shows the load-failed text
        // with its retry prompt.
        mServer.failAllWith = 500;
        RechargeActivity failed = openBalance();
        String retry = string(PaymentResources.PaymentStrings.listview_load_data_failed_and_retry);
        assertTrue(waitFor(() -> visibleTexts(failed).contains(retry), 15000));
    }

    @Test
    public void anAmountOf0IsRefusedAndAlipayLeavesTheRechargeUnpaid() throws Exception {
        openBalance().findViewById(R.id.recharge_tv).performClick();
        RechargeInputAmountActivity input = ScreenFlow.follow(RechargeInputAmountActivity.class);
        EditText amount = (EditText) input.findViewById(R.id.recharge_et_amount);
        View pay = input.findViewById(R.id.payment_button_pay);
        // Pay stays disabled while the amount is empty.
        assertFalse(pay.isEnabled());

        // An amount of 0 raises the amount-error toast and leaves pay disabled.
        amount.setText("0");
        assertEquals(string(me.garsavio.payment.R.string.recharge_amount_error), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isEnabled());

        amount.setText("50");
        assertTrue(pay.isEnabled());
        // Alipay is the method already chosen.
        assertTrue(((RadioButton) input.findViewById(R.id.payment_radiobutton_alipay)).isChecked());
        ScreenFlow.clickPay(input);
        // No Alipay result was set for the test, so the payment ends as failed while the order
        // stays on the server.
        assertTrue(ScreenFlow.toastShown("订单支付失败"));
        PaymentRoutes.Order order = mServer.payment.orders().get(0);
        assertEquals("recharge", order.type);
        assertEquals("alipay", order.platform);
        assertEquals(50, order.price, 0);
        assertFalse(order.paid);
        // The order string handed to Alipay carries the server's order id.
        assertTrue(PayTask.lastOrderForTest().contains(order.id));
        // The unpaid order leaves the balance at 0.
        assertEquals(0, mServer.payment.balance(), 0);
        assertFalse(input.isFinishing());
    }

    @Test
    public void aCardPaymentTheBankConfirmsRaisesTheBalance() throws Exception {
        // The video consultation's pay screen opens recharging with the amount still missing.
        RechargeInputAmountActivity input = ScreenFlow.open(RechargeInputAmountActivity.class,
                NV.buildIntent(mApp, RechargeInputAmountActivity.class, "hp18", 80));
        // The amount passed in by the caller, 80, is already filled in.
        assertEquals("80", ((EditText) input.findViewById(R.id.recharge_et_amount)).getText().toString());
        // Switching to the card payment means PayActivity handles the payment rather than PayTask.
        input.findViewById(R.id.payment_radiobutton_unionpay).performClick();
        ScreenFlow.clickPay(input);

        // The order is created asynchronously; the wait is for a unionpay order, up to 15000 ms.
        assertTrue(waitFor(() -> !mServer.payment.orders().isEmpty()
                && "unionpay".equals(mServer.payment.orders().get(0).platform), 15000));
        PaymentRoutes.Order order = mServer.payment.orders().get(0);
        // The SDK answers success, and the server marks the order paid, before ScreenFlow.answer
        // delivers PayActivity's result to the input screen.
        PayActivity.setResultForTest("success");
        mServer.payment.confirmPlatformPayment(order.id);
        ScreenFlow.answer(input, PayActivity.class);

        assertTrue(ScreenFlow.toastShown(string(me.garsavio.payment.R.string.recharge_success)));
        // On success the input screen finishes with RESULT_OK, and the server balance goes up by
        // the 80 paid.
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals(80, mServer.payment.balance(), 0);
    }
}

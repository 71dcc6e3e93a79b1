/*
 * Drives the withdrawal screens under Robolectric against an in-process AppServer, checking both
 * what each screen shows and which requests reach the server. setUp starts a fresh server and logs
 * in again for every test, so the balance, phone flag, orders, payout accounts and records that
 * one test sets never reach another, and tearDown stops that server. Screens are either opened
 * directly with NV.buildIntent extras (the amount under "hp18", the platform under "hp17") or
 * reached with ScreenFlow.follow after a click. Loads from the server finish asynchronously, so
 * waitFor polls with a timeout before the asserts that depend on them.
 */
package me.garsavio.payment;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.PaymentRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow;
import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.payment.activity.AccountDetailActivity;
import me.garsavio.payment.activity.RechargeActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.payment.activity.WithdrawAlipayActivity;
import me.garsavio.payment.activity.WithdrawInputActivity;
import me.garsavio.payment.activity.WithdrawPasswordActivity;
import me.garsavio.payment.activity.WithdrawProgressActivity;
import me.garsavio.payment.activity.WithdrawUnionActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Taking money out of the balance, step by step as the screens lead on: the amount, the account
 * password (a wrong one refused), the payout account of the platform last paid with, the progress
 * of the withdrawal; and the bill that lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The test's own server; tests set its payment state (balance, orders, payout accounts,
     * records) and then read back what the app sent.
     */
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // The withdraw password is the one the user logs in with.
        MediaTestSupport.logIn(mServer, "13800000066", "Payer");
        // Every amount below follows from this 100: it shows as "100.00", 150 is over it, and
        // withdrawing 30 leaves 70.
        mServer.payment.setBalance(100);
        // The phone check on the amount screen passes by default; only the amount test turns it
        // off.
        mServer.payment.setPhoneUser(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theBalanceScreenLeadsToWithdrawAfterItsNotice() throws Exception {
        RechargeActivity balance = ScreenFlow.open(RechargeActivity.class,
                NV.buildIntent(mApp, RechargeActivity.class, "ARG_BALANCE_RED_DOT", false));
        TextView amount = (TextView) balance.findViewById(R.id.recharge_tv_balance);
        // The balance comes from the server, so the test waits up to 15 s for it to appear,
        // formatted with two decimals.
        assertTrue(waitFor(() -> "100.00".equals(amount.getText().toString()), 15000));
        balance.findViewById(R.id.withdraw_tv).performClick();
        // The withdraw button first shows a notice dialog; the input screen opens only after its
        // confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_button_confirm).performClick();
        WithdrawInputActivity input = ScreenFlow.follow(WithdrawInputActivity.class);
        assertTrue(visibleTexts(input).contains("100.00"));
    }

    @Test
    public void theAmountMustBeWithinTheBalanceAndThePhoneBound() throws Exception {
        // The input screen takes the balance as a double under "hp18", while the later screens get
        // the amount as a String under the same key.
        WithdrawInputActivity input = ScreenFlow.open(WithdrawInputActivity.class,
                NV.buildIntent(mApp, WithdrawInputActivity.class, "hp18", 100.0));
        EditText money = (EditText) input.findViewById(R.id.input_money);
        View next = input.findViewById(R.id.next_step);
        // With the field empty, the first check refuses the click before any amount comparison.
        next.performClick();
        assertTrue(visibleTexts(input).contains("请输入提现金额"));
        money.setText("150");
        next.performClick();
        // 150 is more than the balance of 100, so the screen refuses it itself.
        assertTrue(visibleTexts(input).contains("提现金额不能超过账户余额"));
        // Neither refusal reached is_phone_user, so the phone check runs only after the amount has
        // passed.
        assertTrue(mServer.receivedOn("/api/v7/is_phone_user/").isEmpty());

        // A valid 30 with the server reporting no bound phone gives a toast and opens
        // BindPhoneActivity instead of the password screen.
        mServer.payment.setPhoneUser(false);
        money.setText("30");
        next.performClick();
        assertTrue(ScreenFlow.toastShown("提现前请先绑定手机号"));
        assertNotNull(AppTestSupport.nextStarted(BindPhoneActivity.class));

        mServer.payment.setPhoneUser(true);
        // The field still holds "30". After the flag is flipped back, the same click goes on to
        // the password screen, which gets the typed text "30", not "30.00".
        next.performClick();
        WithdrawPasswordActivity password = ScreenFlow.follow(WithdrawPasswordActivity.class);
        assertEquals("30", password.getIntent().getStringExtra("hp18"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // A confirmed Alipay payment gives the server a platform last paid with; that is why the
        // right password below leads to the Alipay screen.
        PaymentRoutes.Order paid = mServer.payment.addOrder("mall", "体检套餐", 10);
        paid.platform = "alipay";
        mServer.payment.confirmPlatformPayment(paid.id);
        WithdrawPasswordActivity password = ScreenFlow.open(WithdrawPasswordActivity.class,
                NV.buildIntent(mApp, WithdrawPasswordActivity.class, "hp18", "30"));
        View confirm = password.findViewById(R.id.withdraw_confirm);
        // Confirm stays disabled while the password field is empty and is enabled by typing.
        assertFalse(confirm.isEnabled());
        ((EditText) password.findViewById(R.id.password)).setText("secret2");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(ScreenFlow.toastShown("密码错误"));
        // The typed password goes unchanged to check_password as its "password" parameter.
        assertEquals("secret2", mServer.receivedOn("/api/v7/balance/withdraw/check_password/").get(0).param("password"));
        // After a refused password the app never asks for the last platform, so a wrong password
        // stops the flow at this screen.
        assertTrue(mServer.receivedOn("/api/v7/balance/withdraw/last_platform/").isEmpty());

        ((EditText) password.findViewById(R.id.password)).setText("secret1");
        confirm.performClick();
        WithdrawAlipayActivity alipay = ScreenFlow.follow(WithdrawAlipayActivity.class);
        assertEquals("30", alipay.getIntent().getStringExtra("hp18"));
    }

    @Test
    public void aWithdrawalToAlipayShowsItsProgress() throws Exception {
        // The payout account the Alipay screen loads and shows.
        mServer.payment.setPayoutAccount("alipay", "lin@pay.example");
        WithdrawAlipayActivity alipay = ScreenFlow.open(WithdrawAlipayActivity.class,
                NV.buildIntent(mApp, WithdrawAlipayActivity.class, "hp18", "30"));
        View next = alipay.findViewById(R.id.next_step);
        // Next step stays disabled until the payout account has loaded, so the wait also tells us
        // the load finished.
        assertTrue(waitFor(next::isEnabled, 15000));
        assertTrue(visibleTexts(alipay).contains("lin@pay.example"));
        next.performClick();
        // The account name field is still empty, so the click is refused with a toast and nothing
        // is submitted.
        assertEquals("请输入支付宝账户姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) alipay.findViewById(R.id.account_name_input_view)).setText("林一");
        next.performClick();
        WithdrawProgressActivity progress = ScreenFlow.follow(WithdrawProgressActivity.class);
        // The Alipay screen finishes itself once the progress screen starts, so Back does not
        // return to it.
        assertTrue(alipay.isFinishing());
        // The server took the withdrawal off at once: 100 - 30 = 70.
        assertEquals(70, mServer.payment.balance(), 0);
        assertTrue(waitFor(() -> visibleTexts(progress).contains("lin@pay.example"), 15000));
        // The progress screen shows the amount with two decimals and the in-progress status text.
        assertTrue(visibleTexts(progress).contains("30.00"));
        assertTrue(visibleTexts(progress).contains(string(PaymentResources.PaymentStrings.withdraw_ing)));
    }

    @Test
    public void aWithdrawalToTheCardPaidWithNeedsTheBankDetails() throws Exception {
        PaymentRoutes.Order paid = mServer.payment.addOrder("mall", "体检套餐", 10);
        paid.platform = "unionpay";
        mServer.payment.confirmPlatformPayment(paid.id);
        mServer.payment.setPayoutAccount("unionpay", "6222020000001234");
        WithdrawUnionActivity card = ScreenFlow.open(WithdrawUnionActivity.class,
                NV.buildIntent(mApp, WithdrawUnionActivity.class, "hp18", "30", "hp17", "unionpay"));
        // ScreenFlow.seen gives the failure message if the card number never appears within the
        // wait.
        assertTrue(ScreenFlow.seen(mServer, card), waitFor(() -> visibleTexts(card).contains("6222020000001234"), 15000));
        ((EditText) card.findViewById(R.id.owner_name)).setText("林一");
        ((EditText) card.findViewById(R.id.bank_province)).setText("广东");
        // Owner name and province are filled in but the bank name is not, so the click is refused
        // locally.
        card.findViewById(R.id.next_step).performClick();
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        // Only a request to exactly the withdraw path counts here; none was made, which shows the
        // refusal happened in the app.
        assertTrue(mServer.receivedOn("/api/v7/balance/withdraw/").stream().noneMatch(r -> r.path.equals("/api/v7/balance/withdraw/")));

        ((EditText) card.findViewById(R.id.bank_name)).setText("工商银行");
        card.findViewById(R.id.next_step).performClick();
        ScreenFlow.follow(WithdrawProgressActivity.class);
        // The first record is the withdrawal just made. It carries the card number and the card
        // type "deposit" in its platform info.
        PaymentRoutes.Record record = mServer.payment.records().get(0);
        assertEquals("withdraw", record.type);
        assertEquals("6222020000001234", record.platformInfo.getString("card_no"));
        assertEquals("deposit", record.platformInfo.getString("card_type"));
        // The balance falls by the same 30 as in the Alipay case.
        assertEquals(70, mServer.payment.balance(), 0);
    }

    @Test
    public void theBillListsTheRecordsAndOpensAWithdrawal() throws Exception {
        mServer.payment.addRecord("recharge", 50, "success");
        // Kept so its id can be compared with the one the bill passes on. Its "refunding" state is
        // what shows as the in-progress text below.
        PaymentRoutes.Record withdrawal = mServer.payment.addRecord("withdraw", 20, "refunding");
        // The new records put a red dot on the user center's balance row; its screen shows it on the bill.
        MainActivity main = AccountFlow.openUserCenter();
        View rowDot = main.findViewById(R.id.user_center_account_red_dot);
        // The dot depends on data loaded from the server, so the test waits up to 10 s before
        // clicking the row.
        assertTrue(waitFor(() -> rowDot.getVisibility() == View.VISIBLE, 10000));
        main.findViewById(R.id.account_balance_layout).performClick();
        RechargeActivity balance = ScreenFlow.follow(RechargeActivity.class);
        // The bill's red dot sits in the support action bar's custom view, not in the screen's
        // content.
        View redDot = balance.getCYSupportActionBar().getView().findViewById(R.id.bill_red_dot);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        ((View) redDot.getParent()).performClick();
        AccountDetailActivity bill = ScreenFlow.follow(AccountDetailActivity.class);
        // Both amounts appear with two decimals once the list has loaded.
        assertTrue(waitFor(() -> visibleTexts(bill).contains("20.00"), 15000));
        assertTrue(visibleTexts(bill).contains("50.00"));
        assertTrue(visibleTexts(bill).contains(string(PaymentResources.PaymentStrings.withdraw_ing)));

        android.widget.ListView list = (android.widget.ListView) bill.findViewById(R.id.account_detail_list);
        // Row 1 is the recharge record; clicking it must start nothing.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertNull(AppTestSupport.nextStarted(WithdrawProgressActivity.class));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0 is the withdrawal, so the list puts the later record first, and clicking it opens
        // the progress screen.
        Intent intent = AppTestSupport.nextStarted(WithdrawProgressActivity.class);
        assertNotNull(intent);
        // The record is passed to the progress screen by its id under "withdraw_record".
        assertEquals(withdrawal.id, intent.getStringExtra("withdraw_record"));
    }
}

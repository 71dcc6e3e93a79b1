/*
 * Covers the thank screen, opened by its action intent for doctor d1, who has one seeded thank
 * note. The first test submits with no amount and expects a refusal and no payment screen. It then
 * picks the second fixed amount and checks the filled-in message and the 10 in the pay intent.
 * Finally it presses pay and expects a failed-payment toast, while the server records an order of
 * type reward_doctor. The second test takes the last choice and types an amount on a keyboard
 * screen bounded by the doctor's limit of 200, then checks that 30 reaches the pay intent.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorMorePriceActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorPayActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Thanking a doctor as a topic's thank link opens it (ACTION_THANK_DOCTOR): the thanks he got, an
 * amount chosen (none chosen is refused), then the payment, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ThankDoctorTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        // One thank note for d1; both tests wait for its words to appear as a row before touching
        // the screen.
        mServer.askdocRest.addReward("d1", "小李", "谢谢张医生的耐心解答", 20);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anAmountIsChosenAndPaidUnpaid() throws Exception {
        ThankDoctorActivity thank = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR")
                .putExtra("f4", "d1").putExtra("thank_doc_is_pay", true));
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(thank, list).contains("谢谢张医生的耐心解答"), 15000));
        assertTrue(visibleTexts(thank).contains("大家对张明医生的感谢"));

        thank.findViewById(R.id.thank_doctor_button_submit).performClick();
        assertTrue(waitFor(() -> "请选择金额".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Nothing was started, which shows that the empty choice stopped before the payment
        // screen.
        assertNull(nextStarted(ThankDoctorPayActivity.class));

        // The second amount, 10 yuan, brings its words.
        ((ViewGroup) thank.findViewById(R.id.doctor_radiogroup_price)).getChildAt(1).performClick();
        assertEquals("医生辛苦了", ((EditText) thank.findViewById(R.id.thank_doctor_tv_message)).getText().toString());
        thank.findViewById(R.id.thank_doctor_button_submit).performClick();
        Intent payIntent = nextStarted(ThankDoctorPayActivity.class);
        // The chosen amount travels to the payment screen as the int extra g9; 0 is only the
        // default read if it were absent.
        assertEquals(10, payIntent.getIntExtra("g9", 0));

        ThankDoctorPayActivity pay = Flow.open(ThankDoctorPayActivity.class, payIntent);
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        Flow.clickPay(pay);
        // showedToast checks every toast shown, not only the latest, so a later toast cannot hide
        // this one.
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单支付失败"), 15000));
        // The first order-create request names reward_doctor as its type, even though the payment
        // then fails.
        assertEquals("reward_doctor", mServer.receivedOn("/api/v5/order/create").get(0).param("type"));
    }

    @Test
    public void anotherAmountIsTypedWithinTheRange() throws Exception {
        ThankDoctorActivity thank = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR")
                .putExtra("f4", "d1").putExtra("thank_doc_is_pay", true));
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(thank, list).contains("谢谢张医生的耐心解答"), 15000));
        // The last choice, another amount, opens the amount keyboard with the doctor's range.
        ViewGroup prices = (ViewGroup) thank.findViewById(R.id.doctor_radiogroup_price);
        prices.getChildAt(prices.getChildCount() - 1).performClick();
        // The keyboard screen is started for a result, so it is read from the shadow's for-result
        // queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(thank)
                .getNextStartedActivityForResult();
        assertEquals(ThankDoctorMorePriceActivity.class.getName(), asked.intent.getComponent().getClassName());
        // g16 carries 200, the highest amount the keyboard takes for this doctor.
        assertEquals(200, asked.intent.getIntExtra("g16", 0));
        ThankDoctorMorePriceActivity more = Flow.open(ThankDoctorMorePriceActivity.class, asked.intent);
        android.widget.GridView keys = (android.widget.GridView) more.findViewById(R.id.thank_doctor_gl_keyboard);
        // 3, 0, 0 is over the 200 at most: refused; one digit off leaves 30, taken.
        keys.performItemClick(null, 2, 2);
        keys.performItemClick(null, 10, 10);
        keys.performItemClick(null, 10, 10);
        keys.performItemClick(null, 11, 11);
        // After the press at position 11 with 300 typed, the exceed notice must be visible and the
        // screen must stay open.
        assertEquals(android.view.View.VISIBLE, more.findViewById(R.id.thank_doctor_tv_exceed).getVisibility());
        assertTrue(!more.isFinishing());
        keys.performItemClick(null, 9, 9);
        keys.performItemClick(null, 11, 11);
        // With 30 typed, the same press closes the screen and sets its result.
        assertTrue(more.isFinishing());
        org.robolectric.shadows.ShadowActivity moreShadow = org.robolectric.Shadows.shadowOf(more);
        assertEquals(30, moreShadow.getResultIntent().getIntExtra("ARG_PRICE", 0));
        // Robolectric does not deliver results between activities by itself, so the keyboard's
        // result code and intent are passed to the thank screen here.
        org.robolectric.Shadows.shadowOf(thank).receiveResult(asked.intent, moreShadow.getResultCode(), moreShadow.getResultIntent());

        thank.findViewById(R.id.thank_doctor_button_submit).performClick();
        Intent payIntent = nextStarted(ThankDoctorPayActivity.class);
        // The typed 30 reaches the payment intent under g9.
        assertEquals(30, payIntent.getIntExtra("g9", 0));
    }
}

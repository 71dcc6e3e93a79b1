package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import appserver.AppServer;
import appserver.PaymentRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.subdoc.SubDocPayActivity;
import me.garsavio.family.subdoc.SubDocPaySuccessActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Buying a doctor's personal service, as the doctor's page opens the pay screen for it: the
 * service and its durations from the server, an Alipay payment left unpaid, and the balance paying
 * (the purchase's page follows).
 */
@RunWith(RobolectricTestRunner.class)
public class SubDocPayTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        mServer.family.addPersonalService("doc3", "周宁", "baby", "儿童私人医生",
                new String[][] {{"month", "一个月", "99", "2030-06-06"}, {"year", "一年", "899", "2031-05-06"}});
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private SubDocPayActivity open() throws InterruptedException {
        SubDocPayActivity pay = ScreenFlow.open(SubDocPayActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY", "f4", "doc3", "z4", "baby"));
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(() -> visibleTexts(pay).contains("周宁"), 15000));
        return pay;
    }

    @Test
    public void theServiceIsPaidByBalanceButNotByAnUnpaidAlipay() throws Exception {
        SubDocPayActivity alipay = open();
        assertTrue(visibleTexts(alipay).containsAll(Arrays.asList("儿童私人医生", "一个月", "99.0元", "一年", "2030-06-06")));
        ScreenFlow.clickPay(alipay);
        boolean shown_alipay = ScreenFlow.toastShown("订单支付失败");
        assertTrue(ScreenFlow.seen(mServer, alipay), shown_alipay);
        PaymentRoutes.Order unpaid = mServer.payment.orders().get(0);
        assertEquals("personal_doctor_vip", unpaid.type);
        assertEquals(99, unpaid.price, 0);
        assertFalse(unpaid.paid);

        mServer.payment.setBalance(200);
        SubDocPayActivity balance = open();
        assertTrue(waitFor(() -> visibleTexts(balance).contains("（余额200.00元）"), 15000));
        balance.findViewById(me.garsavio.GarsavioDoctorHD.R.id.payment_radiobutton_balance).performClick();
        ScreenFlow.clickPay(balance);
        boolean shown_balance = ScreenFlow.toastShown("支付成功！");
        assertTrue(ScreenFlow.seen(mServer, balance), shown_balance);
        SubDocPaySuccessActivity done = ScreenFlow.follow(SubDocPaySuccessActivity.class);
        assertTrue(balance.isFinishing());
        assertEquals(101, mServer.payment.balance(), 0);
        assertTrue(mServer.payment.orders().get(1).paid);
        assertTrue(visibleTexts(done).containsAll(Arrays.asList("周宁", "儿童私人医生")));
    }
}

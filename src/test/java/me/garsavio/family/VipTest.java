package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.PaymentRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.vip.VipPayActivity;
import me.garsavio.family.vip.VipPrivilegeActivity;
import me.garsavio.family.vip.VipUpgradeActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The family doctor membership, as the user centre's privilege row opens it: the privileges page
 * offers an upgrade when a higher kind exists, the upgrade list needs a choice, and paying the
 * upgrade (less what is left of the current kind) gives the new kind; Alipay leaves it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        mServer.family.vip.addKind("silver", "银卡会员", 300, "图文咨询");
        mServer.family.vip.addKind("gold", "金卡会员", 800, "图文咨询", "电话咨询");
        mServer.family.vip.setMembership("silver", 100);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void thePrivilegesPageOffersTheUpgrade() throws Exception {
        VipPrivilegeActivity privileges = ScreenFlow.open(VipPrivilegeActivity.class,
                NV.buildIntent(mApp, VipPrivilegeActivity.class, "z5", mServer.baseUrl() + "/webapp/vip_center/"));
        View upgrade = ScreenFlow.viewWithText(privileges, string(AppResourceIds.StringRes2.vip_upgrade));
        assertTrue(waitFor(() -> upgrade.getVisibility() == View.VISIBLE, 15000));
        upgrade.performClick();
        assertNotNull(AppTestSupport.nextStarted(VipUpgradeActivity.class));

        // With the highest kind there is nothing to upgrade to.
        mServer.family.vip.setMembership("gold", 0);
        VipPrivilegeActivity top = ScreenFlow.open(VipPrivilegeActivity.class,
                NV.buildIntent(mApp, VipPrivilegeActivity.class, "z5", mServer.baseUrl() + "/webapp/vip_center/"));
        assertTrue(waitFor(() -> mServer.receivedOn("/personal_doctor/vip_info/").size() == 2, 15000));
        waitFor(() -> false, 500);
        assertEquals(View.GONE, ScreenFlow.viewWithText(top, string(AppResourceIds.StringRes2.vip_upgrade)).getVisibility());
    }

    @Test
    public void theUpgradeListOffersTheHigherKinds() throws Exception {
        VipUpgradeActivity upgrade = ScreenFlow.open(VipUpgradeActivity.class, NV.buildIntent(mApp, VipUpgradeActivity.class));
        assertTrue(waitFor(() -> visibleTexts(upgrade).contains("金卡会员"), 15000));
        assertFalse(visibleTexts(upgrade).contains("银卡会员"));
        assertTrue(((RadioButton) upgrade.findViewById(R.id.cell_vip_type_rbtn_select)).isChecked());
        upgrade.findViewById(R.id.vip_upgrade_tv_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(VipPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("gold", pay.intent.getStringExtra("z13"));
        assertEquals(100.0, pay.intent.getDoubleExtra("g9", 0), 0);
        assertEquals(773, pay.requestCode);

        // Holding the highest kind, there is nothing to choose.
        mServer.family.vip.setMembership("gold", 0);
        VipUpgradeActivity none = ScreenFlow.open(VipUpgradeActivity.class, NV.buildIntent(mApp, VipUpgradeActivity.class));
        assertTrue(waitFor(() -> mServer.receivedOn("/personal_doctor/vip/type_list/").size() == 2, 15000));
        waitFor(() -> false, 500);
        none.findViewById(R.id.vip_upgrade_tv_pay).performClick();
        assertEquals(string(AppResourceIds.StringRes.please_choose_vip_type), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(none).getNextStartedActivityForResult());
    }

    private VipPayActivity openPay() throws InterruptedException {
        VipPayActivity pay = ScreenFlow.open(VipPayActivity.class,
                NV.buildIntent(mApp, VipPayActivity.class, "c4", true, "g9", 100.0, "z13", "gold"));
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(() -> visibleTexts(pay).contains("升级到金卡会员"), 15000));
        return pay;
    }

    @Test
    public void theUpgradeIsPaidLessWhatIsLeft() throws Exception {
        VipPayActivity alipay = openPay();
        ScreenFlow.clickPay(alipay);
        boolean shown_alipay = ScreenFlow.toastShown("订单支付失败");
        assertTrue(ScreenFlow.seen(mServer, alipay), shown_alipay);
        PaymentRoutes.Order unpaid = mServer.payment.orders().get(0);
        assertEquals(700, unpaid.price, 0);
        assertEquals("silver", mServer.family.vip.membership());

        mServer.payment.setBalance(1000);
        VipPayActivity balance = openPay();
        assertTrue(waitFor(() -> visibleTexts(balance).contains("（余额1000.00元）"), 15000));
        balance.findViewById(me.garsavio.GarsavioDoctorHD.R.id.payment_radiobutton_balance).performClick();
        ScreenFlow.clickPay(balance);
        boolean shown_balance = ScreenFlow.toastShown("支付成功！");
        assertTrue(ScreenFlow.seen(mServer, balance), shown_balance);
        assertEquals(Activity.RESULT_OK, shadowOf(balance).getResultCode());
        assertEquals("gold", mServer.family.vip.membership());
        assertEquals(300, mServer.payment.balance(), 0);
    }
}

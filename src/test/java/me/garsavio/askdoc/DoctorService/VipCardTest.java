/*
 * Exercises VIP card redemption against a local test server on which only card 88886666 exists.
 * The first test opens the card screen from an app link. It submits a blank number, an unknown one
 * and a valid one in turn, checking the toasts, the requests the server received and its VIP
 * state. It then follows the intro page the card screen starts. The second test reaches the intro
 * page as a non-member, from the main screen's user centre. It checks that both intro screens
 * start the card screen.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.vip.MyVipIntroActivity;
import me.garsavio.askdoc.DoctorService.vip.VipCardActivity;
import me.garsavio.askdoc.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Redeeming a VIP card on the screen a web page's app link opens: a wrong number is refused, an
 * empty one is not sent, a good one makes the user a VIP, whose page then shows the membership.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        // The only card the server accepts; any other number is unknown to it.
        mServer.askdocRest.addVipCard("88886666");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aWrongCardIsRefusedAndAGoodOneRedeemed() throws Exception {
        // Resolved from the URL as a link would be, so the routing to VipCardActivity is covered
        // too.
        Intent intent = UrlIntentUtils.getIntentFromURL(RuntimeEnvironment.getApplication(), "garsavio://usercenter/vip_card/");
        VipCardActivity card = Flow.open(VipCardActivity.class, intent);
        EditText number = (EditText) card.findViewById(R.id.vipcard_edittext_card_num);
        View submit = card.findViewById(R.id.vipcard_button_submit);

        // Whitespace alone counts as empty: the toast asks for a number.
        number.setText("   ");
        submit.performClick();
        assertTrue(waitFor(() -> "请输入青禾会员卡号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Nothing reached the subscribe endpoint for the blank number.
        assertTrue(mServer.receivedOn("/api/vip/subscribe/card").isEmpty());

        number.setText("12345678");
        submit.performClick();
        assertTrue(waitFor(() -> "会员卡号不存在".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // After a refusal the input stays visible for another try.
        assertEquals(View.VISIBLE, number.getVisibility());
        assertFalse(mServer.askdocRest.isVip());

        number.setText("88886666");
        submit.performClick();
        TextView message = (TextView) card.findViewById(R.id.vipcard_textview_msg);
        // Success replaces the input with a message showing the card number.
        assertTrue(waitFor(() -> "NO. 88886666".equals(message.getText().toString()), 15000));
        assertEquals(View.GONE, number.getVisibility());
        assertTrue(mServer.askdocRest.isVip());

        // The account learns it is a VIP; on to the member's page, which shows how long the
        // membership lasts.
        assertTrue(waitFor(() -> UserAccount.getUser(RuntimeEnvironment.getApplication()).isVip(), 15000));
        // The intro page is only looked for once the local account reports VIP.
        MyVipIntroActivity intro = Flow.open(MyVipIntroActivity.class, AppTestSupport.nextStarted(MyVipIntroActivity.class));
        // The membership runs one year from today, so the expected text is built from the current
        // date in LocalDate's yyyy-MM-dd form.
        String until = "会员有效期至" + java.time.LocalDate.now().plusYears(1);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(intro).contains(until), 15000));
        // A member sees this title; a non-member sees the one asserted in the next test.
        assertEquals("会员特权", intro.getTitle().toString());
    }

    @Test
    public void aNonMemberIsOfferedTheCardFromTheUserCenter() throws Exception {
        // The account here is not a VIP, because setUp adds the card but redeems none.
        me.garsavio.GarsavioDoctor.Activities.MainActivity main = Flow.open(me.garsavio.GarsavioDoctor.Activities.MainActivity.class, new Intent());
        main.findViewById(me.garsavio.GarsavioDoctorHD.R.id.tabbar_relativelayout_usercenter).performClick();
        // The recharge entry appears only after the user centre tab is shown, so it is waited for
        // before clicking.
        assertTrue(waitFor(() -> main.findViewById(me.garsavio.GarsavioDoctorHD.R.id.main_menu_recharge_login_tv) != null, 5000));
        main.findViewById(me.garsavio.GarsavioDoctorHD.R.id.main_menu_recharge_login_tv).performClick();
        MyVipIntroActivity intro = Flow.open(MyVipIntroActivity.class, AppTestSupport.nextStarted(MyVipIntroActivity.class));
        // Not a member yet: the page offers to open a membership with a card.
        TextView open = (TextView) intro.findViewById(R.id.vip_pay_button);
        assertTrue(waitFor(() -> "开通会员".equals(open.getText().toString()), 15000));
        assertEquals("升级会员", intro.getTitle().toString());
        open.performClick();
        // nextStarted returns null when nothing of that class was started, so non-null proves the
        // card screen opened.
        assertTrue(AppTestSupport.nextStarted(VipCardActivity.class) != null);

        // The plain introduction offers the same card.
        me.garsavio.askdoc.DoctorService.vip.VipIntroActivity plain = Flow.open(me.garsavio.askdoc.DoctorService.vip.VipIntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), me.garsavio.askdoc.DoctorService.vip.VipIntroActivity.class));
        plain.findViewById(R.id.vip_pay_button).performClick();
        assertTrue(AppTestSupport.nextStarted(VipCardActivity.class) != null);
    }
}

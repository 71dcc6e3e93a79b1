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
import me.garsavio.askdoc.DoctorService.vip.VipCardActivity;
import me.garsavio.askdoc.R;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Redeeming a VIP card on the screen a web page's app link opens: a wrong number is refused, an
 * empty one is not sent, a good one makes the user a VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addVipCard("88886666");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aWrongCardIsRefusedAndAGoodOneRedeemed() throws Exception {
        Intent intent = UrlIntentUtils.getIntentFromURL(RuntimeEnvironment.getApplication(), "garsavio://usercenter/vip_card/");
        VipCardActivity card = Flow.open(VipCardActivity.class, intent);
        EditText number = (EditText) card.findViewById(R.id.vipcard_edittext_card_num);
        View submit = card.findViewById(R.id.vipcard_button_submit);

        number.setText("   ");
        submit.performClick();
        assertTrue(waitFor(() -> "请输入青禾会员卡号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(mServer.receivedOn("/api/vip/subscribe/card").isEmpty());

        number.setText("12345678");
        submit.performClick();
        assertTrue(waitFor(() -> "会员卡号不存在".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(View.VISIBLE, number.getVisibility());
        assertFalse(mServer.askdocRest.isVip());

        number.setText("88886666");
        submit.performClick();
        TextView message = (TextView) card.findViewById(R.id.vipcard_textview_msg);
        assertTrue(waitFor(() -> "NO. 88886666".equals(message.getText().toString()), 15000));
        assertEquals(View.GONE, number.getVisibility());
        assertTrue(mServer.askdocRest.isVip());
    }
}

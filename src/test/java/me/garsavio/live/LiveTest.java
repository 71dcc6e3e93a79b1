package me.garsavio.live;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.live.regards.MoneyRewardsPayActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Live talks as a listener meets them: the live tab of the media tab and a talk, the group chat,
 * the room's past talks, and a reward up to its payment (which the pay stand-in leaves unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mServer.live.addRoom("r1", "Heart health room", "Dr. Lin", "l2", "Blood pressure at home", "ongoing", "pic_text_live");
        mServer.live.addPastLecture("r1", "l1", "Salt and the heart");
        mServer.live.addMessage("r1", "l2", "live_lecture", "Measure twice a day, same arm");
        mServer.live.addMessage("r1", "l1", "live_lecture", "Less than five grams a day");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** A talk's screen as the live list opens it. */
    private LiveDetailActivity open(String room, String lecture) {
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class,
                "ARG_LIVE_ROOM_ID", room, "ARG_LIVE_LECTURE_ID", lecture);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTalkOpensFromTheLiveTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("直播"), 15000));
        MediaTestSupport.clickText(main, "直播");
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, main), waitFor(() -> visibleTexts(main).contains("0人参与"), 15000));
        // A row shows the talk's picture, its state and how many take part.
        MediaTestSupport.clickText(main, "直播中");
        Intent talk = nextStarted(LiveDetailActivity.class);
        assertNotNull(talk);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, talk).setup().get();
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Blood pressure at home"), 10000));
        detail.findViewById(R.id.act_live_tv_live).performClick();
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Measure twice a day, same arm"), 10000));
    }

    @Test
    public void chatTextIsSentAndListedButAnEmptyOneIsNot() throws Exception {
        MediaTestSupport.logIn(mServer, "13800000021", "Listener");
        LiveDetailActivity detail = open("r1", "l2");
        detail.findViewById(R.id.act_live_tv_group_chat).performClick();
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, detail), waitFor(() -> detail.findViewById(R.id.frag_live_inputbar_tv_send) != null
                && detail.findViewById(R.id.frag_live_inputbar_tv_send).isShown(), 10000));
        EditText input = (EditText) detail.findViewById(R.id.frag_live_inputbar_et);

        detail.findViewById(R.id.frag_live_inputbar_tv_send).performClick();
        assertEquals("请您输入要发送的内容", ShadowToast.getTextOfLatestToast());

        input.setText("How often should I measure?");
        detail.findViewById(R.id.frag_live_inputbar_tv_send).performClick();
        assertTrue(waitFor(() -> mServer.live.texts("r1", "l2", "live_group").contains("How often should I measure?"), 10000));
        assertTrue(visibleTexts(detail).contains("How often should I measure?"));
        assertEquals(1, mServer.live.texts("r1", "l2", "live_group").size());
    }

    @Test
    public void pastTalksAreListedAndOneOpens() throws Exception {
        LiveDetailActivity detail = open("r1", "l2");
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Salt and the heart"), 10000));
        MediaTestSupport.clickText(detail, "Salt and the heart");
        Intent past = nextStarted(PastLiveDetailActivity.class);
        assertNotNull(past);
        PastLiveDetailActivity pastTalk = Robolectric.buildActivity(PastLiveDetailActivity.class, past).setup().get();
        pastTalk.findViewById(R.id.act_live_tv_live).performClick();
        assertTrue(waitFor(() -> visibleTexts(pastTalk).contains("Less than five grams a day"), 10000));
        // A past talk takes no more writing.
        assertTrue(pastTalk.findViewById(R.id.frag_live_inputbar_et) == null || !pastTalk.findViewById(R.id.frag_live_inputbar_et).isShown());

        // The room's list of past talks, as its link in the introduction opens it.
        Intent list = NV.buildIntent(RuntimeEnvironment.getApplication(), PastLiveListActivity.class, "ARG_LIVE_ROOM_ID", "r1");
        PastLiveListActivity pastList = Robolectric.buildActivity(PastLiveListActivity.class, list).setup().get();
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, pastList), waitFor(() -> visibleTexts(pastList).contains("Salt and the heart"), 10000));
        assertFalse(visibleTexts(pastList).contains("Blood pressure at home"));
    }

    @Test
    public void aRewardGoesToPaymentWhichStaysUnpaid() throws Exception {
        mServer.live.addRoom("r2", "Video room", "Dr. Wu", "v1", "Knee exercises", "ongoing", "video_live");
        MediaTestSupport.logIn(mServer, "13800000022", "Listener");
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class,
                "ARG_LIVE_ROOM_ID", "r2", "ARG_LIVE_LECTURE_ID", "v1", "is_video_live", true);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, detail), waitFor(() -> detail.findViewById(R.id.live_video_iv_thank) != null, 10000));
        detail.findViewById(R.id.live_video_iv_thank).performClick();
        assertTrue(waitFor(() -> MediaTestSupport.dialogShows(detail, "咖啡"), 10000));
        MediaTestSupport.clickDialogText(detail, "咖啡");
        MediaTestSupport.clickDialogView(detail, R.id.regards_tv_send);
        Intent pay = nextStarted(MoneyRewardsPayActivity.class);
        assertNotNull(pay);

        MoneyRewardsPayActivity payment = Robolectric.buildActivity(MoneyRewardsPayActivity.class, pay).setup().get();
        assertTrue(waitFor(() -> visibleTexts(payment).contains("2 元"), 10000));
        payment.findViewById(R.id.payment_radiobutton_alipay).performClick();
        me.garsavio.testsupport.ScreenFlow.clickPay(payment);
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v5/order/create").isEmpty(), 10000));
        AppServer.Request create = mServer.receivedOn("/api/v5/order/create").get(0);
        assertEquals("reward", create.param("type"));
        assertTrue(create.param("info").contains("\"gift_id\":2"));
        assertFalse(mServer.payment.order("o1").paid);
        assertFalse(payment.isFinishing());
    }
}

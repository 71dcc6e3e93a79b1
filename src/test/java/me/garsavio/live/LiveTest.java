/*
 * Tests the live-talk screens under Robolectric against an AppServer seeded in setUp with room r1,
 * its ongoing picture-and-text talk l2, a past talk l1 and one lecture message for each; tests add
 * more rooms, talks, users or coins as they need. Tests enter either through MainActivity's news
 * tab and its live tab, clicking rows by their text, or straight at LiveDetailActivity with room
 * and lecture extras. They follow started intents with ScreenFlow and MediaTestSupport and assert
 * on shown texts and on what the server recorded: chat texts, reminders, push info, orders, talk
 * status and coins. Two tests measure single views, a banner and an audio bar.
 */
package me.garsavio.live;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AccountRoutes;
import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.live.model.LiveItem;
import me.garsavio.live.regards.MoneyRewardsPayActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.widget.AudioLengthView;
import me.garsavio.widget.widget.RelativeLayoutEx;

/**
 * Live talks as a listener meets them: the live tab of the media tab and a talk, the group chat,
 * the room's past talks, and a reward up to its payment (which the pay stand-in leaves unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The last four values describe the room's current talk; r9 later passes null for all four
        // to model a room with no talk yet.
        mServer.live.addRoom("r1", "Heart health room", "Dr. Lin", "l2", "Blood pressure at home", "ongoing", "pic_text_live");
        mServer.live.addPastLecture("r1", "l1", "Salt and the heart");
        // Messages are filed by room, lecture and channel; live_lecture messages are what a talk's
        // live view shows, while listener chat is read back under live_group.
        mServer.live.addMessage("r1", "l2", "live_lecture", "Measure twice a day, same arm");
        mServer.live.addMessage("r1", "l1", "live_lecture", "Less than five grams a day");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** A talk's screen as the live list opens it. */
    private LiveDetailActivity open(String room, String lecture) {
        // No is_video_live extra is passed, unlike the intents of the video tests.
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class,
                "ARG_LIVE_ROOM_ID", room, "ARG_LIVE_LECTURE_ID", lecture);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTalkOpensFromTheLiveTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The news tab holds the media tabs, among them the live tab.
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("直播"), 15000));
        MediaTestSupport.clickText(main, "直播");
        // 0人参与 shows once the live list has loaded.
        assertTrue(ScreenFlow.seen(mServer, main), waitFor(() -> visibleTexts(main).contains("0人参与"), 15000));
        // A row shows the talk's picture, its state and how many take part.
        MediaTestSupport.clickText(main, "直播中");
        // The row click starts the talk screen, which is then built from that started intent.
        Intent talk = nextStarted(LiveDetailActivity.class);
        assertNotNull(talk);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, talk).setup().get();
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Blood pressure at home"), 10000));
        // The talk's live view shows the lecture message of l2.
        detail.findViewById(R.id.act_live_tv_live).performClick();
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Measure twice a day, same arm"), 10000));
    }

    @Test
    public void aRoomWithNoTalkYetOpensFromTheLiveTab() throws Exception {
        // A room before its first talk comes with no lecture info; its row still opens the room.
        mServer.live.addRoom("r9", "Eye care room", "Dr. Ma", null, null, null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("直播"), 15000));
        MediaTestSupport.clickText(main, "直播");
        assertTrue(waitFor(() -> visibleTexts(main).contains("0人参与"), 15000));
        // Climbs from the text to the row that is a direct child of the ListView.
        View row = ScreenFlow.viewWithText(main, "0人参与");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = 0;
        // Scans positions until the item is a LiveItem with id r9.
        while (!(list.getItemAtPosition(position) instanceof LiveItem && "r9".equals(((LiveItem) list.getItemAtPosition(position)).id))) {
            position++;
        }
        // The child index is the position less the first visible position; that row view is passed
        // as the clicked view.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        Intent room = nextStarted(LiveDetailActivity.class);
        assertNotNull(room);
        assertEquals("r9", room.getStringExtra("ARG_LIVE_ROOM_ID"));
    }

    @Test
    public void aRoomWithNoTalkYetOpensFromTheHomePage() throws Exception {
        // The home page's hot section carries the room as the live tab lists it, with no lecture info.
        mServer.launch.setHomeSection("", new JSONObject().put("banner_list", new JSONArray()).put("health_live_tab_name", "热点")
                .put("health_live", new JSONArray().put(new JSONObject().put("id", "r9").put("title", "Eye care room")
                        .put("list_image", "").put("time_str", "").put("lecture_count", 0))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The home page has loaded the section once its tab name 热点 shows.
        assertTrue(waitFor(() -> visibleTexts(main).contains("热点"), 15000));
        ((android.view.ViewGroup) main.findViewById(R.id.health_live_layout_items)).getChildAt(0).performClick();
        // Tapping the first item of the home live strip starts the room with its id.
        Intent room = nextStarted(LiveDetailActivity.class);
        assertNotNull(room);
        assertEquals("r9", room.getStringExtra("ARG_LIVE_ROOM_ID"));
    }

    @Test
    public void chatTextIsSentAndListedButAnEmptyOneIsNot() throws Exception {
        // The listener is logged in before the talk opens, so sent chat has a user.
        MediaTestSupport.logIn(mServer, "13800000021", "Listener");
        LiveDetailActivity detail = open("r1", "l2");
        detail.findViewById(R.id.act_live_tv_group_chat).performClick();
        // The send button belongs to the chat input bar, which exists only after the chat tab is
        // opened, so it is checked for null before isShown.
        assertTrue(ScreenFlow.seen(mServer, detail), waitFor(() -> detail.findViewById(R.id.frag_live_inputbar_tv_send) != null
                && detail.findViewById(R.id.frag_live_inputbar_tv_send).isShown(), 10000));
        EditText input = (EditText) detail.findViewById(R.id.frag_live_inputbar_et);

        detail.findViewById(R.id.frag_live_inputbar_tv_send).performClick();
        // An empty send gives the enter-content toast.
        assertEquals("请您输入要发送的内容", ShadowToast.getTextOfLatestToast());

        input.setText("How often should I measure?");
        detail.findViewById(R.id.frag_live_inputbar_tv_send).performClick();
        assertTrue(waitFor(() -> mServer.live.texts("r1", "l2", "live_group").contains("How often should I measure?"), 10000));
        assertTrue(visibleTexts(detail).contains("How often should I measure?"));
        // Exactly one group text: the empty send added none.
        assertEquals(1, mServer.live.texts("r1", "l2", "live_group").size());
    }

    @Test
    public void pastTalksAreListedAndOneOpens() throws Exception {
        // With l1 from setUp the room now has four past talks, l5 added last.
        mServer.live.addPastLecture("r1", "l3", "Walking every day");
        mServer.live.addPastLecture("r1", "l4", "Sleep and blood pressure");
        mServer.live.addPastLecture("r1", "l5", "Coffee, yes or no");
        LiveDetailActivity detail = open("r1", "l2");
        // The introduction shows the three latest past talks and a link to all of them.
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Coffee, yes or no"), 10000));
        assertTrue(visibleTexts(detail).contains("Walking every day"));
        // The earliest, l1, is not among the three shown.
        assertFalse(visibleTexts(detail).contains("Salt and the heart"));
        MediaTestSupport.clickText(detail, "更多往期直播");
        PastLiveListActivity pastList = ScreenFlow.follow(PastLiveListActivity.class);
        assertTrue(ScreenFlow.seen(mServer, pastList), waitFor(() -> visibleTexts(pastList).contains("Salt and the heart"), 10000));
        // The full past list does not include the current talk l2.
        assertFalse(visibleTexts(pastList).contains("Blood pressure at home"));

        MediaTestSupport.clickText(pastList, "Salt and the heart");
        PastLiveDetailActivity pastTalk = ScreenFlow.follow(PastLiveDetailActivity.class);
        // The past talk's live view shows l1's lecture message.
        pastTalk.findViewById(R.id.act_live_tv_live).performClick();
        assertTrue(waitFor(() -> visibleTexts(pastTalk).contains("Less than five grams a day"), 10000));
        // A past talk takes no more writing.
        assertTrue(pastTalk.findViewById(R.id.frag_live_inputbar_et) == null || !pastTalk.findViewById(R.id.frag_live_inputbar_et).isShown());
    }

    @Test
    public void aTalkWithAReminderIsAmongMyLives() throws Exception {
        // A waiting talk s2 in a room that also has the past talk s1.
        mServer.live.addRoom("r3", "Sleep clinic", "Dr. Ho", "s2", "Better sleep", "waiting", "pic_text_live");
        mServer.live.addPastLecture("r3", "s1", "Snoring");
        AccountRoutes.User me = MediaTestSupport.logIn(mServer, "13800000023", "Listener");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("直播"), 15000));
        MediaTestSupport.clickText(main, "直播");
        // 开播提醒 is the reminder button on the waiting talk's row.
        assertTrue(waitFor(() -> visibleTexts(main).contains("开播提醒"), 15000));
        MediaTestSupport.clickText(main, "开播提醒");
        // The server records the reminder for this user and talk s2.
        assertTrue(waitFor(() -> mServer.live.reminded(me, "s2"), 10000));
        // The app says the reminder is set before the user goes on.
        assertTrue(waitFor(() -> LiveNavigator.isOpenTip("s2", "r3"), 10000));

        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // Runs pending main-thread work so the user-center tab is built before its my-live entry
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.usercenter_tv_my_live).performClick();
        MyLivesActivity mine = ScreenFlow.follow(MyLivesActivity.class);
        assertTrue(ScreenFlow.seen(mServer, mine), waitFor(() -> visibleTexts(mine).contains("Sleep clinic"), 10000));
        // Only the room with a reminder is listed; r1 is not.
        assertFalse(visibleTexts(mine).contains("Heart health room"));
        // A room of several talks opens the list of its talks; a talk there opens the talk.
        MediaTestSupport.clickText(mine, "Sleep clinic");
        MySecondLivesActivity talks = ScreenFlow.follow(MySecondLivesActivity.class);
        assertTrue(waitFor(() -> visibleTexts(talks).contains("Snoring"), 10000));
        // The room's talk list holds both the past talk and the upcoming one.
        assertTrue(visibleTexts(talks).contains("Better sleep"));
        MediaTestSupport.clickText(talks, "Snoring");
        Intent talk = nextStarted(LiveDetailActivity.class);
        // The clicked past talk opens with lecture id s1.
        assertEquals("s1", talk.getStringExtra("ARG_LIVE_LECTURE_ID"));
    }

    @Test
    public void theSpeakerRecordsTheirVideoTalkAndEndsIt() throws Exception {
        // A waiting video talk whose speaker is the user logged in on the next line.
        mServer.live.addRoom("r4", "Knee clinic", "Dr. Wu", "k1", "Knee exercises live", "waiting", "video_live");
        mServer.live.setSpeaker("r4", MediaTestSupport.logIn(mServer, "13800000024", "Dr. Wu"));
        // Camera and microphone are granted up front so the recorder can start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("直播"), 15000));
        MediaTestSupport.clickText(main, "直播");
        assertTrue(waitFor(() -> visibleTexts(main).contains("预告"), 15000));
        // For its speaker, the 预告 row leads to the record entry screen and from there to the
        // recorder.
        MediaTestSupport.clickText(main, "预告");

        ScreenFlow.follow(LiveVideoRecordEntryActivity.class);
        LiveVideoRecordActivity record = ScreenFlow.follow(LiveVideoRecordActivity.class);
        TextView tips = (TextView) record.findViewById(R.id.live_video_record_tv_tips);
        assertTrue(ScreenFlow.seen(mServer, record), waitFor(() -> "直播中".equals(tips.getText().toString()), 10000));
        // Entering the talk sends push info with enter set to 1.
        assertEquals("1", mServer.receivedOn("/api/live/r4/set_push_info/").get(0).param("enter"));

        // Back opens a CYAlertDialogFragment; the recorder finishes only once 结束 is clicked in it.
        record.onBackPressed();
        ScreenFlow.dialog(record, CYAlertDialogFragment.class);
        MediaTestSupport.clickText(ScreenFlow.dialog(record, CYAlertDialogFragment.class).getDialog().getWindow().getDecorView(), "结束");
        assertTrue(waitFor(record::isFinishing, 10000));
        // Ending the recording sets talk k1 to closed on the server.
        assertEquals("closed", mServer.live.status("r4", "k1"));
    }

    private static boolean msgListLoaded(android.support.v4.app.FragmentManager fm) {
        // Searches fragments and their child fragments recursively for a LiveSimpleMsgFragment
        // whose mUserInfo is set.
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            // && binds tighter than ||, so the children of a fragment of any type are searched
            // too.
            if (f instanceof LiveSimpleMsgFragment && ((LiveBaseFragment) f).mUserInfo != null
                    || msgListLoaded(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFullScreenVideoTakesChatText() throws Exception {
        mServer.live.addRoom("r2", "Video room", "Dr. Wu", "v1", "Knee exercises", "ongoing", "video_live");
        MediaTestSupport.logIn(mServer, "13800000025", "Listener");
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class,
                "ARG_LIVE_ROOM_ID", "r2", "ARG_LIVE_LECTURE_ID", "v1", "is_video_live", true);
        // The controller is kept so a configuration change can be pushed to the same activity
        // later.
        ActivityController<LiveDetailActivity> controller = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        LiveDetailActivity detail = controller.get();
        assertTrue(waitFor(() -> detail.findViewById(R.id.live_video_iv_full_screen) != null, 10000));
        // A listener has no switch to end the talk.
        assertFalse(visibleTexts(detail).contains("结束直播"));
        View entry = detail.findViewById(R.id.live_video_tv_landscape_input_entry);
        // The landscape input entry is in the layout but hidden while upright.
        assertFalse(entry.isShown());
        detail.findViewById(R.id.live_video_iv_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Full screen only asks for landscape; the test then sets land qualifiers and delivers the
        // configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // The device turns as asked.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // The turned screen's message list has the talk's details (who the user is in it) before text is sent.
        assertTrue(waitFor(() -> msgListLoaded(detail.getSupportFragmentManager()), 10000));

        // After the turn the landscape input entry is shown.
        assertTrue(entry.isShown());
        entry.performClick();
        LiveTextInputDialog input = ScreenFlow.dialog(detail, LiveTextInputDialog.class);
        EditText text = (EditText) input.getView().findViewById(R.id.live_text_input_et_content);
        text.setText("Can I do these with a bad hip?");
        // The send key of the dialog's text box sends the text to the group chat and closes the
        // dialog.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(() -> mServer.live.texts("r2", "v1", "live_group").contains("Can I do these with a bad hip?"), 10000));
        assertFalse(input.isAdded());
    }

    @Test
    public void aNewBannerRatioResizesTheShownBanner() throws Exception {
        LiveDetailActivity detail = open("r1", "l2");
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Blood pressure at home"), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayoutEx top = (RelativeLayoutEx) detail.findViewById(R.id.live_layout_top);
        // Height is width times 0.5, so after the layout pass idle runs a 480-pixel-wide banner
        // would be 240 high.
        top.setHWRatio(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(top.getWidth() / 2, top.getHeight());
    }

    @Test
    public void anAudioBarTakesTheHeightItIsGiven() {
        AudioLengthView bar = new AudioLengthView(RuntimeEnvironment.getApplication());
        // With length 100 and at most 300 across the bar measures 100 wide, and the exact height
        // of 20 is kept as given.
        bar.setAudioLength(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        assertEquals(100, bar.getMeasuredWidth());
        assertEquals(20, bar.getMeasuredHeight());
    }

    @Test
    public void aRewardGoesToPaymentWhichStaysUnpaid() throws Exception {
        mServer.live.addRoom("r2", "Video room", "Dr. Wu", "v1", "Knee exercises", "ongoing", "video_live");
        MediaTestSupport.logIn(mServer, "13800000022", "Listener");
        // Sending 咖啡 starts the reward payment screen.
        sendGift("咖啡");
        Intent pay = nextStarted(MoneyRewardsPayActivity.class);
        assertNotNull(pay);

        MoneyRewardsPayActivity payment = Robolectric.buildActivity(MoneyRewardsPayActivity.class, pay).setup().get();
        // The pay screen shows the gift's price, 2 元.
        assertTrue(waitFor(() -> visibleTexts(payment).contains("2 元"), 10000));
        payment.findViewById(R.id.payment_radiobutton_alipay).performClick();
        ScreenFlow.clickPay(payment);
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v5/order/create").isEmpty(), 10000));
        AppServer.Request create = mServer.receivedOn("/api/v5/order/create").get(0);
        assertEquals("reward", create.param("type"));
        // The order's info JSON carries gift_id 2.
        assertTrue(create.param("info").contains("\"gift_id\":2"));
        // Order o1 is the order just created; it stays unpaid and the pay screen stays open.
        assertFalse(mServer.payment.order("o1").paid);
        assertFalse(payment.isFinishing());
    }

    @Test
    public void aCoinGiftIsPaidFromTheUsersCoins() throws Exception {
        mServer.live.addRoom("r2", "Video room", "Dr. Wu", "v1", "Knee exercises", "ongoing", "video_live");
        int user = MediaTestSupport.logIn(mServer, "13800000023", "Listener").id;
        // The coins the coin page shows are the ones gifts are paid with.
        mServer.modules.setCoins(user, 150);
        LiveDetailActivity detail = sendGift("鲜花");
        assertTrue(ScreenFlow.seen(mServer, detail), waitFor(() -> mServer.modules.coins(user) == 50, 10000));
    }

    /** Opens video talk v1 of room r2 and sends the gift from its thanks button. */
    private LiveDetailActivity sendGift(String gift) throws Exception {
        // is_video_live true gives the video layout, which holds the thanks button.
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class,
                "ARG_LIVE_ROOM_ID", "r2", "ARG_LIVE_LECTURE_ID", "v1", "is_video_live", true);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        assertTrue(ScreenFlow.seen(mServer, detail), waitFor(() -> detail.findViewById(R.id.live_video_iv_thank) != null, 10000));
        detail.findViewById(R.id.live_video_iv_thank).performClick();
        // Waits until the gift dialog shows the gift's name, then clicks that gift and the send
        // button.
        assertTrue(waitFor(() -> MediaTestSupport.dialogShows(detail, gift), 10000));
        MediaTestSupport.clickDialogText(detail, gift);
        MediaTestSupport.clickDialogView(detail, R.id.regards_tv_send);
        return detail;
    }
}

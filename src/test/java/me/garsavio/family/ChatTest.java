/*
 * Drives ChatActivity under Robolectric against a local AppServer that is started for each test
 * and stopped after it, with the user marked as logged in. The server's family chat routes are
 * seeded with a doctor and his messages. The screen is opened from an intent built by
 * NV.buildIntent. Assertions wait on the requests the server recorded or on the texts on screen,
 * because the chat loads and sends in the background. One test reads the same JSON answer through
 * CallOnlineDocResult and OnlineDoctorInfo directly, without opening any screen.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.FamilyChatRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.unlimit.model.OnlineDoctorInfo;
import me.garsavio.family.unlimit.ui.ChatActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.CallOnlineDocResult;
import me.garsavio.push.UnLimitedChatInfo;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The chat with one's family doctor, as the service list opens it: the doctor's earlier message,
 * a message sent (an empty one is not), and the doctor's answer fetched when its push arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Started in setUp and stopped in tearDown for each test, so seeded doctors and recorded
     * requests belong to one test.
     */
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Set before each test so that every screen opened below runs as a logged-in user.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void messagesAreSentAndReceived() throws Exception {
        // The conversation id the server assigned is kept, so it can be matched against the
        // conversation_id parameter of the receive request.
        String conversation = mServer.family.chat.addDoctor("doc9", "张华", 7001).conversationId();
        // One earlier message is seeded, so after the send below this doctor's list should hold
        // two.
        mServer.family.chat.doctorSays("doc9", "您好，我是您的家庭医生");
        // NV.buildIntent takes the action and then its extras as alternating key and value
        // arguments.
        ChatActivity chat = ScreenFlow.open(ChatActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT", "f4", "doc9", "f5", "张华", "z4", "quanke"));
        // The conversation is the one with this doctor, and what he wrote is fetched.
        assertTrue(ScreenFlow.seen(mServer, chat), waitFor(() -> mServer.receivedOn("/personal_doctor/chat/message/v2/receive/")
                .stream().anyMatch(r -> conversation.equals(r.param("conversation_id"))), 15000));
        ScreenFlow.viewWithText(chat, "张华医生");

        EditText input = (EditText) chat.findViewById(R.id.input_bottom_bar_et_input);
        input.setText("最近总是头疼");
        chat.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // There should be two messages: the seeded one at index 0 and the one just sent at index
        // 1.
        assertTrue(waitFor(() -> mServer.family.chat.messages("doc9").size() == 2, 15000));
        FamilyChatRoutes.Message sent = mServer.family.chat.messages("doc9").get(1);
        assertEquals(FamilyChatRoutes.SELF_ID, sent.fromId);
        assertEquals("最近总是头疼", sent.content.getString("text"));
        // The input box is emptied after a send, so the next tap on send goes out with no text.
        assertEquals("", input.getText().toString());

        // An empty input sends nothing.
        chat.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // waitFor on a constant false is used as a one-second pause and its result is ignored. It
        // gives any request from the empty send time to reach the server before the count is
        // checked.
        waitFor(() -> false, 1000);
        assertEquals(2, mServer.family.chat.messages("doc9").size());

        // The doctor answers; the push service tells the open chat, which asks for what is new.
        int asked = mServer.receivedOn("/personal_doctor/chat/message/v2/receive/").size();
        mServer.family.chat.doctorSays("doc9", "头疼多久了？");
        // Only doctor_id is set on the push info, and it names the same doctor as the open chat.
        UnLimitedChatInfo info = new UnLimitedChatInfo();
        info.doctor_id = "doc9";
        Intent push = new Intent("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        push.putExtra("unlimited_chat_info", info);
        mApp.sendOrderedBroadcast(push, null);
        // Comparing with the count taken before the push means only a fetch made after the
        // broadcast passes, not the one made when the chat opened.
        assertTrue(waitFor(() -> mServer.receivedOn("/personal_doctor/chat/message/v2/receive/").size() > asked, 15000));
        // The list shows what the user sent and what the doctor answered.
        assertTrue(ScreenFlow.seen(mServer, chat), waitFor(() -> visibleTexts(chat).containsAll(Arrays.asList("最近总是头疼", "头疼多久了？")), 15000));
    }

    @Test
    public void onlyTodaysPastTimesAreLeftOutOfTheDoctorsTimes() throws Exception {
        // The doctor's times, Sunday first: 0:00 on every day, which is past only today.
        JSONArray week = new JSONArray();
        // This builds seven one-element lists, one per weekday, and each holds time id 0. The
        // assertions expect that id to show as "0:00".
        for (int day = 0; day < 7; day++) {
            week.put(new JSONArray().put(0));
        }
        JSONObject answer = new JSONObject().put("status", "show_time").put("online_time_id_list", week);
        // The same answer is parsed both by CallOnlineDocResult.fromJSONObject and by
        // OnlineDoctorInfo.getEmbededListInfo, and both must give the same day list.
        CallOnlineDocResult call = (CallOnlineDocResult) new CallOnlineDocResult().fromJSONObject(answer);
        OnlineDoctorInfo doctor = new OnlineDoctorInfo();
        doctor.timeIdList = OnlineDoctorInfo.getEmbededListInfo(answer, "online_time_id_list");
        // Calendar numbers the days from Sunday = 1 to Saturday = 7, so DAY_OF_WEEK % 7 is
        // tomorrow's index in a Sunday-first list. For example, Tuesday (3) gives 3, which is
        // Wednesday, and Saturday (7) gives 0, which is Sunday. Tomorrow's 0:00 has not passed
        // yet, so it must still be listed.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
        assertEquals(Arrays.asList("0:00"), call.getAvailShowTimeList().get(tomorrow));
        assertEquals(Arrays.asList("0:00"), doctor.getAvailShowTimeList().get(tomorrow));
    }

    @Test
    public void theChatStaysWhenItsConversationCannotBeRefreshed() throws Exception {
        mServer.family.chat.addDoctor("doc9", "张华", 7001);
        Intent open = NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT", "f4", "doc9", "f5", "张华", "z4", "quanke");
        ChatActivity first = ScreenFlow.open(ChatActivity.class, open);
        // Waiting for the first fetch lets this chat load its conversation while the server is
        // still up.
        assertTrue(ScreenFlow.seen(mServer, first), waitFor(() -> !mServer.receivedOn("/personal_doctor/chat/message/v2/receive/").isEmpty(), 15000));
        // Offline, the chat opens from the conversation it keeps; the refresh fails.
        mServer.stop();
        // The chat is reopened from the same intent after the server has been stopped.
        ChatActivity again = ScreenFlow.open(ChatActivity.class, open);
        // This fixed two-second pause lets the failed refresh finish before the header text is
        // checked.
        waitFor(() -> false, 2000);
        assertTrue(visibleTexts(again).contains("张华医生"));
    }
}

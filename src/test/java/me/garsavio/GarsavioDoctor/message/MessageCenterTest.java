/*
 * Robolectric tests that walk the message center against a local AppServer started for each test.
 * Messages are queued on the server's launch routes, a user logs in, and MainActivity asks the
 * has_new route. The media tab's icon then shows the count, and each following screen is picked up
 * with ScreenFlow.follow from the one before it. setUp clears the state that outlives a test, in
 * order: account, static sync flag, stored messages, badge count. The last two tests drive
 * MessageSync directly, with a listener that records every value it is handed when a sync ends.
 */
package me.garsavio.GarsavioDoctor.message;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The message center as a user meets it: the main screen fetches the new messages, the message
 * icon of the media tab opens the message types, a type lists its messages and a message opens
 * its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Fresh for each test: setUp starts it and tearDown stops it, so messages queued on it never
     * leak into the next test.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The user account outlives a test: start as a visitor.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
        // One sync at a time per process: a sync a former test left unanswered must not block.
        java.lang.reflect.Field syncing = MessageSync.class.getDeclaredField("mIsSync");
        // getDeclaredField plus setAccessible lets the write pass Java access checks. The null
        // target works only because the field is static.
        syncing.setAccessible(true);
        syncing.setBoolean(null, false);
        // The message store is a process-wide singleton: start with no messages.
        new MessageSync(RuntimeEnvironment.getApplication()).deleteAll();
        // With the count at zero, the "1" the first test waits for can only come from its own
        // single message.
        BadgeManager.setMessageBadgeNum(0);
    }

    @After
    public void tearDown() {
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
        // The account is logged out before the server goes away, leaving the next setUp with a
        // visitor and a new server.
        mServer.stop();
    }

    /** The badge a message type shows, null when hidden. */
    private static String badge(ViewGroup container, String type) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View typeView = container.getChildAt(i);
            if (type.equals(typeView.getTag(R.id.message_type_key))) {
                TextView badge = typeView.findViewById(R.id.message_type_textview_badge);
                return badge.isShown() ? badge.getText().toString() : null;
            }
        }
        throw new AssertionError("no type " + type);
    }

    @Test
    public void theMessageCenterListsTheTypesAndOpensAMessage() throws Exception {
        // Kept in a local so the last step can compare it with the "z5" extra of the web screen
        // the message opens.
        String page = mServer.baseUrl() + "/webapp/help/";
        mServer.launch.addMessage("ad", "Spring check-up offer", new JSONObject().put("url", page));
        // The main screen asks for new messages for a logged-in user.
        MediaTestSupport.logIn(mServer, "13800000016", "Mia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        // The new message is fetched and counted on the message icon of the media tab.
        assertTrue(waitFor(() -> main.findViewById(R.id.actionbar_message_badge_tv) != null
                && main.findViewById(R.id.actionbar_message_badge_tv).isShown()
                && "1".equals(((TextView) main.findViewById(R.id.actionbar_message_badge_tv)).getText().toString()), 15000));
        // Proves the badge count came from a has_new request to the server rather than from local
        // state.
        assertFalse(mServer.receivedOn("/api/v6/message_center/has_new/").isEmpty());
        main.findViewById(R.id.actionbar_message_iv).performClick();

        // follow returns the activity that the icon click started.
        MessageTypeListActivity types = ScreenFlow.follow(MessageTypeListActivity.class);
        assertTrue(waitFor(() -> visibleTexts(types).contains("官方公告"), 10000));
        assertTrue(visibleTexts(types).containsAll(Arrays.asList("消息中心", "社区消息", "为您推荐")));
        // The one unread message shows as the badge of its type, the others have none.
        ViewGroup container = (ViewGroup) types.findViewById(R.id.type_container);
        // The message queued as kind "ad" is counted under type key garsavio_notice, and the
        // community type stays without a badge.
        assertEquals("1", badge(container, "garsavio_notice"));
        assertEquals(null, badge(container, "community_msg"));

        MediaTestSupport.clickText(types, "官方公告");
        MessageListActivity list = ScreenFlow.follow(MessageListActivity.class);
        assertTrue(waitFor(() -> visibleTexts(list).contains("Spring check-up offer"), 10000));
        // The list screen takes its title from the type that was tapped.
        assertEquals("官方公告", list.getTitle().toString());

        MediaTestSupport.clickText(list, "Spring check-up offer");
        CommonWebViewActivity40 web = ScreenFlow.follow(CommonWebViewActivity40.class);
        // The url from the message payload reaches the web screen unchanged as extra "z5".
        assertEquals(page, web.getIntent().getStringExtra("z5"));
    }

    @Test
    public void aRecreatedTypeListStillShowsOnlyItsType() throws Exception {
        mServer.launch.addMessage("ad", "Spring check-up offer", new JSONObject().put("url", mServer.baseUrl() + "/webapp/help/"));
        mServer.launch.addMessage("graph", "Your question got an answer", new JSONObject().put("problem_id", "p1"));
        MediaTestSupport.logIn(mServer, "13800000016", "Mia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.actionbar_message_badge_tv) != null
                && main.findViewById(R.id.actionbar_message_badge_tv).isShown(), 15000));
        main.findViewById(R.id.actionbar_message_iv).performClick();
        MessageTypeListActivity types = ScreenFlow.follow(MessageTypeListActivity.class);
        assertTrue(waitFor(() -> visibleTexts(types).contains("官方公告"), 10000));
        MediaTestSupport.clickText(types, "官方公告");
        // Keeps the exact intent the list was started with, so the rebuilt activity receives the
        // same extras.
        Intent opened = ScreenFlow.follow(MessageListActivity.class).getIntent();

        // As after a rotation: the system builds the list again.
        org.robolectric.android.controller.ActivityController<MessageListActivity> list = Robolectric
                .buildActivity(MessageListActivity.class, opened).setup().recreate();
        assertTrue(waitFor(() -> visibleTexts(list.get()).contains("Spring check-up offer"), 10000));
        // Only the message of the tapped type may appear after the rebuild.
        assertFalse(visibleTexts(list.get()).contains("Your question got an answer"));
    }

    @Test
    public void aSyncTellsItsListenerOnceTheMessagesAreStored() throws Exception {
        mServer.launch.addMessage("ad", "Spring check-up offer", new JSONObject().put("url", mServer.baseUrl() + "/webapp/help/"));
        // A sync made straight from the application context, with no screens. setUp left the
        // account as a visitor.
        MessageSync sync = new MessageSync(RuntimeEnvironment.getApplication());
        java.util.List<Boolean> ends = new java.util.ArrayList<>();
        // Each end of a sync appends its boolean, so the list shows how many ends happened and
        // with what value.
        sync.setSyncListener(ends::add);
        sync.startSync();
        assertTrue(waitFor(() -> !ends.isEmpty(), 15000));
        assertEquals(1, sync.getNewCount());
        // Exactly one end was reported, and it carried true, after the one message was stored and
        // counted.
        assertEquals(Arrays.asList(true), ends);
    }

    @Test
    public void threeFeedbackRepliesAreStoredAsOne() throws Exception {
        // Three replies of kind "feedback" are queued, yet the count below is 1: the store keeps
        // them as a single new message.
        for (String reply : Arrays.asList("Thanks for your feedback", "We are looking into it", "It is fixed")) {
            mServer.launch.addMessage("feedback", reply);
        }
        MessageSync sync = new MessageSync(RuntimeEnvironment.getApplication());
        java.util.List<Boolean> ends = new java.util.ArrayList<>();
        sync.setSyncListener(ends::add);
        sync.startSync();
        assertTrue(waitFor(() -> !ends.isEmpty(), 15000));
        assertEquals(1, sync.getNewCount());
    }
}

/*
 * Works through doctor topics against the test server. The first test opens one topic by its
 * action intent with the topic id and checks the title, body and doctor's name in its list. It
 * then tries an empty and a spaces-only reply, neither of which may send anything, and a real
 * reply that must appear in the list, be stored once and clear the box. The second test seeds
 * topics for two doctors, opens d1's topic list, checks that only d1's topic shows, and follows a
 * row click to its replies.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicListActivity;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A doctor's topic as a message's jump opens it (ACTION_TOPIC_REPLIES with the topic id): the
 * topic and its comments show, and the user's reply is posted and listed; an empty reply is not.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aTopicIsReadAndRepliedTo() throws Exception {
        // The returned Topic is the server record: its id builds the intent and the request path,
        // and its comments list counts the posted replies.
        AskdocRestRoutes.Topic topic = mServer.askdocRest.addTopic("d1", "春季过敏", "花粉季节出门请戴口罩。");
        // The id is passed as a String extra, not a number.
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_TOPIC_REPLIES").putExtra("topic_id", String.valueOf(topic.id));
        TopicRepliesActivity replies = Flow.openAction(intent);
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(replies, list).contains("春季过敏"), 15000));
        assertTrue(Flow.rowsIn(replies, list).contains("花粉季节出门请戴口罩。"));
        assertTrue(Flow.rowsIn(replies, list).contains("张明"));

        EditText box = (EditText) replies.findViewById(R.id.topic_edittext_reply);
        // The first press is made while the box is still empty.
        replies.findViewById(R.id.topic_button_reply).performClick();
        // A reply of spaces only must count as empty too.
        box.setText("  ");
        replies.findViewById(R.id.topic_button_reply).performClick();
        // There is no request on the comment path for either press, so both blanks were stopped
        // before posting.
        assertTrue(mServer.receivedOn("/api/v5/doctor_topic/" + topic.id + "/add_user_comment").isEmpty());

        box.setText("孩子也要戴吗？");
        replies.findViewById(R.id.topic_button_reply).performClick();
        assertTrue(waitFor(() -> Flow.rowsIn(replies, list).contains("孩子也要戴吗？"), 15000));
        // Exactly one stored comment: only the real reply reached the server.
        assertEquals(1, topic.comments.size());
        // The box is emptied after a reply is posted.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void aDoctorsTopicsAreListedAndOneOpens() throws Exception {
        mServer.askdocRest.addTopic("d1", "春季过敏", "花粉季节出门请戴口罩。");
        mServer.askdocRest.addDoctor("d2", "李华", 1, "妇科", "上海");
        mServer.askdocRest.addTopic("d2", "秋季腹泻", "注意饮食卫生。");
        // As the personal doctor's message list opens the doctor's earlier topics.
        TopicListActivity topics = Flow.open(TopicListActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                TopicListActivity.class, "f4", "d1", "f5", "张明"));
        int list = R.id.refreshablelist_layout_fragment_container;
        // Each row shows what the topic says.
        assertTrue(waitFor(() -> Flow.rowsIn(topics, list).contains("花粉季节出门请戴口罩。"), 15000));
        // d2's topic body must be absent, so the list holds only the topics of the doctor in the
        // intent.
        assertTrue(!Flow.rowsIn(topics, list).contains("注意饮食卫生。"));
        assertTrue(AppTestSupport.visibleTexts(topics).contains("张明医生话题讨论"));

        AdapterView<?> rows = Flow.listIn(topics, list);
        // The first row after the headers is clicked, and the id argument 0 is passed as it is.
        rows.performItemClick(null, ((ListView) rows).getHeaderViewsCount(), 0);
        // The click starts the replies screen; its intent is opened to check that the right topic
        // came up.
        TopicRepliesActivity replies = Flow.open(TopicRepliesActivity.class, AppTestSupport.nextStarted(TopicRepliesActivity.class));
        assertTrue(waitFor(() -> Flow.rowsIn(replies, list).contains("春季过敏"), 15000));
    }
}

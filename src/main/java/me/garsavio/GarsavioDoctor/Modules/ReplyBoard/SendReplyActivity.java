/*
 * Screen where a logged-in user writes a reply to a news item or a topic. onContinueCreate adds a
 * send button wired through SendReplyClickListener to sendReply. sendReply checks the text, builds
 * the post request that matches mReplyType, shows a dialog tagged "COMMENTING" and queues the
 * request on the scheduler. SendReplyOperationListener later dismisses that dialog by the same tag
 * and reports the result. The lifecycle overrides notify the networkbench agent before calling
 * super.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.DoctorService.Topic.AddTopicCommentOperation;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.news.AddNewsCommentRequest;
import me.garsavio.model.network.weboperations.PostOperation;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_send_reply")
public class SendReplyActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Trace unit that the networkbench agent supplies through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * Must equal Reply.TYPE_NEWS or Reply.TYPE_TOPIC for sendReply to post anything.
     */
    @IntentArgs(key = "z4") String mReplyType;
    /**
     * -1 is kept when no "reply_id" extra arrives, and sendReply then sends an empty reply id.
     */
    @IntentArgs(key = "reply_id") int mReplyId = -1;
    /**
     * Used as the news id or topic id in both post requests.
     */
    @IntentArgs(key = "main_id1") int mMainId1;
    @IntentArgs(key = "main_id2") int mMainId2;

    @ViewBinding(idStr = "reply_edit_content") EditText mContentEdit;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.send_reply_activity_title);
        getCYSupportActionBar().setTitle(R.string.reply_topic);
        getCYSupportActionBar().showBackBtn(true);
        getCYSupportActionBar().showNaviBtn(true);

        // The "发送" ("Send") button calls sendReply through SendReplyClickListener.
        getCYSupportActionBar().setNaviBtnWithBackground(R.drawable.button_bkg_action_bar_right_800,
                "发送", new SendReplyClickListener(this));
    }

    protected void sendReply() {
        // The trimmed check rejects input made only of whitespace. The text actually sent is
        // untrimmed, so "  hi " is posted with its spaces.
        if (TextUtils.isEmpty(mContentEdit.getText().toString().trim())) {
            showToast(R.string.ask_doc_remark_content_sugg);
            return;
        }

        String content = mContentEdit.getText().toString();
        // Stays null for "hp" or any other type, in which case no dialog is shown and nothing is
        // sent.
        PostOperation postOperation = null;

        SendReplyOperationListener listener = new SendReplyOperationListener(this);
        if (mReplyType.equals(Reply.TYPE_NEWS)) {
            // A negative reply id means a top-level comment, sent as an empty id
            String replyId = mReplyId < 0 ? "" : "" + mReplyId;
            postOperation = new AddNewsCommentRequest(mMainId1, replyId, content, null, listener);
        } else if (mReplyType.equals(Reply.TYPE_TOPIC)) {
            // Uses the same negative-id rule as the news branch.
            String replyId = mReplyId < 0 ? "" : "" + mReplyId;
            postOperation = new AddTopicCommentOperation(mMainId1, replyId, content, listener);
        }

        if (postOperation != null) {
            // The "COMMENTING" tag must match the dismissDialog calls in
            // SendReplyOperationListener.
            showDialog("正在发布评论", "COMMENTING");
            getScheduler().sendOperation(postOperation);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the networkbench agent before running the framework step.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reports the start and stop of the activity to the networkbench application state
        // monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}

/*
 * Fills the screen in two steps. onContinueCreate shows the plan title from the intent, shows or
 * hides the community area, wires the share button and sends PlanReviewOperation for the
 * subscription; its answer goes to PlanReviewCallback, which is given this activity. Share taps do
 * nothing until mShareContent is set. The other members handle the community tap, open the share
 * dialog, and report a finished coin task without reading the answer.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.PlanReview;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.PlanReviewOperation;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * The review at the end of a health plan: completion rate, days attended, done and missed, the
 * server's words, a way into the plan's community, and sharing.
 */
@NBSInstrumented
@ContentView(id = R.layout.activity_health_plan_feedback)
public class HealthPlanFeedbackActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    public NBSTraceUnit _nbs_trace;

    /**
     * The review is requested with subscribeId.
     */
    @IntentArgs(key = "health_plan_subscribe_id")
    protected int subscribeId;
    @IntentArgs(key = "health_plan_id")
    protected int planId;
    /**
     * Above zero, it shows the comment area and forms the community page path; zero or less hides
     * the area.
     */
    @IntentArgs(key = "community_id")
    protected int communityId;
    @IntentArgs(key = "community_name")
    protected String communityName;
    @IntentArgs(key = "health_plan_day_num")
    protected int offsetDay;
    /**
     * Title of the plan, shown until the review arrives.
     */
    @IntentArgs(key = "hp12")
    protected String content;

    @ViewBinding(id = R.id.completion)
    protected TextView mCompletionTextView;
    @ViewBinding(id = R.id.attendance_days)
    protected TextView mAttendanceDaysTextView;
    @ViewBinding(id = R.id.completed_task_days)
    protected TextView mCompletedTaskDaysTextView;
    @ViewBinding(id = R.id.absence_days)
    protected TextView mAbsenceDaysTextView;
    @ViewBinding(id = R.id.text)
    protected TextView mTextContentView;
    @ViewBinding(id = R.id.background)
    protected ImageView mBackgroundImage;
    @ViewBinding(id = R.id.foreground)
    protected ImageView mForegroundImage;
    @ViewBinding(id = R.id.comment_area)
    protected ViewGroup mCommentAreaLayout;

    /**
     * What the share button shares; set by PlanReviewCallback.
     */
    PlanReview.Share mShareContent;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(this.content);
        this.mCommentAreaLayout.setVisibility(this.communityId > 0 ? View.VISIBLE : View.GONE);
        // The button is wired before the review arrives, but showShareDialog returns while
        // mShareContent is null, so early taps do nothing.
        getCYSupportActionBar().setNaviBtn(getString(R.string.share), new FeedbackShareClickListener(this));
        getCYSupportActionBar().showNaviBtn(true);
        // The request runs through the activity's scheduler, and the answer comes back through the
        // callback.
        getScheduler().sendOperation(new PlanReviewOperation(this.subscribeId, new PlanReviewCallback(this)));
    }

    /**
     * Opens the community of the plan, where users talk about it.
     */
    @ClickResponder(id = R.id.issue_feelings)
    protected void toCommunity(View view) {
        // For example, communityId 12 gives the path /community/wap/channel/12/.
        NV.o(this, CommunityDetailWapActivity.class, "z5", String.format("/community/wap/channel/%s/", this.communityId),
                "z6", this.communityName);
    }

    final void showShareDialog() {
        // Null until the review answer has set it, so the dialog is never opened without content.
        if (this.mShareContent == null) {
            return;
        }
        PlanReview.Share share = this.mShareContent;
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        dialog.addWeixinSessionShare(share.title, share.content, share.imageUrl, share.url, null);
        dialog.addWeixinFriendsShare(share.title, share.content, share.imageUrl, share.url, null);
        dialog.addQZoneShare(share.title, share.content, share.imageUrl, share.url, null);
        // The Weibo entry takes a single text, so title and content are joined with a full-width
        // comma; title "A" and content "B" give "A，B".
        dialog.addWeiboShare(share.title + "，" + share.content, share.imageUrl, share.url, null);
        showDialog(dialog, "share_dialog");
    }

    /**
     * Tells the server that a coin task was finished; the answer is not needed.
     */
    final void sendFinishOperation(String taskName) {
        // taskName goes into the query string as it is, so callers pass a value that needs no URL
        // encoding. With a null listener, neither the answer nor a failure is handled.
        getScheduler().sendOperation(new GenericJsonOperation("/api/gold/task/local/finish?name=" + taskName,
                CoinTask.class, (NetworkOperation.OperationListener) null));
    }

    /**
     * Each lifecycle hook below reports to the NBS agent first and then calls the base class.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}

/*
 * Comment editor for a news article, built on the community post editor with the title input and
 * community chooser hidden and at most one picture. Submitting checks the network and non-empty
 * text before the base commit. commitPostInfo then reports the comment coin task and sends the
 * news id, optional reply id, text and uploaded images through AddNewsCommentRequest.
 */
package me.garsavio.media.news;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.activity.CommunityBasePostEditActivity;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
public class NewsPostEditActivity extends CommunityBasePostEditActivity implements TraceFieldInterface {

    /**
     * Picture limit returned by getMaxPicSelectedNum.
     */
    private static final int MAX_PIC_COUNT_FOR_NEWS = 1;

    @ViewBinding(idStr = "choose_community_layout")
    public LinearLayout communityLayout;

    @IntentArgs(key = "z0")
    protected int mNewsId;

    @IntentArgs(key = "d5")
    protected String mTitle;

    @IntentArgs(key = "reply_id")
    protected String mCommentId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // The passed title goes in the screen title, and the base editor's own title input and
        // community chooser are hidden.
        setTitle(mTitle);
        mTitleView.setVisibility(View.GONE);
        communityLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCommit() {
        new NetworkUtils();
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(AppResources.string.network_not_available);
        } else if (mTextEditFragment.getContent().length() == 0) {
            showToast("请输入文字内容");
        } else {
            super.onCommit();
        }
    }

    @Override
    protected void commitPostInfo(AskHelpPost post) {
        // The coin-task finish request is sent before the comment and without a listener, so it
        // goes out whether or not the comment later succeeds.
        sendFinishOperation();
        String text = mTextEditFragment.getContent();
        // The uploaded image list is stored on the post and sent with the comment.
        post.imageList = mUploadImageFragment.getUploadedImageList();

        // mCommentId is the reply id from the intent, and CommentPostCallback also receives the
        // text.
        AddNewsCommentRequest request = new AddNewsCommentRequest(mNewsId, mCommentId, text, post.imageList, new CommentPostCallback(this, text));
        request.sendOperation(getScheduler());
    }

    private void sendFinishOperation() {
        String url = "/api/gold/task/local/finish?name=COMMENT_NEWS";
        // With a null listener, the CoinTask response is not handled here.
        GenericJsonOperation operation = new GenericJsonOperation(url, CoinTask.class, (NetworkOperation.OperationListener) null);
        new OperationRunner(this).sendOperation(operation);
    }

    @Override
    protected int getMaxPicSelectedNum() {
        return MAX_PIC_COUNT_FOR_NEWS;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}

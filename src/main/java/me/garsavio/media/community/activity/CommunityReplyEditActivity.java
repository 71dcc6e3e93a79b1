/*
 * Reuses the post editor for replies. The extras supply a reply type, a target id, an optional
 * reply id and the name shown in the hint. initView hides the title and community rows and shows
 * or hides the image area by type. onCommit checks network and a minimum trimmed length before
 * deferring to the base class. commitPostInfo builds an AskHelpPost whose extra fields depend on
 * the type and sends it, together with that type, through ReplyModel.
 */
package me.garsavio.media.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.AppResources.ResString;
import me.garsavio.media.model.community.ReplyModel;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@LoginRequired
@NBSInstrumented
public class CommunityReplyEditActivity extends CommunityBasePostEditActivity implements TraceFieldInterface {

    /**
     * Image cap returned by getMaxPicSelectedNum; replies allow six images, against nine for
     * posts.
     */
    public static final int MAX_PIC_NUM = 6;

    private int MIN_CONTENT_NUM = 5;

    /**
     * This limit is enforced only as the editor's input cap; onCommit checks just the lower bound.
     */
    private int MAX_CONTENT_NUM = 1000;

    @ViewBinding(idStr = "post_edit_edittext_title_layout")
    public LinearLayout titleLayout;

    @ViewBinding(idStr = "choose_community_layout")
    public LinearLayout communityLayout;

    @IntentArgs(key = "z4")
    protected String type;

    @IntentArgs(key = "z0")
    protected int id;

    @IntentArgs(key = "reply_id")
    protected int replyId;

    @IntentArgs(key = "z1")
    protected String mReplyName;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("我的回复");
        getCYSupportActionBar().setNaviBtnWithBackground(ResDrawable.button_bkg_action_bar_right_820, "发表", 
                new ReplyEditCommitClickListener(this));

        // The hint puts a fixed label before the name from the z1 extra and ends with an ellipsis.
        mTextEditFragment.mContentEditText.setHint("回复" + mReplyName + "...");
        mTextEditFragment.setContentMaxLength(MAX_CONTENT_NUM);
        initView();
    }

    @Override
    protected int getMaxPicSelectedNum() {
        return MAX_PIC_NUM;
    }

    @Override
    public void onBackPressed() {
        // Unlike posts there is no title to check, since that row is hidden; an empty body and no
        // picked images close directly.
        if (mTextEditFragment.getContent().isEmpty() && mUploadImageFragment.getImagePathList().size() == 0) {
            super.onBackPressed();
        } else {
            showDialog(new CYAlertDialogFragment()
                    .setMessage(getString(ResString.post_back_tip))
                    .setButtons(
                            getString(ResString.edit_back_tip_ok),
                            getString(ResString.cancel)
                    )
                    .setOnButtonClickListener(new ReplyEditExitDialogListener(this)), "");
        }
    }

    @Override
    protected void onCommit() {
        // 判断网络状态，没有联网，提示
        NetworkUtils util = new NetworkUtils();
        if (!util.getNetworkState(getApplicationContext())) {
            showToast(ResString.network_not_available);
        } else if (mTextEditFragment.getContent().toString().trim().length() < MIN_CONTENT_NUM) {
            showToast(String.format("回复的最小长度为%d个字", MIN_CONTENT_NUM));
        } else {
            super.onCommit();
        }
    }

    @Override
    protected void commitPostInfo(AskHelpPost post) {
        post.content = mTextEditFragment.getContent();
        // Repeats an emptiness check on the untrimmed body as the fragment returns it.
        if (TextUtils.isEmpty(post.content)) {
            showToast("回复内容不能为空");
        } else {
            post.id = id;
            // Images are attached only for reply_post, the only type whose image area initView
            // shows.
            if ("reply_post".equals(type)) {
                post.imageList = mUploadImageFragment.getUploadedImageList();
            }
            // replyId is sent only for reply_floor_comment; the other types carry just the id.
            if ("reply_floor_comment".equals(type)) {
                post.replyId = replyId;
            }

            ReplyModel replyModel = new ReplyModel(this, post, type);
            replyModel.setOnModelStatusChangedListener(new ReplyEditResultCallback(this));
            replyModel.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // A type other than the three known values leaves the image area's visibility unchanged.
        if ("reply_post".equals(type)) {
            imageLayout.setVisibility(View.VISIBLE);
        } else if ("reply_floor".equals(type)) {
            imageLayout.setVisibility(View.GONE);
        } else if ("reply_floor_comment".equals(type)) {
            imageLayout.setVisibility(View.GONE);
        }
        // Title and community rows are hidden for every type.
        titleLayout.setVisibility(View.GONE);
        communityLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Lifecycle events are reported to the NBS agent by simple class name before the
        // superclass runs.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}

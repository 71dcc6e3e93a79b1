/*
 * Shows a community post by hosting a CommunityPostDetailFragment built from the post id and the
 * from_subject flag, which can come from intent extras or from a data URI. When share info is
 * supplied, initBtn sets the action bar's share button and an overflow menu. The listeners for
 * these are handed this activity, which offers showShareDialog, showDeleteDialog and deletePost to
 * them. Replying needs a loaded post and a login, and an OK result for request code 2 refreshes
 * the fragment. Lifecycle overrides report events to the tracing agent before delegating.
 */
package me.garsavio.media.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.fragment.CommunityPostDetailFragment;
import me.garsavio.media.model.community.FloorActionModel;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * 圈子Post的详细内容
 */
@NBSInstrumented
@ContentView(idStr = "activity_community_post_detail")
public class CommunityPostDetailActivity
        extends CYSupportNetworkActivity implements TraceFieldInterface {
    public static String TAG_POST_DETAIL_FRAGMENT = "post_detail_fragment";

    @IntentArgs(key = "post_id")
    protected int mPostId;

    @IntentArgs(key = "from_subject")
    protected boolean mFromSubject;

    private CommunityPostDetailFragment mFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle("帖子详情");

        FragmentManager fm = getSupportFragmentManager();
        // Adding only when no fragment has this tag avoids a duplicate after recreation; in that
        // case the already-attached fragment is kept as mFragment.
        mFragment = (CommunityPostDetailFragment) fm.findFragmentByTag(TAG_POST_DETAIL_FRAGMENT);
        if (mFragment == null) {
            FragmentTransaction t = fm.beginTransaction();
            mFragment = new CommunityPostDetailFragment();
            // The fragment gets the current field values rather than the raw intent extras.
            Bundle arguments = new Bundle();
            arguments.putInt("post_id", mPostId);
            arguments.putBoolean("from_subject", mFromSubject);
            mFragment.setArguments(arguments);
            t.add(AppResources.ResId.post_detail_layout_fragment, mFragment, TAG_POST_DETAIL_FRAGMENT);
            t.commitAllowingStateLoss();
        }
    }

    @Override
    protected void parseExtras() {
        // super runs first, so data URI parameters override any values the extras supplied.
        super.parseExtras();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // For example, post_id=42 sets mPostId to 42. post_id=abc throws
            // NumberFormatException, which is printed, and mPostId keeps its earlier value. An
            // empty or missing post_id is skipped.
            if (!TextUtils.isEmpty(uri.getQueryParameter("post_id"))) {
                try {
                    mPostId = Integer.parseInt(uri.getQueryParameter("post_id"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Boolean.valueOf is true only for the text true, ignoring case. So whenever a URI is
            // present, a missing from_subject parameter sets the field to false, whatever the
            // extras held.
            mFromSubject = Boolean.valueOf(uri.getQueryParameter("from_subject"));
        }
    }

    public void close() {
        finish();
    }

    /**
     * Takes the post's share info and its host user id. A null info hides the overflow button and
     * returns before the share button or menu is set.
     */
    public void initBtn(final PostDetailResponse.ShareInfo2 info, int postHostId) {
        UserAccount account = UserAccount.getUser(getApplicationContext());
        boolean _isHostUser = false;
        if (account.isLoggedIn()) {
            // Logged-out users are never the host. For example, a login as user 17 with postHostId
            // 17 gives a delete item, while any other id or no login gives a report item.
            _isHostUser = (account.getUserId() == postHostId);
        }

        if (info == null) {
            getCYSupportActionBar().showOverflowBtn(false);
            return;
        } else {
            getCYSupportActionBar().showOverflowBtn(true);
        }

        // section 更多菜单
        List<GarsavioActionBar.OverflowMenuItem> menus = new ArrayList<GarsavioActionBar.OverflowMenuItem>();
        // Both items are built, but the menu receives exactly one of them.
        GarsavioActionBar.OverflowMenuItem menuReport = new GarsavioActionBar.OverflowMenuItem("举报", new PostDetailReportClickListener(this));
        GarsavioActionBar.OverflowMenuItem menuDelete = new GarsavioActionBar.OverflowMenuItem("删除", new PostDetailDeleteClickListener(this));

        // section 分享按钮
        getCYSupportActionBar().setNaviImgBtn2(AppResources.ResDrawable.share_icon, new PostDetailShareClickListener(this, info));

        // 如果是本人帖子就可以删除自己的帖子,其他人只有'举报'
        if (_isHostUser) {
            menus.add(menuDelete);
        } else {
            menus.add(menuReport);
        }
        getCYSupportActionBar().setOverflowMenuItems(menus);
    }

    final void showShareDialog(PostDetailResponse.ShareInfo2 shareInfo) {
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        // Every target gets the same description, image and url; the Weibo entry is the only one
        // without a title.
        dialog.addWeixinFriendsShare(shareInfo.title, shareInfo.desc, shareInfo.image, shareInfo.url, null);
        dialog.addWeixinSessionShare(shareInfo.title, shareInfo.desc, shareInfo.image, shareInfo.url, null);
        dialog.addQZoneShare(shareInfo.title, shareInfo.desc, shareInfo.image, shareInfo.url, null);
        dialog.addWeiboShare(shareInfo.desc, shareInfo.image, shareInfo.url, null);
        dialog.show(getSupportFragmentManager(), "share");
    }

    /**
     * 回复楼主的点击事件处理
     */
    @ClickResponder(idStr = "activity_post_detail_textview_reply")
    protected void replyHost(View v) {
        // Until the fragment holds the loaded post item, a click does nothing, not even the login
        // check.
        if (mFragment == null || mFragment.mCommunityPostItem == null) {
            return;
        }
        UserAccount account = UserAccount.getUser(getApplicationContext());
        if (!account.isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        // Request code 2 is the value onActivityResult checks before it refreshes the fragment.
        NV.or(this,
                2,
                CommunityReplyEditActivity.class,
                "z4", "reply_post",
                "z0", mPostId,
                "z1", "楼主");
    }


    final void showDeleteDialog(final int postId) {
        CYAlertDialogFragment dlg = new CYAlertDialogFragment();
        dlg.setMessage(this.getString(AppResources.string.delete_tip))
                .setButtons(this.getString(AppResources.string.delete_tip_ok), this.getString(AppResources.string.cancel));
        // The listener is handed both the post id and this dialog instance.
        dlg.setOnButtonClickListener(new PostDetailDeleteDialogListener(this, postId, dlg)).show(getSupportFragmentManager(), "delete");
    }

    /**
     * 删除当前帖子
     */
    final void deletePost(int postId) {
        // The progress dialog appears before the post_delete request is sent.
        // PostDeleteResultCallback gets this activity and is registered for the model's status
        // changes.
        showProgressDialog("正在删除");
        FloorActionModel model = new FloorActionModel(this, "post_delete", postId);
        model.setOnModelStatusChangedListener(new PostDeleteResultCallback(this));
        model.loadData();
    }

    /**
     * 处理回复楼主的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled reply or any other request code leaves the fragment as it is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK
                && mFragment != null) {
            mFragment.onRefresh();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports to the tracing agent with the simple class name before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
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

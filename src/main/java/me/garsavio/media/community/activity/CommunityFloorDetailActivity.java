/*
 * Shows one floor's reply detail by hosting a CommunityFloorDetailFragment and handling the two
 * bottom actions. Favoriting flips the floor's local isFavor flag and icon, then sends a
 * favor_floor action. Replying needs a login and passes request code 2, and an OK result for that
 * code makes the fragment refresh. The fragment calls back through onFloorDetailUpdate so the
 * reply label can show the floor host's nickname. Lifecycle overrides report events to the tracing
 * agent before delegating.
 */
package me.garsavio.media.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.fragment.CommunityFloorDetailFragment;
import me.garsavio.media.model.community.FloorActionModel;
import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.model.account.UserAccount;

@NBSInstrumented
@ContentView(idStr = "activity_community_floor_detail")
public class CommunityFloorDetailActivity
        extends CYSupportNetworkActivity
        implements CommunityFloorDetailFragment.FloorDetailListener, TraceFieldInterface {
    /**
     * The same value is used to look up an existing fragment and to tag a newly added one, so both
     * uses must stay in step.
     */
    public static String TAG_FLOOR_DETAIL_FRAGMENT = "floor_detail_fragment";

    @ViewBinding(idStr = "activity_floor_detail_textview_sign")
    protected TextView mSignUpTextView;

    @ViewBinding(idStr = "activity_floor_detail_textview_reply")
    protected TextView mReplyTextView;

    @IntentArgs(key = "floor_id")
    protected int mFloorId;

    /**
     * Starts as the z1 extra; onFloorDetailUpdate replaces it once the fragment supplies a
     * non-empty host nickname.
     */
    @IntentArgs(key = "z1")
    protected String mNickName;

    private CommunityFloorDetailFragment mFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle("回复详情");
        // A null or empty nickname leaves the reply label at its layout text until
        // onFloorDetailUpdate supplies one.
        if (!TextUtils.isEmpty(mNickName)) {
            mReplyTextView.setText(getResources().getString(AppResources.string.post_reply_people, mNickName));
        }
        // A fragment already restored under TAG_FLOOR_DETAIL_FRAGMENT is reused; otherwise a new
        // one is added under that tag.
        mFragment = (CommunityFloorDetailFragment) getSupportFragmentManager().findFragmentByTag(TAG_FLOOR_DETAIL_FRAGMENT);
        if (mFragment != null) {
            mFragment.setFloorDetailListener(this);
            return;
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        mFragment = new CommunityFloorDetailFragment();
        // Unlike the post detail screen, the fragment receives the activity's whole intent extras
        // as its arguments.
        mFragment.setArguments(getIntent().getExtras());
        mFragment.setFloorDetailListener(this);
        t.add(AppResources.ResId.post_detail_layout_fragment, mFragment, TAG_FLOOR_DETAIL_FRAGMENT);
        // commitAllowingStateLoss lets the add go through even after state was saved, though the
        // transaction may then be lost on restore.
        t.commitAllowingStateLoss();
    }

    @ClickResponder(idStr = "activity_floor_detail_textview_sign")
    protected void signUp(View v) {
        // A logged-out user gets no favor change, because the method returns right after the call
        // with the login action string.
        UserAccount account = UserAccount.getUser(getApplicationContext());
        if (!account.isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        if (mFragment != null) {
            FloorPostInfo info = this.mFragment.getFloorDetailInfo();
            // The flag and icon flip locally before the request is sent. If isFavor was true, the
            // icon turns gray and the flag becomes false; otherwise the icon turns red and the
            // flag becomes true. The same favor_floor action is sent in both directions, and its
            // outcome is not checked here.
            if (info.mFloorInfo.isFavor) {
                mSignUpTextView.setCompoundDrawablesWithIntrinsicBounds(AppResources.ResDrawable.icon_favor_gray, 0, 0, 0);
                info.mFloorInfo.isFavor = false;
            } else {
                mSignUpTextView.setCompoundDrawablesWithIntrinsicBounds(AppResources.ResDrawable.icon_favor_red, 0, 0, 0);
                info.mFloorInfo.isFavor = true;
            }
            FloorActionModel model = new FloorActionModel(this, "favor_floor", mFloorId);
            model.loadData();
        }
    }

    @ClickResponder(idStr = "activity_floor_detail_textview_reply")
    protected void replyHost(View v) {
        UserAccount account = UserAccount.getUser(getApplicationContext());
        if (!account.isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        // The literal 2 is the request code that onActivityResult tests before it refreshes the
        // fragment.
        NV.or(this,
                2,
                CommunityReplyEditActivity.class,
                "z4", "reply_floor",
                "z0", mFloorId,
                "z1", "楼主");
    }

    /**
     * 处理从CommunityReplyEditActivity返回的结果,即回复楼主的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 refreshes the fragment; cancels and other codes are
        // ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && mFragment != null) {
            mFragment.onRefresh();
        }
    }

    @Override
    public void onFloorDetailUpdate(FloorPostInfo info) {
        // Each link from info to nickName is null-checked, and an empty nickname leaves both the
        // label and mNickName as they were.
        if (info != null && info.mFloorInfo != null
                && info.mFloorInfo.mFloorHostUser != null
                && !TextUtils.isEmpty(info.mFloorInfo.mFloorHostUser.nickName)) {
            mNickName = info.mFloorInfo.mFloorHostUser.nickName;
            mReplyTextView.setText(getResources().getString(AppResources.string.post_reply_people, mNickName));
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // In each of these lifecycle overrides the tracing call comes before super and is tagged
        // with the simple class name.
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

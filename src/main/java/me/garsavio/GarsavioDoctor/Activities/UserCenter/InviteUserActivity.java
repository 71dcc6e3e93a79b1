/*
 * Shows the signed-in user's invite page and lets them share an invitation. On create it fills the
 * avatar and name from the locally stored account, hides the submit button and sends one blocking
 * request. The success callback replaces the name when the server sends one, shows the invited
 * count and invitation text, and stores the share data. Only after that does it reveal the button,
 * whose click builds a share dialog from the stored data. The lifecycle overrides report start,
 * stop, post-create and post-resume to the monitoring agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.utils.EventLogger;

@LoginRequired
@NBSInstrumented
@ContentView(id = R.layout.activity_invite_user)
public class InviteUserActivity extends CYSupportNetworkActivity
        implements View.OnClickListener, OperationListener, TraceFieldInterface {

    @ViewBinding(id = R.id.user_drawer_portrait_wiv)
    protected RoundedImageView mAvatarView;
    @ViewBinding(id = R.id.name_view)
    protected TextView mNameView;
    @ViewBinding(id = R.id.invite_num_view)
    protected TextView mInviteNumView;
    @ViewBinding(id = R.id.invite_content)
    protected TextView mInviteTextContentView;
    @ViewBinding(id = R.id.invite_now)
    protected Button mSubmitButton;

    /**
     * Loaded in onContinueCreate before initView, which dereferences it for the portrait URL and
     * nickname.
     */
    private UserAccount user;
    /**
     * Assigned only from a successful response, just before the submit button gets its click
     * listener; onClick depends on that order.
     */
    private ShareInfo mShareInfo;
    /**
     * Built when the activity object is constructed, with the activity passed as both constructor
     * arguments, and reused as the single request sent on create.
     */
    private GetOperation getDataOperation = new InviteUserPrizeOperation(this, this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        user = UserAccount.getUser(getApplicationContext());
        // initView runs before the request, so the local name and avatar are visible while the
        // server call is pending.
        initView();

        // The visit is logged before the request is sent, so it is recorded whatever the request's
        // outcome.
        EventLogger.getInstance(this).addEvent("UserCenterInviteFirend");
        getScheduler().sendBlockOperation(this, getDataOperation, null);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GarsavioShareDialog garsavioShareDialog = new ShareDialog();
        garsavioShareDialog.addQZoneShare(mShareInfo.title, mShareInfo.content, mShareInfo.imageUrl, mShareInfo.url, null);
        garsavioShareDialog.addWeixinFriendsShare(mShareInfo.title, mShareInfo.content, mShareInfo.imageUrl, mShareInfo.url,
                null);
        garsavioShareDialog.addWeixinSessionShare(mShareInfo.title, mShareInfo.content, mShareInfo.imageUrl, mShareInfo.url,
                null);
        // The Weibo share takes no separate title here, so title and content are joined with a
        // full-width comma into one text; title "A" and content "B" give "A，B".
        garsavioShareDialog.addWeiboShare(mShareInfo.title + "，" + mShareInfo.content,
                mShareInfo.imageUrl, mShareInfo.url, null);
        garsavioShareDialog.show(getSupportFragmentManager(), "share_dialog");
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, OperationResult result) {
        InviteData data = (InviteData) result.getData();
        // A missing or empty nick_name keeps the nickname from the local account that initView
        // set.
        if (data.nickName != null && !data.nickName.isEmpty()) {
            mNameView.setText(data.nickName);
        }
        // invitedNum fills the format argument of the invited string, so a count of 3 shows that
        // string with 3 in its placeholder.
        mInviteNumView.setText(getString(R.string.invited, data.invitedNum));
        mInviteTextContentView.setText(data.invitationText);
        // Share data is stored before the button gets its listener and becomes visible, so a click
        // can only come after this response's share data is in place.
        setShareInfo(data.share);
        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {

    }

    private void initView() {
        setTitle(getString(R.string.invite_to_join));
        mAvatarView.setImageURL(user.getPortraitUrl(), this);
        mNameView.setText(user.getNickname());
        // Hidden until a successful response supplies the share data that onClick reads.
        mSubmitButton.setVisibility(View.GONE);
    }

    private void setShareInfo(ShareInfo share) {
        mShareInfo = share;
    }

    /**
     * This and the next three overrides notify the monitoring agent with the simple class name
     * first, then delegate to the base activity.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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

    /**
     * Share payload parsed from the response; the JSON key "desc" maps to content, and the same
     * four values feed every share target in onClick.
     */
    public static class ShareInfo extends JSONableObject {
        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "desc")
        public String content;

        @JSONDict(key = "image")
        public String imageUrl;

        @JSONDict(key = "url")
        public String url;
    }

    /**
     * Response body of the invite request; share_info is a nested object parsed into ShareInfo,
     * and invited_num is read as an int.
     */
    public static class InviteData extends JSONableObject {
        @JSONDict(key = "share_info")
        public ShareInfo share;
        @JSONDict(key = "invited_num")
        public int invitedNum;
        @JSONDict(key = "invitation_text")
        public String invitationText;
        @JSONDict(key = "nick_name")
        public String nickName;
    }

    public static class ShareDialog extends GarsavioShareDialog {
        @Override
        protected void setCustomStyle(View view) {
            // The base styling runs first, so the white background and black title colour set here
            // override it.
            super.setCustomStyle(view);
            view.findViewById(R.id.dialog_dau_layout).setBackgroundResource(R.color.text_white);
            ((TextView)view.findViewById(R.id.dialog_dau_title)).setTextColor(getResources().getColor(R.color.text_black));
        }
    }
}

/*
 * Screen that prompts the user to share after thanking a doctor. On create it puts the doctor name
 * into an HTML detail text and requests share info through the scheduler; InfoLoadCallback stores
 * the response in mShareInfo. The submit button opens a share dialog built from that info and does
 * nothing until the info has arrived. The lifecycle callbacks report to a tracing monitor.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(idStr = "activity_thank_doc_share")
public class ThankDoctorShareActivity extends CYSupportNetworkActivity {

    /**
     * Fragment tag used to find and close an already open share dialog.
     */
    private static String SHARE_DIALOG_TAG = "ThankDoctorShareDialog";

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @ViewBinding(idStr = "thank_doc_tv_share_detail")
    protected TextView mShareDetail;

    /**
     * Null until InfoLoadCallback succeeds. onSubmitClick reads it to decide whether to show the
     * dialog.
     */
    private ShareInfo mShareInfo;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(getString(R.string.thank_doctor_activity_title));
        // The doctor name fills two placeholders, and Html.fromHtml turns the string's markup into
        // styled text.
        mShareDetail.setText(Html.fromHtml(getString(R.string.thank_doctor_share_detail, mDoctorName, mDoctorName)));
        loadShareInfo();
    }

    private void loadShareInfo() {
        ShareInfoOperation op = new ShareInfoOperation(this, new InfoLoadCallback());
        // The operation is sent through the activity's scheduler, with this activity as the first
        // argument.
        getScheduler().sendBlockOperation(this, op);
    }

    @ClickResponder(idStr = "thank_doctor_button_submit")
    protected void onSubmitClick(View v) {
        EventLogger.getInstance(this).addEvent("RewardDoneShareClick");
        // An open dialog with the same tag is dismissed first, so repeated taps do not stack two
        // dialogs.
        if (getSupportFragmentManager().findFragmentByTag(SHARE_DIALOG_TAG) != null) {
            dismissDialog(SHARE_DIALOG_TAG);
        }
        // A tap is ignored while the share info is still null.
        if (mShareInfo != null) showDialog(getShareDialog(), SHARE_DIALOG_TAG);
    }

    /**
     * Adds four share targets from the same fields: Weixin session, Weixin friends, Weibo and
     * QZone. The Weibo entry takes no title. When infoDetail is null, the dialog is returned with
     * no targets.
     */
    private GarsavioShareDialog getShareDialog() {
        GarsavioShareDialog shareDialog = new ThankShareDialog(this);
        if (mShareDetail != null) {
            final ShareInfo.InfoDetail shareDetail = mShareInfo.infoDetail;
            if (shareDetail != null) {
                shareDialog.addWeixinSessionShare(shareDetail.shareTitle, shareDetail.shareDesc, shareDetail.shareImageUrl, shareDetail.shareUrl, null);
                shareDialog.addWeixinFriendsShare(shareDetail.shareTitle, shareDetail.shareDesc, shareDetail.shareImageUrl, shareDetail.shareUrl, null);
                shareDialog.addWeiboShare(shareDetail.shareDesc, shareDetail.shareImageUrl, shareDetail.shareUrl, null);
                shareDialog.addQZoneShare(shareDetail.shareTitle, shareDetail.shareDesc, shareDetail.shareImageUrl, shareDetail.shareUrl, null);
            }
        }
        return shareDialog;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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

    /**
     * JSON model for the share response: the "share_info" object maps to InfoDetail, whose
     * "title", "desc", "image" and "url" keys fill the four share fields.
     */
    public static class ShareInfo extends JSONableObject{
        public static class InfoDetail extends JSONableObject{
            @JSONDict(key = "title")
            public String shareTitle;
            @JSONDict(key = "desc")
            public String shareDesc;
            @JSONDict(key = "image")
            public String shareImageUrl;
            @JSONDict(key = "url")
            public String shareUrl;
        }
        @JSONDict(key = "share_info")
        public InfoDetail infoDetail;
    }

    private final class InfoLoadCallback implements NetworkOperation.OperationListener {
        private InfoLoadCallback() {
        }

        @Override
        public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
            // The result data must be a ShareInfo or this cast throws.
            mShareInfo = (ShareInfo) result.getData();
        }

        /**
         * Failures are ignored, so mShareInfo stays null and the submit button keeps doing
         * nothing.
         */
        @Override
        public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
        }
    }
}

/*
 * Loads one video consultation record by service id and renders it as a status banner, user and
 * doctor cards, three label/value rows and up to two action buttons. initView sets a default title
 * and a retry hook, then getDataFromRemote shows loading and sends the fetch operation with a
 * callback. renderView and the click handlers read the mDetail field, so it has to be set before
 * they run. The down button can cancel an appointment through a confirmation dialog and
 * cancelAppoint. An accepted assessment result, under request code 261, finishes the host activity
 * and sends refresh broadcasts.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.VideoProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorPriceViewHolder;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "fragment_video_service_result")
public class VideoServiceDetailFragment extends CYDoctorNetworkFragment {

    /**
     * Cached on first use by getLoadingFragment.
     */
    private GarsavioLoadingFragment mLoadingFragment;

    @IntentArgs(key = "z0")
    protected String mServiceId;

    @IntentArgs(key = "is_from_video")
    protected boolean mFromVideoingFlag = false;

    /**
     * Record read by rendering and by both click handlers. Clicks are ignored while it is null,
     * but renderView dereferences it without a check.
     */
    VideoServiceDetail mDetail;

    @ViewBinding(idStr = "video_service_detail_layout_status")
    public View mStatusLayout;

    @ViewBinding(idStr = "video_service_detail_textview_status")
    public TextView mStatusTextView;

    @ViewBinding(idStr = "video_service_detail_textview_status_detail")
    public TextView mStatusDetailTextView;

    @ViewBinding(idStr = "video_service_detail_textview_1_left")
    public TextView mLeftTextView1;

    @ViewBinding(idStr = "video_service_detail_textview_2_left")
    public TextView mLeftTextView2;

    @ViewBinding(idStr = "video_service_detail_textview_3_left")
    public TextView mLeftTextView3;

    @ViewBinding(idStr = "video_service_detail_textview_1_right")
    public TextView mRightTextView1;

    @ViewBinding(idStr = "video_service_detail_textview_2_right")
    public TextView mRightTextView2;

    @ViewBinding(idStr = "video_service_detail_textview_3_right")
    public TextView mRightTextView3;

    @ViewBinding(idStr = "video_service_detail_textview_return_payment")
    public TextView mReturnPaymentTextView;

    @ViewBinding(idStr = "video_service_detail_imageview_user_portrait")
    public WebImageView mUserPortraitIImageView;

    @ViewBinding(idStr = "video_service_detail_imageview_doc_portrait")
    public WebImageView mDocPortraitIImageView;

    @ViewBinding(idStr = "video_service_detail_textview_user_name")
    public TextView mUserNameTextView;

    @ViewBinding(idStr = "video_service_detail_textview_doc_name")
    public TextView mDocNameTextView;

    @ViewBinding(idStr = "video_service_detail_button_up")
    public Button mUpButton;

    @ViewBinding(idStr = "video_service_detail_button_down")
    public Button mDownButton;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Default title; setInfo replaces it when the record has a doctor.
        getActivity().setTitle(StringRes2.video_consultation);

        getLoadingFragment().setCallback(new VideoDetailRetryListener(this));

        getDataFromRemote();
    }

    /**
     * Shared by initView and the retry path: the loading state is shown first, then the operation
     * is sent with this service id.
     */
    final void getDataFromRemote() {
        getLoadingFragment().showLoading();
        getScheduler().sendOperation(new VideoServiceDetailOperation(new VideoDetailDataCallback(this), mServiceId));
    }

    /**
     * Takes the title from the parameter but every other value from mDetail. The user card falls
     * back to the username when the display name is empty.
     */
    private void setInfo(VideoServiceDetail detail) {
        Activity context = getActivity();
        // The doctor's name goes into the title only when a doctor is present; otherwise the
        // title set in initView stays.
        if (detail.doctor != null) {
            context.setTitle(getString(StringRes2.video_service_title, detail.doctor.name));
        }

        mStatusLayout.setBackgroundResource(getStatusBackgroundColor());
        mStatusTextView.setText(getStatusStr());
        mStatusDetailTextView.setText(getStatusDetailStr());

        UserAccount userAccount = UserAccount.getUser(context.getApplicationContext());
        mUserPortraitIImageView.setImageURL(userAccount.getPortraitUrl(), context);
        if (!TextUtils.isEmpty(userAccount.getDisplayName())) {
            mUserNameTextView.setText(userAccount.getDisplayName());
        } else {
            mUserNameTextView.setText(userAccount.getUsername());
        }

        if (mDetail.doctor != null) {
            mDocPortraitIImageView.setImageURL(mDetail.doctor.image, context);
            mDocNameTextView.setText(mDetail.doctor.name);
        }

        // Only the first value row is filled here; renderView fills the second and third.
        mRightTextView1.setText(mDetail.inquiryTime);
    }

    /**
     * Does nothing if the content view is not cached yet or the fragment is detached. The content
     * view is made visible only after every field is set.
     */
    final void renderView(VideoServiceDetail detail) {
        View cachedView = getCachedContentView();
        FragmentActivity activity = getActivity();
        if (cachedView != null && activity != null) {
            setInfo(detail);

            // Example: "completed" or "failed" take the start-time, duration and amount-spent
            // labels with realCost, for instance "12元". "subscribed", "cancelled" and "declined"
            // take the appointment labels with cost.
            if (!"subscribed".equals(mDetail.status) && !"cancelled".equals(mDetail.status)
                    && !"declined".equals(mDetail.status)) {
                mLeftTextView1.setText("发起时间: ");
                mLeftTextView2.setText("视频时长: ");
                mLeftTextView3.setText("消费金额: ");
                mRightTextView3.setText(String.format("%s元", mDetail.realCost));
            } else {
                mLeftTextView1.setText("预约时间: ");
                mLeftTextView2.setText("预约时长: ");
                mLeftTextView3.setText("预约金额: ");
                mRightTextView3.setText(String.format("%s元", mDetail.cost));
            }
            mRightTextView2.setText(mDetail.duration);

            // Declined or cancelled records show the refund note, yellow for cancelled and green
            // for declined, and hide the up button.
            if (!"declined".equals(mDetail.status) && !"cancelled".equals(mDetail.status)) {
                mReturnPaymentTextView.setVisibility(View.GONE);
                mUpButton.setVisibility(View.VISIBLE);
            } else {
                mReturnPaymentTextView.setVisibility(View.VISIBLE);
                if ("cancelled".equals(mDetail.status)) {
                    mReturnPaymentTextView.setText(StringRes2.video_cancel_return_payment);
                    mReturnPaymentTextView.setTextColor(getActivity().getResources().getColor(ColorIds.text_yellow));
                } else {
                    mReturnPaymentTextView.setText(StringRes2.video_return_payment);
                    mReturnPaymentTextView.setTextColor(getActivity().getResources().getColor(ColorIds.text_green_2));
                }
                mUpButton.setVisibility(View.GONE);
            }

            // This check can hide the up button again after it was shown, so it survives only for
            // "completed" with needAssess and then reads "去评价". For example, "failed" is made
            // visible above and hidden here.
            if (mDetail.needAssess && TextUtils.equals(mDetail.status, "completed")) {
                mUpButton.setText(getUpButtonStr());
            } else {
                mUpButton.setVisibility(View.GONE);
            }
            // The down button stays only for "subscribed", whose label is "取消预约".
            if (TextUtils.equals(mDetail.status, "subscribed")) {
                mDownButton.setText(getDownButtonStr());
            } else {
                mDownButton.setVisibility(View.GONE);
            }

            cachedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Green for completed or subscribed; any other status, including an unknown one, gets gray.
     */
    private int getStatusBackgroundColor() {
        return ("completed".equals(mDetail.status) || "subscribed".equals(mDetail.status))
                ? ColorIds.button_bkg_green_solid_normal : ColorIds.text_gray_3;
    }

    /**
     * A switch on a null String throws NullPointerException; an unknown status returns null.
     */
    private String getStatusStr() {
        switch (mDetail.status) {
            case "completed":
                return "通话完成";
            case "subscribed":
                return "预约完成";
            case "failed":
                return "未接通";
            case "declined":
                return "医生拒绝";
            case "no_cost":
                return "未扣费";
            case "cancelled":
                return "预约已取消";
        }
        return null;
    }

    /**
     * Example: completed, needAssess true and doctor "Li" gives "您和Li医生的视频已经结束,请评价我们的服务". Without
     * a doctor name the generic sentence is used.
     */
    private String getStatusDetailStr() {
        switch (mDetail.status) {
            case "completed": {
                if (mDetail.doctor != null && !TextUtils.isEmpty(mDetail.doctor.name)) {
                    return String.format("您和%s医生的视频已经结束" + (mDetail.needAssess ? ",请评价我们的服务" : ""), mDetail.doctor.name);
                }
                return "您的视频咨询已经结束" + (mDetail.needAssess ? ",请评价我们的服务" : "");
            }
            case "subscribed":
                return "请在预约时间等待电话,确保视频可接通";
            case "failed":
                // Direct calls suggest retrying; other calls point to the customer service line.
                return mDetail.isDirect ? "请稍后再次尝试接通" : "您可以通过客服电话重新确认 400-000-0000";
            case "declined":
                return "拒绝原因：" + mDetail.reject_reason;
            case "no_cost":
                return "此次时间不足1分钟，未产生费用";
            case "cancelled":
                return "您取消了此次的视频咨询";
        }
        return null;
    }

    /**
     * Declined and cancelled break out of the switch and return null, like unknown statuses.
     */
    private String getUpButtonStr() {
        switch (mDetail.status) {
            case "completed":
                return "去评价";
            case "declined":
                // do nothing
                break;
            case "cancelled":
                // do nothing
                break;
            case "failed":
                return mDetail.isDirect ? "重新发起视频" : "查看其他医生";

            case "no_cost":
                return "重新发起视频";
        }
        return null;
    }

    /**
     * Every terminal status other than completed shares the problem-description label.
     */
    private String getDownButtonStr() {
        switch (mDetail.status) {
            case "completed":
                return "查看图文问诊";

            case "subscribed":
                return "取消预约";

            case "failed":
            case "no_cost":
            case "declined":
            case "cancelled":
                return "查看病情描述";
        }
        return null;
    }

    /**
     * Failed calls that were not direct open the doctor list with the price view holder; direct
     * failures and no_cost calls restart the video. Unknown statuses do nothing.
     */
    @ClickResponder(idStr = "video_service_detail_button_up")
    protected void onUpButtonClick(View view) {
        if (mDetail != null) {
            switch (mDetail.status) {
                case "completed": {
                    // 评价
                    assessService();
                    break;
                }
                case "declined": {
                    // do nothing
                    break;
                }
                case "cancelled": {
                    // do nothing
                    break;
                }
                case "failed": {
                    if (!mDetail.isDirect) {
                        NV.o(getActivity(), DoctorListActivity.class, "view_holder_class", DoctorPriceViewHolder.class);
                    } else {
                        restartVideo();
                    }
                    break;
                }
                case "no_cost": {
                    restartVideo();
                    break;
                }
                case "subscribed": {
                    gotoProblemDetail();
                    break;
                }
            }
        }
    }

    /**
     * Passes the problem id with two flags set to true.
     */
    private void gotoProblemDetail() {
        NV.o(this, VideoProblemDetailActivity.class,
                "is_phone_ask", Boolean.valueOf(true),
                "f1", mDetail.problemId,
                "VIDEO.ARG_FORM_VIDEO_HISTORY_FLAG", Boolean.valueOf(true));
    }

    /**
     * Dereferences mDetail.doctor, so it needs a record with a doctor.
     */
    private void restartVideo() {
        NV.o(this, ClinicDoctorHomeActivity.class,
                "arg_service_type", "video",
                "f4", mDetail.doctor.id);
    }

    /**
     * Shown in the child fragment manager under the tag "cancel"; its button listener gets this
     * fragment.
     */
    private void showCancelDidalog() {
        new CYAlertDialogFragment().setTitle("提示")
                .setMessage("您确定要取消预约么?")
                .setButtons("确定", "取消")
                .setOnButtonClickListener(new VideoDetailCancelDialogListener(this))
                .show(getChildFragmentManager(), "cancel");
    }

    /**
     * Cancels by the record's videoId, not by mServiceId, as a blocking operation tied to the host
     * activity.
     */
    final void cancelAppoint() {
        getScheduler().sendBlockOperation(getActivity(), new CancelVideoOperation(new VideoCancelAppointCallback(this, getActivity()), mDetail.videoId));
    }

    /**
     * Local broadcast to the history-service action, with the service type set to "video".
     */
    final void broadcastRefreshServiceList(Context context) {
        Intent intent = NV.buildIntent(context, "me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE",
                "Arg.ARG_HISTORY_SERVICE_TYPE", "video");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Looked up again on every call until found, so it can return null if the loading child is not
     * in the layout.
     */
    protected GarsavioLoadingFragment getLoadingFragment() {
        if (mLoadingFragment == null) {
            mLoadingFragment = (GarsavioLoadingFragment) getChildFragmentManager()
                    .findFragmentById(IdRes2.fragment_loading);
        }

        return mLoadingFragment;
    }

    /**
     * Request code 261 must match onActivityResult. Every doctor field is read, so mDetail.doctor
     * must be non-null.
     */
    private void assessService() {
        NV.or(this, 261, VideoServiceAssessActivity.class,
                "f4", mDetail.doctor.id,
                "z0", mDetail.videoId,
                "f5", mDetail.doctor.name,
                "g0", mDetail.doctor.title,
                "g8", mDetail.doctor.image,
                "z13", mDetail.doctor.goodAt);
    }

    @ClickResponder(idStr = "video_service_detail_button_down")
    protected void onDownButtonClick(View view) {
        if (mDetail != null) {
            switch (mDetail.status) {
                case "completed": {
                    gotoProblemDetail();
                    break;
                }
                case "subscribed": {
                    showCancelDidalog();
                    break;
                }
                case "failed":
                case "no_cost":
                case "declined":
                case "cancelled": {
                    gotoProblemDetail();
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishing the host runs its finish logic, which can open a follow-up screen. Any
        // exception in this block is printed rather than thrown.
        if (requestCode == 261) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                    broadcastRefreshServiceList(getActivity());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action_acess_ok"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

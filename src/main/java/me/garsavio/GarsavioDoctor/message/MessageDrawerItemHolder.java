/*
 * Renders one message-centre row and opens the screen that matches the message when the row is
 * tapped. setData binds the row: it sets the click listeners, stores the activity and message for
 * later use, colours the title by read state and builds a subtitle from a type label plus a
 * formatted time. gotoByType reads the stored message, logs the click and dispatches on the type
 * string to a navigation call, falling back to MessageUtils.openUrlJump for any type it does not
 * match. updateViewState writes the viewed flag through the message database helper.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioDoctor.Activities.TransferActivity;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.ReplyBoardTabActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanSubscriptionActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskFamousActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.ProblemReview.ProblemReviewActivity;
import me.garsavio.askdoc.DoctorService.Reassess.ReassessNavigator;
import me.garsavio.askdoc.DoctorService.video.VideoServiceAssessActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.ehr.emr.EHRHistoryDetailActivity;
import me.garsavio.family.appoint.AppointDetailActivity;
import me.garsavio.family.referral.OnlineReferralDetailActivity;
import me.garsavio.family.vip.VipPayActivity;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveNavigator;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.utils.AppDownloader;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.activity.RechargeActivity;

public class MessageDrawerItemHolder extends G7ViewHolder<MessageInfo> {

    /**
     * Set in setData from the bind context and used as the launch context for every navigation in
     * gotoByType, so gotoByType needs setData to have run first.
     */
    FragmentActivity mActivity;
    /**
     * The message from the last bind; null before the first setData, in which case gotoByType does
     * nothing.
     */
    MessageInfo mInfo;
    @ViewBinding(id = R.id.message_item_container_ll)
    LinearLayout mContainer;
    @ViewBinding(id = R.id.message_item_title_tv)
    TextView mTitleView;
    @ViewBinding(id = R.id.message_item_subtitle_tv)
    TextView mSubtitleView;
    /**
     * Built once per holder and reattached on every bind, whereas the long-click listener is
     * created anew each time setData runs.
     */
    private View.OnClickListener mOnClick = new DrawerItemClickListener(this);

    @Override
    public int getViewLayout(MessageInfo info) {
        // Every message uses the same row layout whatever its type.
        return R.layout.cell_message_drawer_item;
    }

    @Override
    protected void setData(Context context, MessageInfo messageInfo) {
        mContainer.setOnClickListener(mOnClick);
        mContainer.setOnLongClickListener(new DrawerItemLongClickListener(this));

        // The bind context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (FragmentActivity) context;
        mInfo = messageInfo;
        mTitleView.setText(messageInfo.content);

        // Only a value of exactly 0 gets colour A2; any other value, including a negative one,
        // gets A4.
        if (messageInfo.isViewed == 0) {
            mTitleView.setTextColor(context.getResources().getColor(R.color.A2));
        } else {
            mTitleView.setTextColor(context.getResources().getColor(R.color.A4));
        }

        int isRead = messageInfo.isViewed;
        mSubtitleView.setTextColor(context.getResources().getColor(R.color.A4));
        Date date = null;
        // Uses the device's default locale and time zone; a string that does not match the pattern
        // is caught below and leaves date null.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(messageInfo.time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no parsed date the time part stays empty, so a labelled subtitle ends in a bare
        // separator, for example the problem label followed by " · " and nothing after it.
        String timeStr = "";
        if (date != null) {
            timeStr = me.garsavio.cyutil.os.TimeUtils.getDisplayedTimestamp3(date.getTime());
        }
        // type must be non-null because equals is called on it, and the refund test reads
        // extraInfo.problemId, so it expects extraInfo to be set. A refund with a problem id
        // shares the problem label with graph; a refund without one falls through to the time-only
        // subtitle.
        if (messageInfo.type.equals("graph")
                || (messageInfo.type.equals("refund") && !TextUtils.isEmpty(messageInfo.extraInfo.problemId))) {
            mSubtitleView.setText(context.getString(R.string.text_problem) + " · " + timeStr);
        } else if (messageInfo.type.equals("register")) {
            mSubtitleView.setText(context.getString(R.string.message_reserve) + " · " + timeStr);
        } else if (messageInfo.type.equals("tel") || messageInfo.type.equals("fast_phone")) {
            mSubtitleView.setText(context.getString(R.string.my_clinic_orders) + " · " + timeStr);
        } else {
            mSubtitleView.setText(timeStr);
        }
    }

    /**
     * Asks the shared database helper to mark the message viewed and returns true only for a
     * positive count from it; zero or a negative count gives false. No view is touched here, so
     * the title colour changes only when setData next runs with the updated flag.
     */
    final boolean updateViewState(int messageId, Context context) {
        MessageDatabaseHelper helper = MessageDatabaseHelper.getInstance(context);
        return helper.updateViewState(messageId) > 0;
    }

    final void gotoByType() {
        if (mInfo != null) {
            String msgType = mInfo.type;
            // The type is logged before dispatch, so every click on a bound message is recorded,
            // including types that end up opening nothing.
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("MsgCenterItemClick", "click_position", msgType);
            if (msgType.equals("graph")) {
                // A famous-doctor graph message that has not been asked yet starts a new question;
                // any other graph message opens the problem detail with h0 set to 1. With
                // extraInfo null no screen opens, but the click is still logged.
                if(mInfo.extraInfo != null && mInfo.extraInfo.isFamousDocGraph && !mInfo.extraInfo.hasAsked){
                    NV.o(mActivity, StartAskFamousActivity.class, "f1", mInfo.extraInfo.problemId);
                } else if (mInfo.extraInfo != null) {
                    NV.o(mActivity, MineProblemDetailActivity.class, "f1", mInfo.extraInfo.problemId, "h0", 1);
                }
                // The second event, carrying the sub-type, is logged only when a non-empty subType
                // is present.
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.subType)) {
                    EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("MsgCenterItemClick", "msg_type", mInfo.extraInfo.subType);
                }
            } else if (msgType.equals("register")) {
                // From here on several branches read extraInfo without the null test used for
                // graph, so they expect it to be set.
                NV.o(mActivity, AddRegStatusActivity.class, "add_reg_id", mInfo.extraInfo.registerId);
            } else if (msgType.equals("tel")) {
                NV.o(mActivity, PhoneServiceDetailActivity.class, "h18", mInfo.extraInfo.orderId);
            } else if (msgType.equals("fast_phone")) {
                NV.o(mActivity, FastPhoneServiceDetailActivity.class, "h18", mInfo.extraInfo.orderId);
            } else if (msgType.equals("news")) {
                // newsId must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException for anything else, including an empty string.
                NV.o(mActivity, NewsDetailActivity.class, "z0", Integer.parseInt(mInfo.extraInfo.newsId));
            } else if (msgType.equals("doctor_topic")) {
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing doctor home screen forward
                // instead of stacking another one.
                NV.of(mActivity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", mInfo.extraInfo.doctorId,
                        "f5", mInfo.extraInfo.doctorName);
            } else if (msgType.equals("comment")) {
                NV.o(mActivity, ReplyBoardTabActivity.class);
            } else if (msgType.equals("refund")) {
                // Refund targets are tried in order: status "wr" opens the problem through an
                // intent action in a new task, then a referral id, then a problem id, else the
                // recharge screen. For example an empty status, an empty referral id and problem
                // id "123" open the refund detail for "123".
                if (!TextUtils.isEmpty(mInfo.extraInfo.status) && mInfo.extraInfo.status.equals("wr")) {
                    NV.of(mActivity, Intent.FLAG_ACTIVITY_NEW_TASK, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                            "f1", mInfo.extraInfo.problemId);
                } else if (!TextUtils.isEmpty(mInfo.extraInfo.referralId)) {
                    NV.o(mActivity, OnlineReferralDetailActivity.class, "z0", mInfo.extraInfo.referralId);
                } else if (!TextUtils.isEmpty(mInfo.extraInfo.problemId)) {
                    NV.o(mActivity, ProblemRefundDetailActivity.class, "f1", mInfo.extraInfo.problemId);
                } else {
                    NV.o(mActivity, RechargeActivity.class);
                }
            } else if (msgType.equals("ad") || msgType.equals("recommend_h5")) {
                // Both types open the URL in the common web view, which sets its title from the
                // page.
                NV.o(mActivity, CommonWebViewActivity40.class, "z5", mInfo.extraInfo.url, "ARG_AUTO_SET_TITLE", true);
            } else if (msgType.equals("new_version")) {
                // The download is started with the application context, so it does not hold on to
                // the activity.
                AppDownloader helper = new AppDownloader(mActivity.getApplicationContext());
                helper.download();
            } else if (msgType.equals("reassess") || "recheckup_adv_by_sys".equals(msgType)) {
                // Both reassess types share one navigation and both log the fixed sub-type
                // "evaluate".
                ReassessNavigator.gotoReassess(mActivity, mInfo.extraInfo.problemId);
                EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("MsgCenterItemClick", "msg_type", "evaluate");
            } else if (msgType.equals("review")) {
                NV.o(mActivity, ProblemReviewActivity.class, "f1", mInfo.extraInfo.problemId);
            } else if (msgType.equals("message")) {
                // do nothing
            } else if (msgType.equals("assess")) {
                // All four of id, name, title and image must be non-empty or nothing opens;
                // videoId and goodAt are passed without a check.
                if (mInfo.extraInfo.doctor != null && !TextUtils.isEmpty(mInfo.extraInfo.doctor.id) && !TextUtils.isEmpty(mInfo.extraInfo.doctor.name)
                        && !TextUtils.isEmpty(mInfo.extraInfo.doctor.title) && !TextUtils.isEmpty(mInfo.extraInfo.doctor.image)) {
                    NV.o(mActivity, VideoServiceAssessActivity.class,
                            "f4", mInfo.extraInfo.doctor.id,
                            "z0", mInfo.extraInfo.videoId,
                            "f5", mInfo.extraInfo.doctor.name,
                            "g0", mInfo.extraInfo.doctor.title,
                            "g8", mInfo.extraInfo.doctor.image,
                            "z13", mInfo.extraInfo.doctor.goodAt);
                }
            } else if (msgType.equals("video")) {
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.videoId)) {
                    NV.o(mActivity, VideoServiceDetailActivity.class, "z0", mInfo.extraInfo.videoId);
                }
            } else if (msgType.equals("medical_history")) {
                NV.o(mActivity, EHRHistoryDetailActivity.class, "uid", Integer.valueOf(mInfo.extraInfo.ehrId));
            } else if (msgType.equals("emr")) {
                NV.o(mActivity, EHRMainActivity.class, "f0", 2);
            } else if (msgType.equals("follow_problem")) {
                // Like the clinic_appointment and hospital_guide branches, this opens only when
                // every listed field is non-empty; otherwise the tap does nothing beyond the
                // logged event.
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.doctorId) && !TextUtils.isEmpty(mInfo.extraInfo.noticeId)) {
                    NV.o(mActivity, "me.garsavio.GarsavioIntent.ACTION_FOLLOW_PROBLEM",
                            "follow_problem_notice_id", mInfo.extraInfo.noticeId, "f4", mInfo.extraInfo.doctorId);
                }
            } else if (msgType.equals("clinic_appointment")) {
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.url) && !TextUtils.isEmpty(mInfo.extraInfo.status) && !TextUtils.isEmpty(mInfo.extraInfo.appointmentId)) {
                    NV.o(mActivity, AppointDetailActivity.class, "h0", mInfo.extraInfo.status,
                            "z0", mInfo.extraInfo.appointmentId, "z5", mInfo.extraInfo.url);
                }
            } else if (msgType.equals("hospital_guide")) {
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.problemId)) {
                    NV.o(mActivity, HospGuideProblemDetailActivity.class, "f1", mInfo.extraInfo.problemId);
                }
            } else if (msgType.equals("personal_doctor")) {
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.doctorId) && !TextUtils.isEmpty(mInfo.extraInfo.personalSubType)) {
                    // "quanke" goes to the VIP pay screen and also needs a service type; any other
                    // non-empty sub-type is sent with the doctor id to the sub-doctor pay action.
                    if ("quanke".equals(mInfo.extraInfo.personalSubType)) {
                        if(!TextUtils.isEmpty(mInfo.extraInfo.serviceType)) {
                            NV.o(mActivity, VipPayActivity.class,
                                    "z13", mInfo.extraInfo.serviceType);
                        }
                    } else {
                        NV.o(mActivity, "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY",
                                "f4", mInfo.extraInfo.doctorId, "z4", mInfo.extraInfo.personalSubType);
                    }
                }
            } else if (msgType.equals("vertical_list")) {
                NV.o(mActivity,"me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY");
            } else if (msgType.equals("vertical_info")) {
                if (mInfo.extraInfo != null && !TextUtils.isEmpty(mInfo.extraInfo.verticalType)) {
                    // The vertical type is appended as is, without URL encoding: "abc" gives
                    // "/personal_doctor/vertical_service/user_get_detail/?vertical_type=abc".
                    NV.o(mActivity,"me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY",
                            "z5", "/personal_doctor/vertical_service/user_get_detail/?vertical_type=" + mInfo.extraInfo.verticalType);
                }
            } else if (msgType.equals("feedback")) {
                NV.o(mActivity, SuggestionActivity.class);
            } else if (msgType.equals("health_program_ad") && !TextUtils.isEmpty(mInfo.extraInfo.url)) {
                // 订阅健康计划的广告
                NV.o(mActivity, HealthPlanSubscriptionActivity.class, "z5", mInfo.extraInfo.url, "ARG_AUTO_SET_TITLE", true);
            } else if (msgType.equals("pedometer")) {
                //运动计步统计
                NV.o(mActivity, HealthStatisticActivity.class);
            } else if(msgType.equals("invite_user")){//直接打开邀请好友的页面
                NV.o(mActivity, InviteUserActivity.class);
            } else if(msgType.equals("limit_buy")){//直接打开折扣图文页面
                // %s writes doctorId as text, so doctorId "42" gives
                // "/webapp/hospital_select/limit_buy/?doctor_id=42".
                String url = String.format("/webapp/hospital_select/limit_buy/?doctor_id=%s",
                        mInfo.extraInfo.doctorId);
                NV.o(mActivity, CommonWebViewActivity40.class,
                        "z5", url,
                        "ARG_AUTO_SET_TITLE", true);
            } else if ("recheckup_adv_by_doc".equals(msgType)) {
                // 出院随访
                NV.o(mActivity, ClinicDoctorHomeActivity.class,
                        "arg_service_type", "graph",
                        "f4", mInfo.extraInfo.doctorId,
                        "f5", mInfo.extraInfo.doctorName,

                        "fc", mInfo.extraInfo.problemId,
                        "is_re_checkup", true);
            } else if ("live_room".equals(msgType)) {
                //最近的直播提醒
                LiveNavigator.gotoLiveActivity(mActivity, mInfo.extraInfo.liveType, mInfo.extraInfo.roomId, mInfo.extraInfo.lectureId);
            } else if ("special_service".equals(msgType)) {
                // Opens only when a non-empty url is present.
                if(!TextUtils.isEmpty(mInfo.extraInfo.url)) {
                    NV.o(mActivity, CommonWebViewActivity40.class,
                            "z5", mInfo.extraInfo.url,
                            "ARG_AUTO_SET_TITLE", true);
                }
            } else if ("coupon".equals(msgType)) {
                NV.o(mActivity, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST", "activity_from", 1041);

            } else if("gold_notice".equals(msgType)){
                // Opens TransferActivity with the notice url and the MY_COIN target, then logs a
                // separate gold-overdue click event.
                NV.o(mActivity,
                        TransferActivity.class,
                        "z5", mInfo.extraInfo.url,
                        "z4", TransferActivity.MY_COIN);
                EventLogger.getInstance(mActivity).addEvent("MsgCenterGoldOverdueClick");
            } else {
                // Reached by any type not matched above, including a health_program_ad message
                // with an empty url, because that branch's condition also requires the url.
                MessageUtils.openUrlJump(mActivity, mInfo);
            }
        }
    }

}

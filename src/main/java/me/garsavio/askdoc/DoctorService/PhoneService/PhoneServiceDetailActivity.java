/*
 * Shows one phone consultation and lets the user act on it. The inherited load flow builds
 * PhoneServiceDetailOperation for mServiceId, and its success stores the result in
 * mPhoneServiceDetail and renders it. The status code picks a handler that sets the status text,
 * icon, cost and bottom buttons. Refund, cancel and trial rules are applied after that handler and
 * override it. Click handlers registered by name open other screens through NV or send blocking
 * operations, and they log events. Most handlers read mPhoneServiceDetail, so they assume the load
 * has succeeded.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorListActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

@LoginRequired
@NBSInstrumented
public class PhoneServiceDetailActivity extends PhoneServiceBaseActivity implements TraceFieldInterface {

    /**
     * Values of qa_type compared in handleCompleteStatus. An empty qa_type is treated like the
     * describe type for appointments.
     */
    private static final String QA_TYPE_SUMMARY = "summary";
    private static final String QA_TYPE_DESCRIBE = "desc";
    /**
     * Null until LoadDataOperationSuccess runs. Every click handler except the recall and avatar
     * handlers dereferences it without a check.
     */
    PhoneServiceDetail mPhoneServiceDetail;

    /**
     * Filled from the "is_appoint" extra by the generated processor. It keeps false when the extra
     * is absent.
     */
    @IntentArgs(key = "is_appoint")
    protected boolean mIsAppoint = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Prefills the phone number from locally cached daily data. The view keeps its layout text
        // when there is no cache or the number is empty.
        DailyRequestData dailyData = DailyRequestManager.getInstance().getLocalData();
        if (dailyData != null) {
            String num = dailyData.getContactNumber();
            if (!TextUtils.isEmpty(num)) {
                mTvPhoneNum.setText(num);
            }
        }
    }

    @Override
    public NetworkOperation getLoadDataOperation() {
        return new PhoneServiceDetailOperation(mServiceId, this.getLoadDataOperationCallback());
    }

    @Override
    public void LoadDataOperationSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Kept in a field because the click handlers and getPointPhoneType read it later.
        mPhoneServiceDetail = (PhoneServiceDetail) result.getData();
        renderView(mPhoneServiceDetail);
    }

    private void renderView(PhoneServiceDetail data) {
        if (data != null) {
            // Runs before the lines below, so a non-empty server subtitle later replaces the
            // status message that the handler wrote.
            switchByStatus(data);
            // Direct calls show the call title and call time. Appointments show the appointment
            // title and appointment time.
            if (data.isDirectCall) {
                setTitle(getString(R.string.phone_service_title, data.doctor.mDoctorName));
                mTimeView.setText(getString(R.string.phone_service_call_time, data.callTime));
            } else {
                setTitle(getString(R.string.phone_service_appoint_title, data.doctor.mDoctorName));
                mTimeView.setText(getString(R.string.phone_service_appoint_time, data.appointTime));
            }
            // The continue button is visible only for trial services, matching the trial branch in
            // switchByStatus that hides the other buttons.
            if (data.trial) {
                mContinueBtn.setVisibility(View.VISIBLE);
            } else {
                mContinueBtn.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.subtitle)){
                mStatusMsgView.setText(data.subtitle);
            }

            mUserAvatarView.setImageURL(UserAccount.getUser(getApplicationContext()).getPortraitUrl(), this);
            mUserIdView.setText(UserAccount.getUser(getApplicationContext()).getNickname());
            mDocAvatarView.setImageURL(data.doctor.mAvatar, this);
            // A fixed suffix is appended to the doctor's name.
            mDocNameView.setText(data.doctor.mDoctorName + "医生");
        }
    }

    private void switchByStatus(PhoneServiceDetail data) {
        // A null detail or empty status skips every step, leaving the views as the layout or
        // earlier calls set them.
        if (data != null && !TextUtils.isEmpty(data.status)) {
            final String status = data.status;
            // The switch is case-sensitive. For example, "tf" and "ds" reach
            // handleUnConnectionStatus with recall enabled, while "o" and "df" reach it without.
            // An unknown code runs no handler but still gets the refund, cancel and trial steps
            // below.
            switch (status) {
                case "s":
                case "c":
                    handleAppointSucceedStatus(data);
                    break;
                case "d":
                    handleAppointDeclineStatus(data);
                    break;
                case "o":
                case "df":
                    handleUnConnectionStatus(data, false);
                    break;
                case "tf":
                case "ds":
                    handleUnConnectionStatus(data, true);
                    break;
                case "t":
                case "dt":
                    handleCompleteStatus(data);
                    break;
                case "ca":
                    handleReserveCancel(data);
                    break;
            }
            // The order matters: these steps run after the status handler so that their visibility
            // choices win.
            setRefundMoneyOrAvailableTime(data);
            setAppointVisibility(status);
            // A trial hides the bottom buttons, the add-description row, cancel and refund, and
            // shows the cost as 0, whatever the status handler set.
            if (data.trial) {
                setPageBottomButtons(false, false, false, false);
                mRlAddDesc.setVisibility(View.GONE);
                mCancelAppointBtn.setVisibility(View.GONE);
                mCallRefundMoneyView.setVisibility(View.GONE);
                mCostView.setText(getString(R.string.phone_service_real_cost, "0"));
            }
        }
    }

    private void setAppointVisibility(String status) {
        // Unlike the switch, this comparison ignores case, so "S" also shows the cancel button.
        // Every other status hides it, including after handleAppointSucceedStatus showed it.
        if ("c".equalsIgnoreCase(status)
                || "s".equalsIgnoreCase(status)) {
            mCancelAppointBtn.setVisibility(View.VISIBLE);
        } else {
            mCancelAppointBtn.setVisibility(View.GONE);
        }
    }


    private void setRefundMoneyOrAvailableTime(PhoneServiceDetail data) {
        if (data != null && !TextUtils.isEmpty(data.status)) {
            final String status = data.status;
            final int appointDuration = data.appoint_duration;
            // This holds the difference between the listed cost and the amount actually charged,
            // not the charged amount. For example, cost 30 and realCost 12 give 18.0, shown as
            // "18.0".
            double realCost = data.cost - data.realCost;
            switch (status) {
                case "ds":
                case "tf":
                        // INVISIBLE rather than GONE keeps the row's space in the layout.
                        mCallRefundMoneyView.setVisibility(View.INVISIBLE);
                    break;
                case "s":
                case "c":
                    // A duration of 0 is still shown. Only a negative value hides the line.
                    if (appointDuration >= 0) {
                        mCallRefundMoneyView.setVisibility(View.VISIBLE);
                        mCallRefundMoneyView.setText(getString(
                                R.string.phone_service_appoint_duration,
                                appointDuration));
                    } else {
                        mCallRefundMoneyView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "ca":
                case "o":
                case "df":
                case "t":
                case "dt":
                case "d":
                    // The refund is shown only when the difference is positive and the server
                    // marks it refunded. For example, cost 30 and realCost 30 give 0, which hides
                    // it. Statuses not listed here leave the view unchanged.
                    if (realCost > 0 && data.isRefund) {
                        mCallRefundMoneyView.setVisibility(View.VISIBLE);
                        mCallRefundMoneyView.setText(getString(
                                R.string.phone_service_refund_money, String.valueOf(realCost)));
                    } else {
                        mCallRefundMoneyView.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    private void handleReserveCancel(PhoneServiceDetail data) {
        mStatusView.setText(getString(R.string.phone_service_reserve_cancel_title));
        mStatusMsgView.setText(R.string.phone_service_reserve_cancel_detail);
        mStatusView.setTextColor(getResources().getColor(R.color.text_gray_6));
        mStatusIcon.setImageResource(R.drawable.ic_unsuccessful);
        // The cost line shows the amount actually charged, as the decline and unconnected handlers
        // do.
        mCostView.setText(getString(R.string.phone_service_appoint_cost, String.valueOf(data.realCost)));

        setPageBottomButtons(false, false, false, true);
        // The see-other-doctor button is restyled green with white text, and the same styling is
        // used for a declined appointment.
        mSeeOtherDocBtn.setBackgroundResource(R.drawable.button_bkg_green_40);
        mSeeOtherDocBtn.setTextColor(getResources().getColor(R.color.white));
        mRlAddDesc.setVisibility(View.GONE);
    }

    private void handleAppointSucceedStatus(PhoneServiceDetail data) {
        mStatusView.setText(getString(R.string.phone_service_appoint_status_subscribed_title));
        mStatusIcon.setImageResource(R.drawable.ic_successful);
        mStatusView.setTextColor(getResources().getColor(R.color.text_green));
        mStatusMsgView.setText(getString(R.string.phone_service_appoint_status_subscribed_detail));
        mCallDurationView.setVisibility(View.GONE);
        // Unlike the other handlers, this one shows the full listed cost.
        mCostView.setText(getString(R.string.phone_service_appoint_cost, String.valueOf(data.cost)));
        // The last two bottom-button flags follow isDirectCall, so appointments get none of the
        // four buttons.
        setPageBottomButtons(false, false, data.isDirectCall, data.isDirectCall);
        mRlAddDesc.setVisibility(View.VISIBLE);
        mTvDetailTitle.setText(R.string.phone_service_disease_describe);
        mTvDetailDesc.setText(R.string.phone_service_disease_describe_sub);

        // setAppointVisibility shows this button again for "s" and "c" after this handler.
        mCancelAppointBtn.setVisibility(View.VISIBLE);
    }

    private void handleAppointDeclineStatus(PhoneServiceDetail data) {
        mStatusView.setText(getString(R.string.phone_service_appoint_status_decline_title));
        mStatusView.setTextColor(getResources().getColor(R.color.text_gray_6));
        mStatusIcon.setImageResource(R.drawable.ic_unsuccessful);
        // A fixed label is followed by the server's decline reason.
        mStatusMsgView.setText("拒绝原因：" + data.decline_reason);
        mCallDurationView.setVisibility(View.GONE);
        mCostView.setText(getString(R.string.phone_service_appoint_cost, String.valueOf(data.realCost)));
        setPageBottomButtons(false, false, false, true);
        mSeeOtherDocBtn.setBackgroundResource(R.drawable.button_bkg_green_40);
        mSeeOtherDocBtn.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * shouldRecall is true for the temporary failures "tf" and "ds". It picks a temporary title
     * and first-failure message instead of the expired title and final message.
     */
    private void handleUnConnectionStatus(PhoneServiceDetail data, boolean shouldRecall) {
        if (shouldRecall) {
            mStatusMsgView.setText(getString(R.string.phone_service_failed_first));
        } else {
            mStatusMsgView.setText(getString(R.string.phone_service_failed_final));
        }
        mStatusView.setTextColor(getResources().getColor(R.color.text_gray_6));
        mStatusIcon.setImageResource(R.drawable.ic_unfinished);

        if (shouldRecall) {
            mStatusView.setText(R.string.phone_service_failed_temporary);
        } else {
            mStatusView.setText(getString(R.string.phone_service_appoint_status_expired_title));
        }
        mCallDurationView.setVisibility(View.GONE);
        mCostView.setText(getString(R.string.phone_service_appoint_cost, String.valueOf(data.realCost)));
        // Both unconnected cases enable the last two bottom flags, which also covers the recall
        // cases.
        setPageBottomButtons(false, false, true, true);
    }

    private void handleCompleteStatus(PhoneServiceDetail data) {
        mStatusView.setText(getString(R.string.phone_service_common_status_complete_title));
        mStatusIcon.setImageResource(R.drawable.ic_successful);
        mStatusView.setTextColor(getResources().getColor(R.color.text_green));

        // needAssess picks the message and also the first bottom flag below.
        if (data.needAssess) {
            mStatusMsgView.setText(getString(R.string.phone_service_common_status_need_assess_detail));
        } else {
            mStatusMsgView.setText(getString(R.string.phone_service_common_status_assessed_detail));
        }
        mCallDurationView.setVisibility(View.VISIBLE);
        mCallDurationView.setText(getString(R.string.phone_service_call_duration, data.callDuration));
        mCostView.setVisibility(View.VISIBLE);
        mCostView.setText(getString(R.string.phone_service_real_cost, String.valueOf(data.realCost)));
        setPageBottomButtons(data.needAssess, true, false, false);

        // Appointments always show the description row: summary texts when qa_type is "summary",
        // describe texts otherwise. Direct calls show the row only for "summary" and hide it for
        // anything else.
        if (!data.isDirectCall) {
            mRlAddDesc.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.qa_type) || data.qa_type.equals(QA_TYPE_DESCRIBE)) {
                mTvDetailTitle.setText(R.string.phone_service_disease_describe);
                mTvDetailDesc.setText(R.string.phone_service_disease_describe_sub);
            } else {
                mTvDetailTitle.setText(R.string.phone_service_disease_summary);
                mTvDetailDesc.setText(R.string.phone_service_disease_summary_sub);
            }
        } else {
            if (!TextUtils.isEmpty(data.qa_type) && data.qa_type.equals(QA_TYPE_SUMMARY)) {
                mRlAddDesc.setVisibility(View.VISIBLE);
                mTvDetailTitle.setText(R.string.phone_service_disease_summary);
                mTvDetailDesc.setText(R.string.phone_service_disease_summary_sub);
            } else {
                mRlAddDesc.setVisibility(View.GONE);
            }
        }

        // The badge changes only for the summary type. For other types it keeps its previous
        // visibility.
        if (!TextUtils.isEmpty(data.qa_type) && data.qa_type.equals(QA_TYPE_SUMMARY)) {
            if (data.is_badge) {
                mIvDiseaseBadge.setVisibility(View.VISIBLE);
            } else {
                mIvDiseaseBadge.setVisibility(View.GONE);
            }
        }
    }

    @ClickResponder(idStr = "continue_using_service")
    protected void onClick(View v) {
        // The trace enter and exit calls bracket the navigation so the monitoring library can time
        // the click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NV.o(this, ClinicDoctorHomeActivity.class, "arg_service_type", "personal_doc", "f4", mPhoneServiceDetail.doctor.mDoctorId);
        NBSEventTraceEngine.onClickEventExit();
    }

    @ClickResponder(idStr = "phone_service_btn_recall")
    protected void onRecallBtnClick(View v) {
        // The blocking operation shows the submitting text while it runs, and its result goes to
        // OrderSubmitCallback. The event is logged right after sending, before any result arrives.
        OrderSubmitCallback listener = new OrderSubmitCallback(this, this);
        PhoneServiceRecallOperation op = new PhoneServiceRecallOperation(mServiceId, listener);
        this.getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));

        if (mPhoneServiceDetail != null) {
            setRecallCountly(mPhoneServiceDetail.status);
        }
    }

    private void setRecallCountly(String status) {
        if (!TextUtils.isEmpty(status)) {
            // The statuses are grouped the same way as handleUnConnectionStatus: final failures
            // and temporary failures log different events.
            switch (status) {
                case "o":
                case "df":
                    EventLogger.getInstance(mContext).addEvent("InquiryFailRedial");
                    break;
                case "tf":
                case "ds":
                    EventLogger.getInstance(mContext).addEvent("InquiryTemporaryFailRedial");
                    break;
                default:
                    break;
            }
        }
    }

    @ClickResponder(idStr = "phone_service_btn_assess")
    protected void onAssessBtnClick(View v) {
        // Opens the assessment screen for a result, passing the doctor's fields, the service id
        // and the problem id.
        NV.or(this, 261,
                PhoneServiceAssessActivity.class,
                "f4", mPhoneServiceDetail.doctor.mDoctorId,
                "z0", this.mServiceId,
                "f5", mPhoneServiceDetail.doctor.mDoctorName,
                "g0", mPhoneServiceDetail.doctor.mDoctorTitle,
                "g8", mPhoneServiceDetail.doctor.mAvatar,
                "z13", mPhoneServiceDetail.doctor.mGoodAt,
                "f1", mPhoneServiceDetail.problem_id);

        // Two events are logged: one through point with the phone type, and one with the entry
        // source added.
        point("InquiryAssess");

        HashMap<String, String> map = new HashMap<>();
        map.put("from_type", "inquiry_detail");
        map.put("service_type", getPointPhoneType());
        EventLogger.getInstance(mContext).addEvent("InquiryAssessShow", map);
    }

    @ClickResponder(idStr = "phone_service_tv_rechoose")
    protected void onButtonRechooseClick(View v) {
        // Same target as the continue button, but with the "inquiry" service type instead of
        // "personal_doc".
        NV.o(this, ClinicDoctorHomeActivity.class, "arg_service_type", "inquiry", "f4", mPhoneServiceDetail.doctor.mDoctorId);
        point("InquiryRedial");
    }

    @ClickResponder(idStr = "phone_service_rl_add_desc")
    protected void onAddDescBtnClick(View v) {
        // Passes the phone type label and the service id so the problem screen can log and link
        // back to this service.
        NV.o(this, MineProblemDetailActivity.class, "is_phone_ask", true, "ARG_PHONE_TYPE_FOR_POINT", getPointPhoneType(), "ARG_PHONE_ID", this.mServiceId, "f1", mPhoneServiceDetail.problem_id);
    }

    @ClickResponder(idStr = "phone_service_btn_cancel_appoint")
    protected void onCancelBtnClick(View v) {
        EventLogger.getInstance(mContext).addEvent("InquiryReservationCancelClick");
        // Cancellation itself happens in PhoneServiceCancelActivity, which receives only the
        // service id.
        NV.o(this, PhoneServiceCancelActivity.class, "h18", mServiceId);
    }

    private void sendCancelOperation() {
        // Sends a blocking cancel for mServiceId, and the result goes to CancelSuccessCallback.
        CancelSuccessCallback callback = new CancelSuccessCallback(this, this);
        PhoneServiceCancelOperation op = new PhoneServiceCancelOperation(mServiceId, callback);
        this.getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));
    }

    @ClickResponder(idStr = "phone_service_btn_see_other_doctor")
    protected void onSeeOtherDoctorClick(View v) {
        final FindDoctorFilterInfo info = new FindDoctorFilterInfo();
        // The doctor list is filtered to the doctor's clinic and to the "inquiry" service type.
        info.clinicNo = String.valueOf(mPhoneServiceDetail.doctor.mClinicNo);
        info.clinic_name = String.valueOf(mPhoneServiceDetail.doctor.mClinicName);
        info.mServiceTypeList.add("inquiry");

        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing doctor-list activity in the task and finishes
        // the activities above it.
        NV.of(this,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                FindDoctorListActivity.class,
                "z13", info,
                "z7", "");
        EventLogger.getInstance(mContext).addEvent("InquiryOtherDoc");
    }

    @ClickResponder(idStr = "phone_service_iv_doc_avatar")
    protected void onIvDocAvatarClick(View v) {
        // This is the only handler that checks for a loaded detail, a doctor and a non-empty id
        // before navigating.
        if (mPhoneServiceDetail != null) {
            if (mPhoneServiceDetail.doctor != null) {
                String docId = mPhoneServiceDetail.doctor.mDoctorId;
                if (!TextUtils.isEmpty(docId)) {
                    NV.o(this, ClinicDoctorHomeActivity.class, "f4", mPhoneServiceDetail.doctor.mDoctorId, "f5", mPhoneServiceDetail.doctor.mDoctorName);
                }
            }
        }
    }

    protected void point(final String actionName) {
        EventLogger.getInstance(mContext).addEvent(actionName, "service_type", getPointPhoneType());
    }

    protected String getPointPhoneType() {
        // Returns an empty label before the detail has loaded, so events logged that early carry
        // no phone type.
        if (mPhoneServiceDetail == null) {
            return "";
        }
        return mPhoneServiceDetail.isDirectCall ? "Directphone" : "Appointmentphone";
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The monitoring library is notified before each lifecycle call reaches the superclass.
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

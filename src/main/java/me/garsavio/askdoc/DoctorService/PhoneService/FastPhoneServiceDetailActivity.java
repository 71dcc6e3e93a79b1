/*
 * Shows one fast-phone service order on top of the phone-service base screen. Creation first hides
 * the sections this service does not use. The load operation is built on mServiceId, and on
 * success its FastPhoneServiceDetail goes to refreshView. refreshView sets the title, status look,
 * payment lines, rebuy link, optional disease summary, doctor link and bottom buttons. The screen
 * is marked as requiring login, and its lifecycle hooks report to the NBS monitoring agent.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

@LoginRequired
@NBSInstrumented
public class FastPhoneServiceDetailActivity extends PhoneServiceBaseActivity implements TraceFieldInterface {


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Padding of 5dp vertical and 15dp horizontal is converted to pixels for the current
        // screen.
        int verticalPadding = AppUtils.dpToPx(this.getApplicationContext(), 5.0F);
        int horizontalPadding = AppUtils.dpToPx(this.getApplicationContext(), 15.0F);

        // The duration view is reused to show the price line, so it is made visible while the
        // user/doctor, cost, description and cancel views are hidden.
        this.mCallDurationView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding);
        this.mCallDurationView.setVisibility(View.VISIBLE);
        this.mUserAndDoctorLayout.setVisibility(View.GONE);
        this.mCostLayout.setVisibility(View.GONE);
        this.mRlAddDesc.setVisibility(View.GONE);
        this.mCancelAppointBtn.setVisibility(View.GONE);
        // All four bottom-button flags start false; refreshView turns some of them on, but only
        // when the response contains a doctor.
        this.setPageBottomButtons(false, false, false, false);
        this.mTvRechoose.setVisibility(View.GONE);
    }

    @Override
    public NetworkOperation getLoadDataOperation() {
        // Loads the detail for mServiceId; the result arrives in LoadDataOperationSuccess through
        // the base callback.
        return new FastPhoneServiceDetailOperation(this.mServiceId, this.getLoadDataOperationCallback());
    }

    @Override
    public void LoadDataOperationSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The cast relies on the operation producing a FastPhoneServiceDetail; any other data type
        // would throw ClassCastException here.
        FastPhoneServiceDetail detail = (FastPhoneServiceDetail)result.getData();
        this.refreshView(detail);
    }

    private void refreshView(FastPhoneServiceDetail detail) {

        // A missing clinic name becomes an empty string, so the formatted title never shows the
        // text null.
        final String clinicName = !TextUtils.isEmpty(detail.clinicName) ? detail.clinicName : "";
        this.setTitle(String.format(this.getString(AppResourceIds.StringRes2.fast_phone_title), new Object[]{clinicName}));

        // Statuses p and t share the success icon and the A1 color, and r gets the failure icon
        // with A3; any other status leaves the icon and color as they were.
        if("p".equals(detail.status)) {
            this.mStatusIcon.setImageResource(AppResourceIds.DrawableIds.ic_successful);
            this.mStatusView.setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.A1));
        } else if("r".equals(detail.status)) {
            this.mStatusIcon.setImageResource(AppResourceIds.DrawableIds.ic_unsuccessful);
            this.mStatusView.setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.A3));
        } else if("t".equals(detail.status)) {
            this.mStatusIcon.setImageResource(AppResourceIds.DrawableIds.ic_successful);
            this.mStatusView.setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.A1));
        }

        this.mTimeView.setText(this.getString(AppResourceIds.StringRes2.phone_service_pay_time, new Object[]{detail.paymentTime}));
        this.mCallDurationView.setText(this.getString(AppResourceIds.StringRes2.phone_service_pay_price, new Object[]{Integer.valueOf(detail.price)}));
        // Both status texts arrive as HTML and are rendered through Html.fromHtml instead of being
        // shown raw.
        this.mStatusView.setText(Html.fromHtml(detail.statusMsg));
        this.mStatusMsgView.setText(Html.fromHtml(detail.statusDesc));
        this.mTvRechoose.setText(AppResourceIds.StringRes2.phone_service_buy_again);
        // The listener is attached even when there is no URL, but the link is shown only when
        // detail.url is non-empty.
        this.mTvRechoose.setOnClickListener(new RedialUrlClickListener(this, detail));
        if(!TextUtils.isEmpty(detail.url)) {
            this.mTvRechoose.setVisibility(View.VISIBLE);
        } else {
            this.mTvRechoose.setVisibility(View.GONE);
        }

        // With a summary, the description row is reused as a link to the problem detail and pushed
        // down by a 10dp top margin; the badge appears only when hasBadge is set.
        if(detail.hasSummary) {
            this.mTvDetailTitle.setText(AppResourceIds.StringRes2.phone_service_disease_summary);
            this.mTvDetailDesc.setText(AppResourceIds.StringRes2.phone_service_disease_summary_sub);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)this.mRlAddDesc.getLayoutParams();
            param.setMargins(0, AppUtils.dpToPx(this.getApplicationContext(), 10.0F), 0, 0);
            this.mRlAddDesc.setLayoutParams(param);
            this.mRlAddDesc.setOnClickListener(new ProblemDetailClickListener(this, detail));
            this.mRlAddDesc.setVisibility(View.VISIBLE);
            this.mIvDiseaseBadge.setVisibility(detail.hasBadge?View.VISIBLE:View.GONE);
        } else {
            this.mRlAddDesc.setVisibility(View.GONE);
        }

        final ClinicDoctorDetail doctor = detail.doctor;
        // When doctor is null this whole block is skipped, so the doctor row and the bottom
        // buttons keep their earlier state.
        if(doctor != null) {
            final String docId = doctor.mDoctorId;
            final String docName = doctor.mDoctorName;
            // The doctor row needs both an id and a name, because both are passed to
            // DoctorHomeClickListener.
            if(!TextUtils.isEmpty(docId) && !TextUtils.isEmpty(docName)) {
                this.mDoctorInfoView.setText(String.format(this.getString(AppResourceIds.StringRes2.fast_phone_doc_name), new Object[]{docName}));
                this.mDoctorInfoLayout.setOnClickListener(new DoctorHomeClickListener(this, docId, docName));
                this.mDoctorInfoLayout.setVisibility(View.VISIBLE);
            } else {
                this.mDoctorInfoLayout.setVisibility(View.GONE);
            }

            // Only this branch turns on the first bottom flag and wires mAssessBtn. It does not
            // depend on the check above, so docId or docName may be empty here.
            if(detail.needAssess) {
                this.setPageBottomButtons(true, true, false, false);
                this.mAssessBtn.setOnClickListener(new AssessClickListener(this, docId, docName, doctor, detail));
            } else {
                this.setPageBottomButtons(false, true, false, false);
            }
        }

    }

    /**
     * Records the given event tagged with service_type set to Fastphone.
     */
    protected void point(String event) {
        EventLogger.getInstance(this.mContext).addEvent(event, new String[]{"service_type", "Fastphone"});
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the simple class name to the NBS agent before calling super.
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
}

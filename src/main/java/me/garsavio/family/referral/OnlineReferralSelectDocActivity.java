/*
 * Shows one doctor's profile and lets the user pick that doctor for a referral. On creation the
 * title is set and, when mDoctorId is non-empty, a GetClinicDoctorHomeOperation is sent with a
 * DoctorInfoCallback. setDoctorInfo fills the views from a ClinicDoctorHomeDetail. The select
 * button sends a CreateOnlineReferralOperation pairing mReferralId with mDoctorId.
 */
package me.garsavio.family.referral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GetClinicDoctorHomeOperation;

@ContentView(idStr = "activity_referral_select_doc")
@NBSInstrumented
public class OnlineReferralSelectDocActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    @ViewBinding(idStr = "referral_select_button")
    Button mSelectButton;
    @IntentArgs(key = "z0")
    String mReferralId;

    @ViewBinding(idStr = "doctor_detail_webimageview_avatar")
    protected WebImageView mAvatarView;

    @ViewBinding(idStr = "doctor_detail_textview_name")
    protected TextView mNameView;

    @ViewBinding(idStr = "doctor_detail_textview_title")
    protected TextView mTitleView;

    @ViewBinding(idStr = "doctor_detail_textview_hospital")
    protected TextView mHospitalView;

    @ViewBinding(idStr = "doctor_detail_layout_extra_info")
    protected ViewGroup mExtraInfoLayout;

    /**
     * Starts as null, so without an "f4" extra loadDoctorDetail sends no request.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId = null;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(AppResourceIds.StringRes2.doctordetail_title));
        loadDoctorDetail();
    }

    private void loadDoctorDetail() {
        if (!TextUtils.isEmpty(mDoctorId)) {
            this.getScheduler().sendBlockOperation(this, new GetClinicDoctorHomeOperation(mDoctorId, new DoctorInfoCallback(this)));
        }
    }

    /**
     * The hospital line joins hospital and clinic with one space; for example "City Hospital" and
     * "Cardiology" give "City Hospital Cardiology".
     */
    protected void setDoctorInfo(GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail result) {
        mAvatarView.setImageURL(result.getDoctorImage(), getApplicationContext());
        mNameView.setText(result.getDoctorName());
        mTitleView.setText(result.getLevelTitle());
        mHospitalView.setText(result.getHospital() + " " + result.getClinic());

        // Earlier rows are removed first, so repeated calls do not stack duplicates. A null or
        // empty list leaves the section empty.
        mExtraInfoLayout.removeAllViews();
        if (result.getExtraInfos() != null && result.getExtraInfos().size() > 0) {
            View view = this.inflateExtraInfoView(result.getExtraInfos().get(0));
            mExtraInfoLayout.addView(view);

            // The loop starts at 1 because entry 0 was added just above, so each entry appears
            // once, in list order.
            for (int i = 1; i < result.getExtraInfos().size(); ++i) {
                view = this.inflateExtraInfoView(result.getExtraInfos().get(i));
                mExtraInfoLayout.addView(view);
            }
        }
    }

    /**
     * Inflates one row with no parent and shows the name as given and the value with outer
     * whitespace trimmed.
     */
    private View inflateExtraInfoView(GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail.ExtraInfo info) {
        View view = this.getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_doc_detail_extra_info_item, null);
        TextView nameView = (TextView) view.findViewById(AppResourceIds.IdRes2.doctordetail_textview_extra_info_name);
        TextView valueView = (TextView) view.findViewById(AppResourceIds.IdRes2.doctordetail_textview_extra_info_value);

        nameView.setText(info.name);
        valueView.setText(info.value.trim());
        return view;
    }

    @ClickResponder(idStr = "referral_select_button")
    void selectDoctor(View view) {
        ReferralSelectCallback referralSelectCallback = new ReferralSelectCallback(this, this);
        getScheduler().sendBlockOperation(this, new CreateOnlineReferralOperation(referralSelectCallback, mReferralId, mDoctorId));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only report the event by class simple name to the tracing
        // library, then delegate to the superclass.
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

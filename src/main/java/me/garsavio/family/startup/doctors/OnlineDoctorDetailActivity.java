/*
 * Shows one doctor's profile from the OnlineDoctorInfo passed in the "clinic_doc_detail" extra and
 * lets the user pick that doctor. onContinueCreate finishes the activity when no record was
 * passed; otherwise it sets the title and fills the views in setViews. The check-time link opens
 * OnlineDocServiceTimeActivity with the name and slot ids under the "f5" and "h12" keys, which its
 * processor reads. The pick button opens a confirmation dialog. submitDoc sends a blocking
 * ChoosePrimaryDoctorOperation for the doctor's id, and showSelectedTipDialog opens a tip dialog
 * for the same doctor.
 */
package me.garsavio.family.startup.doctors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 医生详细介绍
 *
 */
@NBSInstrumented
@ContentView(idStr = "activity_online_doctor_detail")
public class OnlineDoctorDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * When true, setViews hides the pick button.
     */
    @IntentArgs(key = "h10")
    boolean mIsDocSelected = false;

    @ViewBinding(idStr = "online_detail_riv_portrait")
    WebImageView mPortrait;
    @ViewBinding(idStr = "online_detail_tv_name")
    TextView mName;
    @ViewBinding(idStr = "online_detail_tv_title")
    TextView mDocTitle;
    @ViewBinding(idStr = "online_detail_tv_hospital")
    TextView mHospital;
    @ViewBinding(idStr = "online_detail_tv_clinic")
    TextView mClinic;
    @ViewBinding(idStr = "online_detail_tv_pick_times")
    TextView mTimes;
    @ViewBinding(idStr = "online_detail_tv_intro")
    TextView mDesc;
    @ViewBinding(idStr = "online_detail_btn_go_now")
    Button mSelectButton;
    @ViewBinding(idStr = "online_detail_tv_service_list")
    TextView mServiceList;
    @ViewBinding(idStr = "online_detail_tv_experience")
    TextView mExperienceView;
    @ViewBinding(idStr = "online_detail_tv_rate")
    TextView mRateView;

    @IntentArgs(key = "clinic_doc_detail")
    OnlineDoctorInfo mDocInfo;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        // setViews and the click handlers dereference mDocInfo, so a missing record ends the
        // screen here.
        if (mDocInfo == null) {
            finish();
        } else {
            this.setTitle(mDocInfo.name + getString(R.string.doctor));

            setViews();
        }

    }


    private void setViews() {
        // The default portrait is set first, and a URL is loaded only when image is non-empty.
        this.mPortrait.setDefaultResourceId(R.drawable.default_doc_portrait);
        if (!TextUtils.isEmpty(mDocInfo.image)) {
            mPortrait.setImageURL(mDocInfo.image, this);
        }

        mName.setText(mDocInfo.name);
        mDocTitle.setText(mDocInfo.title);
        mHospital.setText(mDocInfo.hospital);
        mClinic.setText(mDocInfo.clinic);

        mTimes.setText(this.getString(R.string.doctor_pick_num, mDocInfo.selectedNum));
        mDesc.setText(mDocInfo.intro);
        // The experience line is hidden when the year count is zero or negative.
        if (mDocInfo.experienceYear > 0) {
            mExperienceView.setVisibility(View.VISIBLE);
            mExperienceView.setText(getString(R.string.doctor_experience, mDocInfo.experienceYear));
        } else {
            mExperienceView.setVisibility(View.GONE);
        }
        mRateView.setText(getString(R.string.doctor_rate, mDocInfo.praiseRate));
        if (!mIsDocSelected) {
            mSelectButton.setVisibility(View.VISIBLE);
        } else {
            mSelectButton.setVisibility(View.GONE);
        }

        // Joins the services with newlines and no trailing newline: ["a", "b"] gives "a\nb".
        // serviceList must be non-null.
        String serviceListStr = "";
        for (int i=0; i<mDocInfo.serviceList.size(); i++) {
            serviceListStr += mDocInfo.serviceList.get(i);
            if (i != mDocInfo.serviceList.size()-1) {
                serviceListStr += "\n";
            }
        }
        mServiceList.setText(serviceListStr);
    }

    @ClickResponder(idStr = "online_detail_tv_check_time")
    protected void onClickCheckTime(View view) {
        // The extra keys and value types match what OnlineDocServiceTimeActivity's processor reads
        // into mDocName and mTimeList.
        NV.o(this, OnlineDocServiceTimeActivity.class, "f5", mDocInfo.name, "h12", mDocInfo.timeIdList);
    }

    @ClickResponder(idStr = "online_detail_btn_go_now")
    protected void onClickPick(View view) {
        ConfirmOnlineDoctorDialog dialog = new ConfirmOnlineDoctorDialog();
        dialog.setCommitClick(new SubmitClickListener(this));
        dialog.setDocInfo(mDocInfo);
        showDialog(dialog, "");
    }

    final void submitDoc() {
        // Sends nothing when no doctor record is set.
        if (mDocInfo != null) {
            getScheduler().sendBlockOperation(this, new ChoosePrimaryDoctorOperation(mDocInfo.id,
                    new PickDoctorRequestCallback(this)));
        }
    }

    final void showSelectedTipDialog() {
        SelectedDocTipDialog dialog = new SelectedDocTipDialog();
        dialog.setDocInfo(mDocInfo);
        dialog.setCommitClick(new HealthProfileClickListener(this));
        showDialog(dialog, "");
    }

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

}

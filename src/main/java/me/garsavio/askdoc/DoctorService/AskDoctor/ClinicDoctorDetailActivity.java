/*
 * Shows a clinic doctor's profile page. onContinueCreate sets a fixed title, then loadDoctorDetail
 * sends a GetClinicDoctorHomeOperation for mDoctorId through the scheduler, with a
 * ClinicDoctorDetailLoadListener that is given this activity. setDoctorInfo writes a
 * ClinicDoctorHomeDetail into the avatar, name, title and hospital views. It then rebuilds the
 * extra-info section with one inflated name/value row per ExtraInfo.
 * ClinicDoctorDetailActivity$$Processor fills the view fields and mDoctorId from the @ViewBinding
 * and @IntentArgs names.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GetClinicDoctorHomeOperation;

@NBSInstrumented
@ContentView(idStr = "activity_doctor_detail")
public class ClinicDoctorDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @IntentArgs(key = "f4")
    protected String mDoctorId = null;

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

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(AppResourceIds.StringRes2.doctordetail_title));

        loadDoctorDetail();
    }

    private void loadDoctorDetail() {
        // A null or empty ID skips the request, leaving the views as inflated.
        if (!TextUtils.isEmpty(mDoctorId)) {
            ClinicDoctorDetailLoadListener loadListener = new ClinicDoctorDetailLoadListener(this);
            getScheduler().sendOperation(
                    new GetClinicDoctorHomeOperation(mDoctorId, loadListener)
            );
        }
    }

    /**
     * Redraws everything from the given detail, so a later call with newer data replaces the
     * earlier content.
     */
    protected void setDoctorInfo(GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail detail) {
        mAvatarView.setImageURL(detail.getDoctorImage(), this.getApplicationContext());
        mNameView.setText(detail.getDoctorName());
        mTitleView.setText(detail.getLevelTitle());
        // String concatenation prints a null hospital or clinic as "null".
        mHospitalView.setText(detail.getHospital() + " " + detail.getClinic());

        // Old rows are removed first so that repeated calls don't duplicate them.
        mExtraInfoLayout.removeAllViews();

        // The first row plus the loop from index 1 together add every ExtraInfo in list order. A
        // null or empty list leaves the section empty.
        if (detail.getExtraInfos() != null && detail.getExtraInfos().size() > 0) {
            View extraInfoView = inflateExtraInfoView((GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail.ExtraInfo) detail.getExtraInfos().get(0));
            mExtraInfoLayout.addView(extraInfoView);

            for (int index = 1; index < detail.getExtraInfos().size(); ++ index) {
                extraInfoView = inflateExtraInfoView((GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail.ExtraInfo) detail.getExtraInfos().get(index));
                mExtraInfoLayout.addView(extraInfoView);
            }
        }
    }

    private View inflateExtraInfoView(GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail.ExtraInfo extraInfo) {
        // Inflated with no parent, so the row's root layout_ attributes are dropped and addView
        // applies the container's default params.
        View extraInfoView = getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_doc_detail_extra_info_item, null);
        TextView nameView = (TextView) extraInfoView.findViewById(AppResourceIds.IdRes2.doctordetail_textview_extra_info_name);
        TextView valueView = (TextView) extraInfoView.findViewById(AppResourceIds.IdRes2.doctordetail_textview_extra_info_value);
        nameView.setText(extraInfo.name);
        // Only the value is trimmed; the name is shown as received.
        valueView.setText(extraInfo.value.trim());
        return extraInfoView;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // As in the ask activity, each lifecycle hook reports the class name to the NBS agent
        // before calling super.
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

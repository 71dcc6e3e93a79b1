/*
 * List row holder that shows one OnlineDoctorInfo in layout_pick_doctor_item. Its annotated fields
 * are bound by OnlineDoctorItemHolder$$Processor. setData then fills them: portrait, name, title,
 * hospital, clinic, a one-line intro with a truncation listener, pick count, experience years and
 * praise rate. Tapping the row root opens the doctor's detail through OpenDoctorDetailListener.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class OnlineDoctorItemHolder extends G7ViewHolder<OnlineDoctorInfo> {
    @ViewBinding(idStr = "pick_doctor_tv_name")
    TextView mName;
    @ViewBinding(idStr = "pick_doctor_riv_portrait")
    WebImageView mPortrait;
    @ViewBinding(idStr = "pick_doctor_tv_title")
    TextView mTitle;
    @ViewBinding(idStr = "pick_doctor_tv_hospital")
    TextView mHospital;
    @ViewBinding(idStr = "pick_doctor_tv_clinic")
    TextView mClinic;
    @ViewBinding(idStr = "pick_doctor_tv_desc")
    TextView mDesc;
    @ViewBinding(idStr = "pick_doctor_tv_pick_times")
    TextView mPickTimes;
    @ViewBinding(idStr = "pick_doctor_rl_root")
    View mRoot;
    @ViewBinding(idStr = "pick_doctor_tv_experience")
    TextView mExperienceView;
    @ViewBinding(idStr = "pick_doctor_tv_rate")
    TextView mRateView;

    @Override
    public int getViewLayout(OnlineDoctorInfo data) {
        return AppResourceIds.LayoutRes2.layout_pick_doctor_item;
    }

    @Override
    protected void setData(Context context, final OnlineDoctorInfo data) {
        // The context must be an OnlineDoctorListActivity or the cast throws; the fragment builds
        // its adapter from getActivity(), which is that activity.
        final OnlineDoctorListActivity activity = (OnlineDoctorListActivity) context;
        mName.setText(data.name);
        // The default portrait is set on every bind, before any URL, so rows with an empty image
        // field still show it.
        mPortrait.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
        if (!TextUtils.isEmpty(data.image)) {
            mPortrait.setImageURL(data.image, activity);
        }
        mTitle.setText(data.title);
        mHospital.setText(data.hospital);
        mClinic.setText(data.clinic);
        // A null intro shows as empty text. Newlines become two spaces, so "a\nb" shows as "a  b".
        mDesc.setText(data.intro == null ? "" : data.intro.replace("\n", "  "));
        if (!TextUtils.isEmpty(data.intro)) {
            // The truncation listener is only added when there is intro text to measure.
            mDesc.getViewTreeObserver().addOnGlobalLayoutListener(new DescTruncateListener(this));
        }
        mPickTimes.setText(String.format(activity.getString(AppResourceIds.StringRes2.doctor_pick_num), data.selectedNum));
        // Zero or negative experience hides the view entirely. For example, experienceYear 0 shows
        // nothing, while 8 shows the formatted doctor_experience string.
        if (data.experienceYear > 0) {
            mExperienceView.setVisibility(View.VISIBLE);
            mExperienceView.setText(activity.getString(AppResourceIds.StringRes2.doctor_experience, data.experienceYear));
        } else {
            mExperienceView.setVisibility(View.GONE);
        }
        // The percent sign is appended after formatting, so doctor_rate itself carries no "%".
        mRateView.setText(activity.getString(AppResourceIds.StringRes2.doctor_rate, data.praiseRate) + "%");
        mRoot.setOnClickListener(new OpenDoctorDetailListener(this, activity, data));
    }
}

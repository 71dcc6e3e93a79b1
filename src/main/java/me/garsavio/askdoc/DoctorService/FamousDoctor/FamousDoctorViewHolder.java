/*
 * Renders one FamousDoctorDetail as a row of the cell_famous_doctor_list layout, with its views
 * bound by id name. setData fills the avatar, name, clinic and title, hospital and specialty. It
 * shows the recommend badge only for recommended doctors and the services line only for volunteer
 * doctors.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FamousDoctorViewHolder extends G7ViewHolder<FamousDoctorDetail> {
    @ViewBinding(idStr = "famous_doctor_iv_avatar")
    protected RoundedImageView mAvatar;
    @ViewBinding(idStr = "famous_doctor_tv_clinic_title")
    protected TextView mClinicTitleView;
    @ViewBinding(idStr = "divider")
    protected View mDividerView;
    @ViewBinding(idStr = "famous_doctor_tv_good_at")
    protected TextView mGoodAtView;
    @ViewBinding(idStr = "famous_doctor_tv_hospital")
    protected TextView mHospitalView;
    @ViewBinding(idStr = "famous_doctor_tv_name")
    protected TextView mNameView;
    @ViewBinding(idStr = "famous_doctor_iv_recommend")
    protected ImageView mRecommendView;
    @ViewBinding(idStr = "famous_doctor_tv_services")
    protected TextView mServicesView;

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(FamousDoctorDetail data) {
        return R.layout.cell_famous_doctor_list;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    protected void setData(Context context, FamousDoctorDetail data) {
        // Visibility is set in both directions here and below, so a row's badge and services views
        // depend only on the current item.
        this.mRecommendView.setVisibility(data.mIsRecommend ? View.VISIBLE : View.GONE);
        this.mAvatar.setImageURL(data.mAvatar, context);
        this.mNameView.setText(data.mDoctorName);
        // Clinic and title share one view, separated by four spaces.
        this.mClinicTitleView.setText(data.mClinicName + "    " + data.mTitle);
        this.mHospitalView.setText(data.mHospital);
        this.mGoodAtView.setText(data.mGoodAt);
        // Non-volunteers hide the divider and services and return early, so their counts are never
        // read.
        if (!data.mIsVolunteer) {
            this.mDividerView.setVisibility(View.GONE);
            this.mServicesView.setVisibility(View.GONE);
            return;
        }
        this.mDividerView.setVisibility(View.VISIBLE);
        this.mServicesView.setVisibility(View.VISIBLE);
        // The services text is a base string plus one formatted part for each positive count. With
        // 3 phone volunteers and 0 registrations, only the phone part is appended, with 3.
        String servicesText = context.getString(R.string.famous_doctor_services);
        if (data.mTelVolunteerNum > 0) {
            servicesText = servicesText + context.getString(R.string.famous_doctor_services_phone, Integer.valueOf(data.mTelVolunteerNum));
        }
        if (data.mRegisterVolunteerNum > 0) {
            servicesText = servicesText + context.getString(R.string.famous_doctor_services_add, Integer.valueOf(data.mRegisterVolunteerNum));
        }
        this.mServicesView.setText(servicesText);
    }
}

/*
 * Binds FamousDoctorViewHolder's fields to the views of a row by looking each one up in the given
 * view by its id name. The names match those in the holder's ViewBinding annotations.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FamousDoctorViewHolder$$Processor<T extends FamousDoctorViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T host, View view) {
        host.mRecommendView = (ImageView) getView(view, "famous_doctor_iv_recommend", host.mRecommendView);
        host.mAvatar = (RoundedImageView) getView(view, "famous_doctor_iv_avatar", host.mAvatar);
        host.mNameView = (TextView) getView(view, "famous_doctor_tv_name", host.mNameView);
        host.mClinicTitleView = (TextView) getView(view, "famous_doctor_tv_clinic_title", host.mClinicTitleView);
        host.mHospitalView = (TextView) getView(view, "famous_doctor_tv_hospital", host.mHospitalView);
        host.mGoodAtView = (TextView) getView(view, "famous_doctor_tv_good_at", host.mGoodAtView);
        // The divider stays a plain View, while the other views are cast to their widget types; a
        // view of another type under one of those names would fail the cast.
        host.mDividerView = getView(view, "divider", host.mDividerView);
        host.mServicesView = (TextView) getView(view, "famous_doctor_tv_services", host.mServicesView);
    }
}

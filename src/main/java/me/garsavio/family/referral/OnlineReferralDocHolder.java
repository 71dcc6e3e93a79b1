/*
 * View holder for one doctor row: every item uses the cell_referral_doc layout, its views are
 * bound by OnlineReferralDocHolder$$Processor, and setData copies a ClinicDoctorDetail's avatar,
 * name, title, hospital, clinic and good-at text into them.
 */
package me.garsavio.family.referral;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class OnlineReferralDocHolder extends G7ViewHolder<ClinicDoctorDetail>
{

	@ViewBinding(idStr="experts_textview_clinic")
	protected TextView mClinicView;

	@ViewBinding(idStr="experts_textview_name")
	protected TextView mDoctorNameView;

	@ViewBinding(idStr="experts_textview_title")
	protected TextView mDoctorTitleView;

	@ViewBinding(idStr="experts_textview_goodat")
	protected TextView mGoodAtView;

	@ViewBinding(idStr="experts_textview_hospital")
	protected TextView mHospitalView;

	@ViewBinding(idStr="experts_webimageview_portrait")
	protected RoundedImageView mPortraitView;

	@Override
	protected void setData(Context context, ClinicDoctorDetail doctor)
	{
		// The default portrait resource is configured before the avatar URL is applied.
		this.mPortraitView.setDefaultResourceId(AppResourceIds.drawable.default_doc_portrait);
		// The image load receives the application context rather than the context passed in.
		this.mPortraitView.setImageURL(doctor.mAvatar, context.getApplicationContext());
		this.mDoctorNameView.setText(doctor.mDoctorName);
		this.mDoctorTitleView.setText(doctor.mTitle);
		this.mHospitalView.setText(doctor.mHospital);
		this.mClinicView.setText(doctor.mClinicName);
		this.mGoodAtView.setText(doctor.mGoodAt);
	}

	/**
	 * The doctor argument is ignored, so all rows share one layout.
	 */
	@Override
	public int getViewLayout(ClinicDoctorDetail doctor)
	{
		return AppResourceIds.layout.cell_referral_doc;
	}
}

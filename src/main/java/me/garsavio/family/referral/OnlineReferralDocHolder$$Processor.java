/*
 * Binds the six views of an OnlineReferralDocHolder from a row view by id name strings. Each name
 * matches an idStr on the holder's @ViewBinding fields, and the field's current value is passed to
 * getView with it before the result is cast to the field's type.
 */
package me.garsavio.family.referral;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class OnlineReferralDocHolder$$Processor<T extends OnlineReferralDocHolder> extends GeneralProcessor<T>
{
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mPortraitView = ((RoundedImageView)getView(view, "experts_webimageview_portrait", holder.mPortraitView));
    holder.mDoctorNameView = ((TextView)getView(view, "experts_textview_name", holder.mDoctorNameView));
    holder.mDoctorTitleView = ((TextView)getView(view, "experts_textview_title", holder.mDoctorTitleView));
    holder.mGoodAtView = ((TextView)getView(view, "experts_textview_goodat", holder.mGoodAtView));
    holder.mHospitalView = ((TextView)getView(view, "experts_textview_hospital", holder.mHospitalView));
    holder.mClinicView = ((TextView)getView(view, "experts_textview_clinic", holder.mClinicView));
  }
}

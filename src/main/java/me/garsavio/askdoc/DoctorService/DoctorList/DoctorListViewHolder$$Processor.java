/*
 * Binds each of the 17 view fields of a DoctorListViewHolder by looking up a view in the row by
 * its id name and casting it to the field's type.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DoctorListViewHolder$$Processor<T extends DoctorListViewHolder>
    extends GeneralProcessor<T>
{
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    // Each id string must match both the field's ViewBinding annotation and an id in the row
    // layout. A view of the wrong type fails its cast with a ClassCastException.
    holder.mPortraitView = ((RoundedImageView)getView(view, "experts_webimageview_portrait", holder.mPortraitView));
    holder.mDoctorNameView = ((TextView)getView(view, "experts_textview_name", holder.mDoctorNameView));
    holder.mDoctorTitleView = ((TextView)getView(view, "experts_textview_title", holder.mDoctorTitleView));
    holder.mPriceView = ((TextView)getView(view, "experts_textview_price", holder.mPriceView));
    holder.mClinicView = ((TextView)getView(view, "experts_tv_clinic", holder.mClinicView));
    holder.mGoodAtView = ((TextView)getView(view, "experts_textview_goodat", holder.mGoodAtView));
    holder.mHospitalView = ((TextView)getView(view, "experts_textview_hospital", holder.mHospitalView));
    // The divider is held as a plain View, so it needs no cast.
    holder.mDividerView = getView(view, "experts_view_divider", holder.mDividerView);
    holder.mOnlineStatusView = ((TextView)getView(view, "experts_tv_online_status", holder.mOnlineStatusView));
    holder.mAskPriceLayout = ((ViewGroup)getView(view, "experts_layout_ask_price", holder.mAskPriceLayout));
    holder.mTextAskPriceView = ((TextView)getView(view, "experts_textview_text_ask_price", holder.mTextAskPriceView));
    holder.mPhoneAskPriceView = ((TextView)getView(view, "experts_textview_phone_ask_price", holder.mPhoneAskPriceView));
    holder.mVolunteerPriceLayout = ((ViewGroup)getView(view, "experts_layout_volunteer_price", holder.mVolunteerPriceLayout));
    holder.mVolunteerPriceView = ((TextView)getView(view, "experts_textview_volunteer_price", holder.mVolunteerPriceView));
    holder.mVolunteerOldPriceView = ((TextView)getView(view, "experts_textview_volunteer_old_price", holder.mVolunteerOldPriceView));
    holder.mVolunteerLeftNumView = ((TextView)getView(view, "experts_textview_volunteer_left_num", holder.mVolunteerLeftNumView));
    holder.mTVTopTag = ((TextView)getView(view, "experts_textview_toptag", holder.mTVTopTag));
  }
}

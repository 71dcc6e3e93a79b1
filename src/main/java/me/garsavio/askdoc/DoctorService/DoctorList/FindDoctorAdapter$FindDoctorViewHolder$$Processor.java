/*
 * Fills the twelve view fields of a FindDoctorViewHolder from an inflated doctor cell. Each line
 * looks up a child by the same string id name that the matching @ViewBinding annotation on the
 * holder field carries. It passes the field's current value to the inherited getView and casts the
 * result to the field's type, so a layout change must keep these names and widget types in step
 * with the holder.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class FindDoctorAdapter$FindDoctorViewHolder$$Processor<T extends FindDoctorAdapter.FindDoctorViewHolder> extends GeneralProcessor<T>
{
    @Override
    protected void bindViewsInternal(T holder, View view)
    {
        holder.mSpecialService = ((ImageView)getView(view, "find_doctor_special_service", holder.mSpecialService));
        // The portrait is cast to RoundedImageView to match its field, and the adapter later calls
        // setDefaultResourceId and setImageURL on it.
        holder.mPortraitView = ((RoundedImageView)getView(view, "experts_webimageview_portrait", holder.mPortraitView));
        holder.mDoctorNameView = ((TextView)getView(view, "experts_textview_name", holder.mDoctorNameView));
        holder.mDoctorTitleView = ((TextView)getView(view, "experts_textview_title", holder.mDoctorTitleView));
        holder.mGoodAtView = ((TextView)getView(view, "experts_textview_goodat", holder.mGoodAtView));
        holder.mHospitalView = ((TextView)getView(view, "experts_textview_hospital", holder.mHospitalView));
        holder.mCLinicView = ((TextView)getView(view, "experts_textview_clinic", holder.mCLinicView));
        holder.mLowestPrice = ((TextView)getView(view, "experts_tv_lowest_price", holder.mLowestPrice));
        holder.mAfllTags = ((AutoFeedLineLayout)getView(view, "experts_afll_tags", holder.mAfllTags));
        holder.mPurchaseNum = ((TextView)getView(view, "purchase_num", holder.mPurchaseNum));
        holder.mServerRecommendTag = ((TextView)getView(view, "server_recommend_tag", holder.mServerRecommendTag));
        holder.mServerRecommendDivider = ((TextView)getView(view, "server_recommend_divider", holder.mServerRecommendDivider));
    }
}

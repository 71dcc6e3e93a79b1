/*
 * Fills every view field of a SelfCheckResultActivity.SearchDoctorViewHolder by looking up, inside
 * the given row view, the view whose resource name matches the field's @ViewBinding.
 * setDoctorResult in SelfCheckResultActivity calls bindViews with a new holder and each inflated
 * cell_search_doctor row on the processor ProcessorRegistry returns for that holder class.
 */
package me.garsavio.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SelfCheckResultActivity$SearchDoctorViewHolder$$Processor<T extends SelfCheckResultActivity.SearchDoctorViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        // Each result is cast to the field's widget type, so a layout that uses an unrelated
        // widget under one of these names throws ClassCastException. Each lookup receives the
        // field's current value as its third argument.
        holder.mSpecialService = (ImageView) getView(view, "find_doctor_special_service", holder.mSpecialService);
        holder.mPortraitView = (RoundedImageView) getView(view, "experts_webimageview_portrait", holder.mPortraitView);
        holder.mDoctorNameView = (TextView) getView(view, "experts_textview_name", holder.mDoctorNameView);
        holder.mDoctorTitleView = (TextView) getView(view, "experts_textview_title", holder.mDoctorTitleView);
        holder.mGoodAtView = (TextView) getView(view, "experts_textview_goodat", holder.mGoodAtView);
        holder.mHospitalView = (TextView) getView(view, "experts_textview_hospital", holder.mHospitalView);
        holder.mCLinicView = (TextView) getView(view, "experts_textview_clinic", holder.mCLinicView);
        holder.mLowestPrice = (TextView) getView(view, "experts_tv_lowest_price", holder.mLowestPrice);
        holder.mTVTopTag = (TextView) getView(view, "experts_textview_toptag", holder.mTVTopTag);
        holder.mPurchaseNum = (TextView) getView(view, "purchase_num", holder.mPurchaseNum);
    }
}

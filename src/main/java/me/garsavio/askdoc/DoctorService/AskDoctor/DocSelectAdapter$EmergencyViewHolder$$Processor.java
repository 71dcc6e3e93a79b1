/*
 * Fills a DocSelectAdapter.EmergencyViewHolder's views from an inflated emergency row. Each view
 * is found by the string id its @ViewBinding annotation names, with the field's current value
 * passed to getView, then cast to the declared type. Most of the holder's fields are
 * package-private, so only a class in the same package can assign them this way.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DocSelectAdapter$EmergencyViewHolder$$Processor<T extends DocSelectAdapter.EmergencyViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T holder, View view) {
		// The portrait here is a WebImageView, unlike the RoundedImageView used by the doctor and
		// free rows.
		holder.mRIVPortrait = (WebImageView)this.getView(view, "doc_select_emergency_portrait", holder.mRIVPortrait);
		holder.mEmergencyTitle = (TextView)this.getView(view, "doc_emergency_doctor_tv_name", holder.mEmergencyTitle);
		holder.mTitleTagListview = (LinearLayout)this.getView(view, "doc_emergency_doctor_tag_list_layout", holder.mTitleTagListview);
		holder.mLLContainer = (LinearLayout)this.getView(view, "doc_emergency_doctor_ll_container", holder.mLLContainer);
		// The free row binds the same id, doctors_money_text, but its own holder field
		// mDoctorsMoneyText receives it.
		holder.mPrice = (TextView)this.getView(view, "doctors_money_text", holder.mPrice);
		holder.mDoctorsOriginalPriceText = (TextView)this.getView(view, "doctors_original_price_text", holder.mDoctorsOriginalPriceText);
		holder.mSelectNum = (TextView)this.getView(view, "doctors_select_num", holder.mSelectNum);
		holder.mCBCheck = (CheckBox)this.getView(view, "doc_emergency_cb_check", holder.mCBCheck);
	}
}

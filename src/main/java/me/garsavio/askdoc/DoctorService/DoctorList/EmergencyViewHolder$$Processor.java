/*
 * Fills EmergencyViewHolder's eight view fields by looking each id string up in the row's
 * container view and casting the result to the field's widget type. The id strings match the
 * @ViewBinding values on the holder, so both must change together. As in the other binders, each
 * field's previous value goes into getView alongside the id.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class EmergencyViewHolder$$Processor<T extends EmergencyViewHolder> extends GeneralProcessor<T> {
	/**
	 * Lookups are made in the passed container rather than in an activity, so each row's fields
	 * point at that row's own views.
	 */
	@Override protected void bindViewsInternal(T component, View container) {
		View previousRootView = component.mRootView;
		component.mRootView = (ViewGroup) this.getView(container, "emergency_view", previousRootView);
		View previousPortrait = component.mRIVPortrait;
		component.mRIVPortrait = (WebImageView) this.getView(container, "doc_select_emergency_portrait", previousPortrait);
		View previousEmergencyTitle = component.mEmergencyTitle;
		component.mEmergencyTitle = (TextView) this.getView(container, "doc_emergency_doctor_tv_name", previousEmergencyTitle);
		View previousTitleTagList = component.mTitleTagListview;
		component.mTitleTagListview = (LinearLayout) this.getView(container, "doc_emergency_doctor_tag_list_layout", previousTitleTagList);
		View previousContainer = component.mLLContainer;
		component.mLLContainer = (LinearLayout) this.getView(container, "doc_emergency_doctor_ll_container", previousContainer);
		View previousPrice = component.mPrice;
		component.mPrice = (TextView) this.getView(container, "doctors_money_text", previousPrice);
		View previousSelectNum = component.mSelectNum;
		component.mSelectNum = (TextView) this.getView(container, "doctors_select_num", previousSelectNum);
		View previousCheck = component.mCBCheck;
		component.mCBCheck = (CheckBox) this.getView(container, "doc_emergency_cb_check", previousCheck);
	}
}

/*
 * Wires an ExpertViewHolder to its row layout by looking up each child view from the root by an id
 * string and storing it into the matching holder field. The strings here repeat the idStr values
 * from the @ViewBinding annotations on the holder's fields, so renaming a layout id means changing
 * both places. Each lookup also passes the field's current value to getView, and the result is
 * cast to the field's declared type.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ExpertViewHolder$$Processor<T extends ExpertViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T host, View root) {
		host.mRoundedImageView = (RoundedImageView) getView(root, "find_expert_item_doctor_head", host.mRoundedImageView);
		host.mName = (TextView) getView(root, "find_expert_item_doctor_name", host.mName);
		host.mReceptedNum = (TextView) getView(root, "find_expert_item_has_recepted_num", host.mReceptedNum);
		host.mClinic = (TextView) getView(root, "find_expert_item_doctor_clinic", host.mClinic);
		host.mTitle = (TextView) getView(root, "find_expert_item_doctor_title", host.mTitle);
		host.mHospital = (TextView) getView(root, "find_expert_item_doctor_hospital", host.mHospital);
		host.mGoodAt = (TextView) getView(root, "find_expert_item_doctor_goodat", host.mGoodAt);
		host.mAvailableTime = (TextView) getView(root, "find_expert_item_available_time_content", host.mAvailableTime);
		host.mGarsavioClinicListView = (TableLayout) getView(root, "find_expert_item_garsavio_clinic_list_layout", host.mGarsavioClinicListView);
		host.mAppointment = (TextView) getView(root, "find_expert_item_appointment", host.mAppointment);
		host.mPrice = (TextView) getView(root, "find_expert_item_price", host.mPrice);
		// No cast here because mExtraTagLayout is declared as a plain View in the holder.
		host.mExtraTagLayout = getView(root, "find_expert_item_extra_tag_layout", host.mExtraTagLayout);
		host.mExtraTag = (TextView) getView(root, "find_expert_item_extra_tag", host.mExtraTag);
		host.mExtraTagContent = (TextView) getView(root, "find_expert_item_extra_tag_content", host.mExtraTagContent);
	}
}

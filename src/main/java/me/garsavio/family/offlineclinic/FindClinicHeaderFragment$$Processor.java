/*
 * Gives FindClinicHeaderFragment its filter-bar layout and binds its views by id string. Each of
 * the three filter areas gets a click listener that routes to the matching show method on the
 * host. The three label TextViews are stored into the host fields that those show methods recolor.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindClinicHeaderFragment$$Processor<T extends FindClinicHeaderFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources()
				.getIdentifier("fragment_offline_clinic_filter", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T host, View root) {
		// The null check leaves a listener unset whenever getView returns null for that id.
		View view_offline_clinic_filter_clinic_layout = getView(root, "offline_clinic_filter_clinic_layout", null);
		if (view_offline_clinic_filter_clinic_layout != null) {
			view_offline_clinic_filter_clinic_layout.setOnClickListener(new ShowClinicFilterClickListener(this, host));
		}
		View view_offline_clinic_filter_department_layout = getView(root, "offline_clinic_filter_department_layout", null);
		if (view_offline_clinic_filter_department_layout != null) {
			view_offline_clinic_filter_department_layout.setOnClickListener(new ShowDepartmentFilterClickListener(this, host));
		}
		View view_offline_clinic_filter_time_layout = getView(root, "offline_clinic_filter_time_layout", null);
		if (view_offline_clinic_filter_time_layout != null) {
			view_offline_clinic_filter_time_layout.setOnClickListener(new ShowTimeFilterClickListener(this, host));
		}
		// These ids match the @ViewBinding strings on the host's fields.
		host.mClinicTv = (TextView) getView(root, "offline_clinic_filter_clinic_tv", host.mClinicTv);
		host.mDepartmentTv = (TextView) getView(root, "offline_clinic_filter_department_tv", host.mDepartmentTv);
		host.mTimeTv = (TextView) getView(root, "offline_clinic_filter_time_tv", host.mTimeTv);
	}
}

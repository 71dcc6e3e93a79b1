/*
 * Wires a filter fragment's inflated layout by resource name at runtime. It resolves the
 * fragment_filter layout id, attaches click listener objects to the clinic, good-at, province and
 * sort rows, and stores the label and row views into the fragment's protected fields. Click
 * listeners are attached only to rows found in the layout, so a layout without a row simply has no
 * handler for it. Each field lookup passes the field's current value as the third argument to
 * getView.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DoctorFilterFragment$$Processor<T extends DoctorFilterFragment> extends V4FragmentProcessor<T> {
	public DoctorFilterFragment$$Processor() {}
	protected int layoutResource(T instance, Context context) {
		return instance.getResources().getIdentifier("fragment_filter", "layout", context.getPackageName());
	}

	/**
	 * The good-at, province and sort rows are looked up twice. The first lookup attaches a click
	 * listener, and the second stores the same view into the fragment's ViewGroup field.
	 */
	protected void bindViewsInternal(T instance, View view) {
		View viewOfIdStrFilter_layout_clinic = getView(view, "filter_layout_clinic", null);
		if (viewOfIdStrFilter_layout_clinic != null) {
			viewOfIdStrFilter_layout_clinic.setOnClickListener(new ClinicLayoutClickListener(this,instance));
		}
		View viewOfIdStrFilter_layout_goot_at = getView(view, "filter_layout_goot_at", null);
		if (viewOfIdStrFilter_layout_goot_at != null) {
			viewOfIdStrFilter_layout_goot_at.setOnClickListener(new GoodAtLayoutClickListener(this,instance));
		}
		View viewOfIdStrFilter_layout_province = getView(view, "filter_layout_province", null);
		if (viewOfIdStrFilter_layout_province != null) {
			viewOfIdStrFilter_layout_province.setOnClickListener(new ProvinceLayoutClickListener(this,instance));
		}
		View viewOfIdStrFilter_layout_sort = getView(view, "filter_layout_sort", null);
		if (viewOfIdStrFilter_layout_sort != null) {
			viewOfIdStrFilter_layout_sort.setOnClickListener(new SortLayoutClickListener(this,instance));
		}
		// These assignments cast the looked-up views, so an id bound to a view of another type
		// fails here with a ClassCastException.
		instance.mClinicNameView = (TextView) getView(view, "filter_tv_clinic", instance.mClinicNameView);
		instance.mGoodAtLayout = (ViewGroup) getView(view, "filter_layout_goot_at", instance.mGoodAtLayout);
		instance.mGoodAtNameView = (TextView) getView(view, "filter_tv_good_at", instance.mGoodAtNameView);
		instance.mProvinceLayout = (ViewGroup) getView(view, "filter_layout_province", instance.mProvinceLayout);
		instance.mProvinceNameView = (TextView) getView(view, "filter_tv_province", instance.mProvinceNameView);
		instance.mSortLayout = (ViewGroup) getView(view, "filter_layout_sort", instance.mSortLayout);
		instance.mSortNameView = (TextView) getView(view, "filter_tv_sort", instance.mSortNameView);
	}
}

/*
 * Binds the offline clinic filter header fragment to its layout by resource name. It looks up the
 * layout id at runtime, attaches a click listener to each of the three filter rows, and assigns
 * the three label text views onto the fragment's fields.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindExpertHeaderFragment$$Processor<T extends FindExpertHeaderFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier resolves the name within the app's package at runtime and returns 0 when
        // no such layout exists.
        return target.getResources().getIdentifier("fragment_offline_clinic_filter", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        View view_view = getView(view, "offline_clinic_filter_clinic_layout", null);
        // The null check skips attaching a listener when getView returns no view for the row's id.
        if (view_view != null)
            view_view.setOnClickListener(new ClinicFilterClickListener(this, target));
        view_view = getView(view, "offline_clinic_filter_department_layout", null);
        if (view_view != null)
            view_view.setOnClickListener(new DepartmentFilterClickListener(this, target));
        view_view = getView(view, "offline_clinic_filter_time_layout", null);
        if (view_view != null)
            view_view.setOnClickListener(new TimeFilterClickListener(this, target));
        // Each label lookup passes the field's current value as the third argument to getView.
        target.mClinicTv = (android.widget.TextView) getView(view, "offline_clinic_filter_clinic_tv", target.mClinicTv);
        target.mDepartmentTv = (android.widget.TextView) getView(view, "offline_clinic_filter_department_tv", target.mDepartmentTv);
        target.mTimeTv = (android.widget.TextView) getView(view, "offline_clinic_filter_time_tv", target.mTimeTv);
    }
}

/*
 * Binds KeySearchDoctorFilterFragment's views by resource name inside the inflated content view.
 * It resolves the layout, attaches the sort click listener and fills the four filter view fields.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class KeySearchDoctorFilterFragment$$Processor<T extends KeySearchDoctorFilterFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        Resources appResource = target.getResources();
        // Resolved by name in the app package; Resources.getIdentifier returns 0 if no layout
        // matches.
        return appResource.getIdentifier("fragment_key_search_doctor_filter", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target, View contentView) {
        // The sort view is looked up twice, once for its listener and once for the mSortView
        // field.
        View sortView = getView(contentView, "find_doctor_filter_layout_sort", (View)null);
        if (sortView != null) {
            sortView.setOnClickListener(new SortFilterClickListener(this, target));
        }
        // Each field's current value is passed as the fallback for getView.
        target.mClinicView = getView(contentView, "find_doctor_filter_layout_clinic", target.mClinicView);
        target.mServiceView = getView(contentView, "find_doctor_filter_layout_service", target.mServiceView);
        target.mLocationView = getView(contentView, "find_doctor_filter_layout_location", target.mLocationView);
        target.mSortView = getView(contentView, "find_doctor_filter_layout_sort", target.mSortView);
    }
}

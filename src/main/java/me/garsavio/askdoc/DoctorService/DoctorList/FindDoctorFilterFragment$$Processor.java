/*
 * Wires a FindDoctorFilterFragment to its layout and arguments. It resolves the layout by name at
 * runtime, attaches one click listener to each of the four filter tabs and binds the four tab
 * labels. It then copies the "z7", "z13", "z12" and "j7" extras into the fields the fragment marks
 * with @IntentArgs.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.ClinicInfo;

public class FindDoctorFilterFragment$$Processor<T extends FindDoctorFilterFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_find_doctor_filter", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // Each tab is looked up with a null fallback and gets its listener only when the lookup
        // returns non-null.
        View locationLayout = getView(view, "find_doctor_filter_layout_location", null);

        if (locationLayout != null) {
            locationLayout.setOnClickListener(new LocationFilterClickListener(this, fragment));
        }
        View clinicLayout = getView(view, "find_doctor_filter_layout_clinic", null);

        if (clinicLayout != null) {
            clinicLayout.setOnClickListener(new ClinicFilterClickListener(this, fragment));
        }
        View sortLayout = getView(view, "find_doctor_filter_layout_sort", null);

        if (sortLayout != null) {
            sortLayout.setOnClickListener(new SortFilterClickListener(this, fragment));
        }
        View serviceLayout = getView(view, "find_doctor_filter_layout_service", null);

        if (serviceLayout != null) {
            serviceLayout.setOnClickListener(new ServiceFilterClickListener(this, fragment));
        }
        fragment.mSortText = ((TextView) getView(view, "find_doctor_filter_tv_order", fragment.mSortText));
        fragment.mClinicText = ((TextView) getView(view, "find_doctor_filter_tv_clinic", fragment.mClinicText));
        fragment.mLocationText = ((TextView) getView(view, "find_doctor_filter_tv_location", fragment.mLocationText));
        fragment.mServiceText = ((TextView) getView(view, "find_doctor_filter_tv_service", fragment.mServiceText));
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            // getString with a default keeps the field's current value when the key is absent,
            // e.g. mSortType stays "default" if "z12" was not passed.
            fragment.mSearchKey = bundle.getString("z7", fragment.mSearchKey);

            // containsKey guards keep the field initializers for absent keys; a present key mapped
            // to null still overwrites mFilterInfo with null, which initView then replaces with a
            // fresh object.
            if (bundle.containsKey("z13")) {
                fragment.mFilterInfo = ((FindDoctorFilterInfo) bundle.get("z13"));
            }
            fragment.mSortType = bundle.getString("z12", fragment.mSortType);

            if (bundle.containsKey("j7")) {
                fragment.mClinicInfo = ((ClinicInfo) bundle.get("j7"));
            }
        }
    }
}

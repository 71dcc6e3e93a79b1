/*
 * Handles a tap on a county row in the location filter popup. It marks that row as current and
 * clears the clinic column. A county without clinics completes the selection at once. Otherwise
 * the column is filled with one row per clinic, each wired to a LocationClinicClickListener that
 * finishes the choice.
 */
package me.garsavio.family.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.family.AppResourceIds;

final class LocationItemClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment fragment;
    final View view;
    final LinearLayout layout;
    final AppointDocLocationList.AppointDocLocationInfo info;

    LocationItemClickListener(AppointDoctorFilterFragment fragment, View view,
                              LinearLayout layout,
                              AppointDocLocationList.AppointDocLocationInfo info) {
        this.fragment = fragment;
        this.view = view;
        this.layout = layout;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        view.setEnabled(false);
        layout.removeAllViews();

        // The previous row is re-enabled before the new one is recorded, so this path leaves at
        // most one disabled row.
        if (fragment.preClickView != null) {
            fragment.preClickView.setEnabled(true);
        }
        fragment.preClickView = v;

        ArrayList<AppointDocLocationList.AppointClinicInfo> nameList =
                info.nameList;
        // An empty clinic list selects the county immediately and reports an empty clinic name;
        // the loop below then runs zero times.
        if (nameList.size() == 0) {
            fragment.mLocationView.setText(info.county);

            if (fragment.mLocationWindow != null) {
                fragment.mLocationWindow.dismiss();
            }

            if (fragment.mOnFilterListener != null) {
                fragment.mOnFilterListener.onSelectLocation(fragment.mCity, info.county, "");
            }
        }
        for (int i = 0; i < nameList.size(); i++) {
            AppointDocLocationList.AppointClinicInfo infoo = nameList.get(i);
            // Each clinic row is inflated without a parent, and this local view shadows the field
            // of the same name.
            View view = fragment.getActivity().getLayoutInflater()
                        .inflate(AppResourceIds.LayoutRes2.cell_online_doctor_filter, null);
            TextView textView = (TextView) view
                    .findViewById(AppResourceIds.IdRes2.cell_online_filter_tv_content);
            textView.setText(nameList.get(i).name);
            // Medicare clinics get an icon on the right. Others have all four drawables cleared
            // with 0 resource ids.
            if (nameList.get(i).isMedicare) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        AppResourceIds.DrawableRes2.filter_medicare_icon, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            layout.addView(view);

            // The clinic listener keeps this listener as its parent, so it can later read the
            // fragment and info.county.
            view.setOnClickListener(new LocationClinicClickListener(this, infoo));
        }
    }
}

/*
 * Handles a tap on a clinic row inside the location popup: it puts the county on the location
 * label, closes the popup and reports city, county and clinic name to the filter listener.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class LocationClinicClickListener implements View.OnClickListener {
    final LocationItemClickListener parent;
    final AppointDocLocationList.AppointClinicInfo info;

    LocationClinicClickListener(LocationItemClickListener parent,
            AppointDocLocationList.AppointClinicInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The county comes from the parent location entry, while the clinic name comes from this
        // listener's own info.
        parent.fragment.mLocationView.setText(parent.info.county);

        if (parent.fragment.mLocationWindow != null) {
            parent.fragment.mLocationWindow.dismiss();
        }

        if (parent.fragment.mOnFilterListener != null) {
            parent.fragment.mOnFilterListener.onSelectLocation(
                    parent.fragment.mCity, parent.info.county, info.name);
        }
    }
}

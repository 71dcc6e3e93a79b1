/*
 * Handles a tap in the city column of ProvinceCityPopup: it dismisses the popup, then reports the
 * current province's name and the tapped city to the registered LocationChangeListener, if there
 * is one.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceCityPopup popup;

    CityItemClickListener(ProvinceCityPopup provinceCityPopup) {
        this.popup = provinceCityPopup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.popup.dismiss();
        // Row 0 is the "all area" entry, for which CityListAdapter.getItem returns null, so the
        // listener then receives a null city.
        String city = (String) this.popup.mRightAdapter.getItem(position);
        if (this.popup.mLocationChangeListener != null) {
            this.popup.mLocationChangeListener.onLocationChanged(this.popup.mCurrentProvince.province, city);
        }
    }
}

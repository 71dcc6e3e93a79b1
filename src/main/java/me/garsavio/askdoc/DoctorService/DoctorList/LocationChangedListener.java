/*
 * Applies a province and city choice to the fragment. The location tab shows the text built from
 * the two values, both values go into the shared filter info, and the change is then reported.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class LocationChangedListener implements ProvinceCityPopup.LocationChangeListener {
    final FindDoctorFilterFragment fragment;

    LocationChangedListener(FindDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocationChanged(String province, String city) {
        this.fragment.mLocationText.setText(this.fragment.getLocationString(province, city));
        this.fragment.mFilterInfo.province = province;
        this.fragment.mFilterInfo.city = city;
        // Reporting is skipped when no tab-change listener is set.
        if (this.fragment.mFilterTabChangeListener != null) {
            this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, this.fragment.mSortType);
        }
    }
}

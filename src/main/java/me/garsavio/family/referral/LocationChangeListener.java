/*
 * Applies a province and city picked in the location popup. The label text comes from
 * getLocationString, then mProvince and mCity are updated, and refreshList is called only after
 * both fields are set.
 */
package me.garsavio.family.referral;

import me.garsavio.askdoc.DoctorService.DoctorList.ProvinceCityPopup;

final class LocationChangeListener implements ProvinceCityPopup.LocationChangeListener {
    final OnlineReferralDoctorListActivity activity;

    LocationChangeListener(OnlineReferralDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(String province, String city) {
        this.activity.mLocationText.setText(this.activity.getLocationString(province, city));
        this.activity.mProvince = province;
        this.activity.mCity = city;
        this.activity.refreshList();
    }
}

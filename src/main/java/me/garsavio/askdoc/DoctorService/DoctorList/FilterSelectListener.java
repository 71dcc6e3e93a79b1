/*
 * Applies a filter choice: it refreshes the graph fragment for the clinic, updates the ad fragment
 * with the clinic number as text, and then notifies the activity.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.base.ad.fragmentAd.FilterInfo;

final class FilterSelectListener implements DoctorFilterFragment.OnFilterSelectedListener {

    final VolunteerDoctorListActivity actvity;

    FilterSelectListener(VolunteerDoctorListActivity activity) {
        super();
        this.actvity = activity;
    }

    @Override
    public void onClicked(Integer clinicNo, String doctorType,
                          String serviceType, String clinicName) {
        // A null clinic number becomes -1, so both the refresh and the ad filter receive "-1"
        // instead of null.
        if (clinicNo == null) {
            clinicNo = -1;
        }

        actvity.mGraphFragment.refresh(clinicNo, clinicName);

        String clinicNoStr = clinicNo.toString();
        FilterInfo filterInfo = new FilterInfo(clinicNoStr, "");
        actvity.adFragment.updateAd(filterInfo);
        actvity.onFilterSelected();
    }
}

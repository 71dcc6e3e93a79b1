package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.base.ad.fragmentAd.FilterInfo;

/**
 * Applies the chosen filters to the activity's list and ad.
 */
final class FilterResultListener implements DoctorFilterFragment.OnFilterSelectedListener {
    final DoctorListActivity activity;

    FilterResultListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(Integer clinicId, String province, String goodAt, String sortType) {
        // The ad is refreshed only when a clinic is chosen, on the lists that show one (the
        // volunteer list).
        if (clinicId != null) {
            this.activity.refreshListFragment(clinicId, province, goodAt, sortType);
            if (this.activity.adFragment != null) {
                this.activity.adFragment.updateAd(new FilterInfo(String.valueOf(clinicId), ""));
            }
        } else {
            // -1 stands for no clinic; the ad is left unchanged.
            this.activity.refreshListFragment(-1, province, goodAt, sortType);
        }
    }
}

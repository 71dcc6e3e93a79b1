/*
 * Applies a new sort choice. The tab name string becomes the activity's mSortType, the sort label
 * shows getSortTypeName for that value, and refreshList is then called. The FindDoctorFilterInfo
 * argument is not read.
 */
package me.garsavio.family.referral;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;

final class SortFilterChangeListener implements FindDoctorFilterFragment.FilterTabChangeListener {
    final OnlineReferralDoctorListActivity activity;

    SortFilterChangeListener(OnlineReferralDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterTabChanged(FindDoctorFilterInfo tab, String name) {
        this.activity.mSortType = name;
        this.activity.mSortText.setText(OnlineReferralDoctorListActivity.getSortTypeName(this.activity.mSortType));
        this.activity.refreshList();
    }
}

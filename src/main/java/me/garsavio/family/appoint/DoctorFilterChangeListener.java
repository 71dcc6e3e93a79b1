package me.garsavio.family.appoint;

import android.text.TextUtils;

/**
 * Updates the list fragment's filters and reloads only when a value actually changes.
 */
final class DoctorFilterChangeListener implements AppointDoctorFilterFragment.FilterSelectionListener {
    final AppointDoctorListFragment listFragment;

    DoctorFilterChangeListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onSelectLocation(String str, String str2, String str3) {
        // The label "全部" is sent as an empty district.
        String cityParams = AppointDoctorListFragment.getCityParams(str, str2, !TextUtils.isEmpty(str3) && str3.equals("全部") ? "" : str3);
        // An unchanged location skips the network reload; mLocation must not be null here.
        if (!this.listFragment.mLocation.equals(cityParams)) {
            this.listFragment.mLocation = cityParams;
            this.listFragment.loadDataList(false, false);
        }
    }

    @Override
    public final void onSelectTime(int i, String str) {
        // A reload happens when either the date or the time part differs.
        if (this.listFragment.mDate != i || !this.listFragment.mTime.equals(str)) {
            this.listFragment.mTime = str;
            this.listFragment.mDate = i;
            this.listFragment.loadDataList(false, false);
        }
    }

    @Override
    public final void onSelectDepartment(String str) {
        if (!this.listFragment.mClinicId.equals(str)) {
            this.listFragment.mClinicId = str;
            this.listFragment.loadDataList(false, false);
        }
    }

}

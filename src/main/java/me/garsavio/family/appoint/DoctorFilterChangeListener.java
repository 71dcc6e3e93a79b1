/*
 * Receives filter choices from AppointDoctorFilterFragment and copies them into the list
 * fragment's mLocation, mTime and mDate, or mClinicId. Each method reloads with
 * loadDataList(false, false) only when the new value differs from the stored one, so repeating the
 * same choice sends no request.
 */
package me.garsavio.family.appoint;

import android.text.TextUtils;

final class DoctorFilterChangeListener implements AppointDoctorFilterFragment.FilterSelectionListener {
    final AppointDoctorListFragment listFragment;

    DoctorFilterChangeListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onSelectLocation(String city, String county, String depart) {
        // A department of 全部 is passed to getCityParams as an empty string, and so is an empty
        // department.
        String cityParams = AppointDoctorListFragment.getCityParams(city, county, !TextUtils.isEmpty(depart) && depart.equals("全部") ? "" : depart);
        if (!this.listFragment.mLocation.equals(cityParams)) {
            this.listFragment.mLocation = cityParams;
            this.listFragment.loadDataList(false, false);
        }
    }

    @Override
    public final void onSelectTime(int day, String timePart) {
        // A change in either field is enough, e.g. the same day 2 with a different part reloads;
        // ResetTimeFilterListener's -1 and empty part reload unless those are already stored.
        if (this.listFragment.mDate != day || !this.listFragment.mTime.equals(timePart)) {
            this.listFragment.mTime = timePart;
            this.listFragment.mDate = day;
            this.listFragment.loadDataList(false, false);
        }
    }

    @Override
    public final void onSelectDepartment(String department) {
        if (!this.listFragment.mClinicId.equals(department)) {
            this.listFragment.mClinicId = department;
            this.listFragment.loadDataList(false, false);
        }
    }

}

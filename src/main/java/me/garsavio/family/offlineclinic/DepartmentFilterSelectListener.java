/*
 * Applies a choice from the department popup: it shows the text in the department label and resets
 * the activity's clinic list to that department.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.R;

final class DepartmentFilterSelectListener implements SelectPopupWindow.OneSelectListener {

    final FindClinicHeaderFragment fragment;

    @Override // me.garsavio.family.offlineclinic.SelectPopupWindow.OneSelectListener
    public final void onSelected(String department) {
        this.fragment.mDepartmentTv.setText(department);
        // Choosing the default department caption sends an empty string, which clears the
        // department filter rather than matching a department with that name.
        if (this.fragment.getResources().getString(R.string.offline_clinic_filter_department).equals(department)) {
            this.fragment.mActivity.resetDepartmentForClinic("");
        } else {
            this.fragment.mActivity.resetDepartmentForClinic(department);
        }
    }

    DepartmentFilterSelectListener(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}

/*
 * Applies a choice from the department filter popup: mDepartmentTv shows the chosen text, and the
 * activity's department filter is reset to that choice.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.AppResourceIds;

final class DepartmentFilterSelectListener2 implements SelectPopupWindow.OneSelectListener {
    final FindExpertHeaderFragment fragment;

    DepartmentFilterSelectListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(String value) {
        this.fragment.mDepartmentTv.setText(value);

        // Choosing the entry equal to the offline_clinic_filter_department string clears the
        // department filter with an empty string instead of sending that label.
        if (this.fragment.getResources()
                .getString(AppResourceIds.StringRes2.offline_clinic_filter_department)
                .equals(value))
            this.fragment.mActivity.resetDepartment("");
        else
            this.fragment.mActivity.resetDepartment(value);
    }
}

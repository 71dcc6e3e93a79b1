/*
 * Handles a tap on one department entry of the clinic filter. It shows the entry's name on the
 * clinic label, closes the clinic popup and reports the choice to the filter listener.
 */
package me.garsavio.family.appoint;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.family.launch.FamilyLaunchRequestData;

final class DepartmentClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment fragment;
    final ArrayList list;
    final int index;

    DepartmentClickListener(AppointDoctorFilterFragment fragment, ArrayList list, int index) {
        this.fragment = fragment;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The list holds DepartmentInfo items; index must be in range, or get throws before
        // anything is updated.
        fragment.mClinicView.setText(
                ((FamilyLaunchRequestData.DepartmentInfo)list.get(index)).name);

        if (fragment.mClinicWindow != null) {
            fragment.mClinicWindow.dismiss();
        }

        if (fragment.mOnFilterListener != null) {
            // Entry 0 reports its name, while every other entry reports its clinicId. The listener
            // therefore receives both kinds of value through onSelectDepartment.
            if (index == 0) {
                fragment.mOnFilterListener.onSelectDepartment(
                        ((FamilyLaunchRequestData.DepartmentInfo)list.get(index)).name);
            } else {
                fragment.mOnFilterListener.onSelectDepartment(
                        ((FamilyLaunchRequestData.DepartmentInfo)list.get(index)).clinicId);
            }
        }
    }
}

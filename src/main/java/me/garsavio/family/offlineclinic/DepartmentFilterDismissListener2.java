/*
 * On any dismissal of the department filter popup, calls the fragment's selectFilter with
 * mDepartmentTv and false.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class DepartmentFilterDismissListener2 implements PopupWindow.OnDismissListener {
    final FindExpertHeaderFragment fragment;

    DepartmentFilterDismissListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mDepartmentTv, false);
    }
}

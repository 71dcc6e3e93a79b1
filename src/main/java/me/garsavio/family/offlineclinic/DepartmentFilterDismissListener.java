/*
 * Runs when the department popup closes and calls selectFilter with false so the department label
 * shows as not selected.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class DepartmentFilterDismissListener implements PopupWindow.OnDismissListener {

    final FindClinicHeaderFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mDepartmentTv, false);
    }

    DepartmentFilterDismissListener(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}

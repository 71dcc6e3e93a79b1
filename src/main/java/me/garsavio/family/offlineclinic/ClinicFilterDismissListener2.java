/*
 * On any dismissal of the clinic filter popup, calls the fragment's selectFilter with mClinicTv
 * and false.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class ClinicFilterDismissListener2 implements PopupWindow.OnDismissListener {
    final FindExpertHeaderFragment fragment;

    ClinicFilterDismissListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mClinicTv, false);
    }
}

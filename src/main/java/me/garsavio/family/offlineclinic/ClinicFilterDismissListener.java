/*
 * Runs when the clinic filter popup closes and calls selectFilter with false so the clinic filter
 * label shows as not selected.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class ClinicFilterDismissListener implements PopupWindow.OnDismissListener {

    final FindClinicHeaderFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mClinicTv, false);
    }

    ClinicFilterDismissListener(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}

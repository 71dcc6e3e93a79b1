/*
 * Runs when the time filter popup closes and calls selectFilter with false so the time label shows
 * as not selected.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class TimeFilterDismissListener implements PopupWindow.OnDismissListener {

    final FindClinicHeaderFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mTimeTv, false);
    }

    TimeFilterDismissListener(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}

/*
 * When the clinic popup closes, tells the fragment to show its clinic label as no longer selected
 * by passing that label with false.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.widget.PopupWindow;

final class ClinicPopupDismissListener implements PopupWindow.OnDismissListener {
    final FindDoctorFilterFragment fragment;

    ClinicPopupDismissListener(FindDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mClinicText, false);
    }
}

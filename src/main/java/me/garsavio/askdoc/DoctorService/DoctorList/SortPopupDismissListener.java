/*
 * Runs when the popup it is set on is dismissed, passing the fragment's mSortText and false to
 * selectFilter.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.widget.PopupWindow;

final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    final FindDoctorFilterFragment fragment;

    SortPopupDismissListener(FindDoctorFilterFragment findDoctorFilterFragment) {
        this.fragment = findDoctorFilterFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mSortText, false);
    }
}

/*
 * When the filter popup is dismissed, calls the fragment's selectFilter with its mSortText view
 * and false.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.widget.PopupWindow;

final class FilterDismissListener implements PopupWindow.OnDismissListener {
    final KeySearchDoctorFilterFragment fragment;

    FilterDismissListener(KeySearchDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mSortText, false);
    }
}

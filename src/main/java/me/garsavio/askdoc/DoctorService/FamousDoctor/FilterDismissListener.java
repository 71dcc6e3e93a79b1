/*
 * Popup dismiss handler that unchecks the filter name view of the fragment reached through the
 * FilterClickListener that created it, undoing the check made when the popup opened.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.widget.PopupWindow;

final class FilterDismissListener implements PopupWindow.OnDismissListener {
    final FilterClickListener clickListener;

    FilterDismissListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.clickListener.fragment.mFilterNameView.setChecked(false);
    }
}

/*
 * On any dismissal of the time filter popup, calls the fragment's selectFilter with mTimeTv and
 * false.
 */
package me.garsavio.family.offlineclinic;

import android.widget.PopupWindow;

final class TimeFilterDismissListener2 implements PopupWindow.OnDismissListener {
    final FindExpertHeaderFragment fragment;

    TimeFilterDismissListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.selectFilter(this.fragment.mTimeTv, false);
    }
}

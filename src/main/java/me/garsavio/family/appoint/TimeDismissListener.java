/*
 * Resets the time filter label when its popup closes. The text goes back to gray and a down arrow
 * is set on the right, as on the clinic and location labels.
 */
package me.garsavio.family.appoint;

import android.widget.PopupWindow;

import me.garsavio.family.AppResourceIds;

final class TimeDismissListener implements PopupWindow.OnDismissListener {
    final AppointDoctorFilterFragment fragment;

    TimeDismissListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mTimeView.setTextColor(
                fragment.getResources().getColor(AppResourceIds.ColorRes2.text_gray));
        fragment.mTimeView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                fragment.getResources().getDrawable(AppResourceIds.DrawableRes2.doctor_filter_arrow_down),
                null);
    }
}

/*
 * Resets the location filter label when its popup closes. The text goes back to gray and a down
 * arrow is set as the only compound drawable, on the right.
 */
package me.garsavio.family.appoint;

import android.widget.PopupWindow;

import me.garsavio.family.AppResourceIds;

final class LocationDismissListener implements PopupWindow.OnDismissListener {
    final AppointDoctorFilterFragment fragment;

    LocationDismissListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mLocationView.setTextColor(
                fragment.getResources().getColor(AppResourceIds.ColorRes2.text_gray));
        fragment.mLocationView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                fragment.getResources().getDrawable(AppResourceIds.DrawableRes2.doctor_filter_arrow_down), null);
    }
}

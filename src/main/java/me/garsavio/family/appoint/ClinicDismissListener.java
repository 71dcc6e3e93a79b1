/*
 * Restores the clinic filter label when its popup closes: the text goes back to the gray colour
 * and a down arrow is set on the right.
 */
package me.garsavio.family.appoint;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import me.garsavio.family.AppResourceIds;

final class ClinicDismissListener implements PopupWindow.OnDismissListener {
    final AppointDoctorFilterFragment fragment;

    ClinicDismissListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mClinicView.setTextColor(fragment.getResources().getColor(
                AppResourceIds.ColorRes2.text_gray));
        Drawable arrowDown = fragment.getResources().getDrawable(
                AppResourceIds.DrawableRes2.doctor_filter_arrow_down);
        // Passing null for left, top and bottom clears any other compound drawables on the label.
        fragment.mClinicView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
    }
}

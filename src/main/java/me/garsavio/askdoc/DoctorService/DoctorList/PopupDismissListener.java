/*
 * When the popup window it is attached to closes, notifies the fragment's optional popup listener
 * and restores the good-at label to black text with a black downward arrow.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.graphics.Color;
import android.widget.PopupWindow;

import me.garsavio.askdoc.AppResourceIds;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DoctorFilterFragment fragment;

    PopupDismissListener(DoctorFilterFragment doctorFilterFragment) {
        this.fragment = doctorFilterFragment;
    }

    @Override
    public final void onDismiss() {
        // mOnPopupListener may be null, so it is checked before use, while the label reset below
        // runs in either case.
        if (this.fragment.mOnPopupListener != null) {
            this.fragment.mOnPopupListener.onDismiss();
        }
        this.fragment.mGoodAtNameView.setTextColor(Color.BLACK);
        // The four arguments are the left, top, right and bottom drawable resources, and 0 means
        // none, so only the right-side arrow is shown.
        this.fragment.mGoodAtNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResourceIds.DrawableIds.black_arrow_down, 0);
    }
}

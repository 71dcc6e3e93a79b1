/*
 * When a filter popup closes, notifies the fragment's popup listener if one is set, then puts the
 * tab label back to black text with a downward arrow on its right.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;

final class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final DoctorFilterFragment fragment;
    final TextView textView;

    ArrowResetDismissListener(DoctorFilterFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onDismiss() {
        if (this.fragment.mOnPopupListener != null) {
            this.fragment.mOnPopupListener.onDismiss();
        }
        // This runs even when no popup listener is set, so the label is reset on every dismiss.
        this.textView.setTextColor(Color.BLACK);
        this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResourceIds.DrawableIds.black_arrow_down, 0);
    }
}

/*
 * Dismisses the sort popup on any touch that reaches its content view, returning true so the touch
 * is consumed there.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener {
    final SortPopupWindow popupWindow;

    PopupTouchDismissListener(SortPopupWindow sortPopupWindow) {
        this.popupWindow = sortPopupWindow;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.popupWindow.dismiss();
        return true;
    }
}

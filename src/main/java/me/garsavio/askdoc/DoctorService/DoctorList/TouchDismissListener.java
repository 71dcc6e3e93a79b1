/*
 * Closes the popup on any touch that reaches the view it is attached to, and returns true so the
 * touch is consumed and goes no further.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final TwoListPopupWindow popupWindow;

    TouchDismissListener(TwoListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.popupWindow.dismiss();
        return true;
    }
}

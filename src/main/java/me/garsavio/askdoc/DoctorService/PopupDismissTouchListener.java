/*
 * Closes the kind selection popup on every touch event that reaches the view it is set on, and
 * returns true so the touch is consumed.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements View.OnTouchListener {

    PopupDismissTouchListener(KindSelectPopupWindow kspWindow) {
        popup = kspWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        popup.dismiss();
        return true;
    }

    final KindSelectPopupWindow popup;
}

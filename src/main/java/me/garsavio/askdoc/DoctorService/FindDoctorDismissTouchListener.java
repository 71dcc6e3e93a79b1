/*
 * Dismisses the find-doctor window on every touch event that reaches the view it is set on, and
 * returns true so the event is consumed there.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.MotionEvent;
import android.view.View;

final class FindDoctorDismissTouchListener implements View.OnTouchListener {

    FindDoctorDismissTouchListener(FindDoctorServiceWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.window.dismiss();
        return true;
    }

    final FindDoctorServiceWindow window;
}

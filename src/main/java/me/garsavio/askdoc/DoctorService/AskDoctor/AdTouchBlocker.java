/*
 * Consumes every touch on the view it is set on by returning true, so that view never reacts to
 * touches.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchBlocker implements View.OnTouchListener {
    AdTouchBlocker(final WatchAdActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent ev) {
        return true;
    }

    final WatchAdActivity activity;
}

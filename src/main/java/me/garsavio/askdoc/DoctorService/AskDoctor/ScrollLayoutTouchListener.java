/*
 * On any touch, asks the parents of mScrollLayout not to intercept the gesture. It then returns
 * false, so the touched view still handles the event itself.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.MotionEvent;
import android.view.View;

final class ScrollLayoutTouchListener implements View.OnTouchListener {
    ScrollLayoutTouchListener(final SuggestionActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.mScrollLayout.requestDisallowInterceptTouchEvent(true);
        return false;
    }

    final SuggestionActivity activity;
}

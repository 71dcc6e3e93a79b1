/*
 * Turns a fling into a vertical scroller fling that starts from a zero baseline, then starts the
 * owner's message loop to play it out. Scroll events are consumed but do nothing, so only flings
 * start motion here.
 */
package me.garsavio.widget.dialog.date.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    FlingGestureListener(WheelScroller wheelScroller) {
        super();
        this.owner = wheelScroller;
        return;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling below starts at this same value, so the handler's first delta is measured from
        // a matching origin.
        this.owner.lastScrollY = 0;
        // The velocity is negated, and the vertical bounds are near the full int range, so the
        // fling is in effect never clamped.
        this.owner.scroller.fling(0, this.owner.lastScrollY, 0, ((int) (-velocityY)), 0, 0, -0x7FfffFfF,
                                  0x7FfffFfF);
        // Message code 0 makes the handler justify the wheel once the fling ends.
        this.owner.setNextMessage(0);
        return true;
    }

    final WheelScroller owner;
}

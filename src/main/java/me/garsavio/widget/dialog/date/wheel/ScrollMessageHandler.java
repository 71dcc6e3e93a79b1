/*
 * Drives one animation step per message: it advances the shared scroller, reports the distance
 * moved since the last step to the owner's listener, and re-posts itself until the scroller is
 * done.
 */
package me.garsavio.widget.dialog.date.wheel;

import android.os.Handler;
import android.os.Message;

final class ScrollMessageHandler extends Handler {
    ScrollMessageHandler(WheelScroller wheelScroller) {
        super();
        this.owner = wheelScroller;
        return;
    }

    public void handleMessage(Message msg) {
        this.owner.scroller.computeScrollOffset();
        int currY = this.owner.scroller.getCurrY();
        // The delta is the previous position minus the current one; for example, last 0 and
        // current -30 report 30.
        int delta = this.owner.lastScrollY - currY;
        this.owner.lastScrollY = currY;
        if (delta != 0) {
            this.owner.listener.onScroll(delta);
        }
        // The scroller is finished as soon as the current position equals the final one.
        if (Math.abs(currY - this.owner.scroller.getFinalY()) <= 0) {
            this.owner.scroller.getFinalY();
            this.owner.scroller.forceFinished(true);
        }
        if (this.owner.scroller.isFinished()) {
            // Code 0 ends in justify; any other code finishes scrolling.
            if (msg.what == 0) {
                this.owner.justify();
                return;
            }
            this.owner.finishScrolling();
        } else {
            // Re-sending the same code keeps the loop and its ending unchanged.
            this.owner.animationHandler.sendEmptyMessage(msg.what);
        }
        return;
    }

    final WheelScroller owner;
}

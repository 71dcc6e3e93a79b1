/*
 * Applies scroller callbacks to the wheel's state: it sets and clears the scrolling flag, moves
 * the wheel, clamps the offset and runs justification.
 */
package me.garsavio.widget.dialog.date.wheel;

final class WheelScrollListener implements WheelScroller.ScrollingListener {
    WheelScrollListener(WheelView wheelView) {
        super(); 
        this.wheel = wheelView;
        return;
    }

    public void onStarted() {
        this.wheel.isScrollingPerformed = true;
        this.wheel.notifyScrollingListenersAboutStart();
        return;
    }

    public void onScroll(int distance) {
        this.wheel.doScroll(distance);
        WheelView wheelView = this.wheel;
        int height = wheelView.getHeight();
        // Clamps the offset to plus or minus the view height and halts the scroller; for example,
        // height 200 and offset 250 become 200.
        if (wheelView.scrollingOffset > height) {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScrolling();
        } else {
            if (wheelView.scrollingOffset < -height) {
                wheelView.scrollingOffset = -height;
                wheelView.scroller.stopScrolling();
            }
        }
        return;
    }

    public void onFinished() {
        WheelView wheelView = this.wheel;
        // The end event fires only if a start was reported, so listeners get matched pairs.
        if (wheelView.isScrollingPerformed) {
            wheelView.notifyScrollingListenersAboutEnd();
            wheelView.isScrollingPerformed = false;
        }
        // Once scrolling is over, the wheel is redrawn with no leftover offset.
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
        return;
    }

    public void onJustify() {
        // Offsets of one pixel or less are left as they are.
        if (Math.abs(this.wheel.scrollingOffset) > 1) {
            this.wheel.scroller.scroll(this.wheel.scrollingOffset, 0);
        }
        return;
    }

    final WheelView wheel;
}

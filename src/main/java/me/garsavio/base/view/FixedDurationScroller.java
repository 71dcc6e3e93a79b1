/*
 * Scroller whose scrolls always last mScrollDuration milliseconds, because both startScroll
 * overloads forward that value. Only the (Context, int) constructor sets it; the other two leave
 * it at 0.
 */
package me.garsavio.base.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {

    private int mScrollDuration;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, int scrollDuration) {
        super(context);
        mScrollDuration = scrollDuration;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is discarded: on a scroller built with 250, startScroll(0, 0, 100,
        // 0, 600) still runs for 250 ms.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

}

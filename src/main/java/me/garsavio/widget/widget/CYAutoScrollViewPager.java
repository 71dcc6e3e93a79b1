/*
 * Turns pages on a timer: startAutoScroll posts mScrollTask to a main-looper Handler, and each run
 * calls scrollOnce and posts itself again after mInterval while mAutoScroll is still true.
 * stopAutoScroll clears the flag and the pending post. dispatchTouchEvent stops the timer on a
 * touch down and, through mStoppedByTouch, starts it again when that touch ends.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval while auto scroll is on. With cycle on,
 * the last page turns to the first; a touch holds the scrolling until it ends.
 */
public class CYAutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mCycle = true;
    private boolean mAnimation = true;
    private boolean mClipToPadding = true;
    private boolean mAutoScroll = false;
    /**
     * True only between a touch down that stopped auto scroll and its up or cancel, so a touch
     * never starts scrolling that was off before it.
     */
    private boolean mStoppedByTouch = false;
    /**
     * Bound to the main looper, so the task and the page changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (mAutoScroll) {
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public CYAutoScrollViewPager(Context context) {
        super(context);
    }

    public CYAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Dropping a pending post first keeps a single timer running when start is called twice.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    public void setInterval(long interval) {
        // Zero or negative falls back to 3000 ms; a post already pending keeps its old delay.
        mInterval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    public long getInterval() {
        return mInterval;
    }

    public boolean isCycle() {
        return mCycle;
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    /**
     * Whether auto scroll slides to the next page or jumps to it.
     */
    public void setAnimation(boolean animation) {
        mAnimation = animation;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        mClipToPadding = clipToPadding;
    }

    public boolean isClipToPadding() {
        return mClipToPadding;
    }

    final void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // With 3 pages on page 2, next is 3: cycling jumps to page 0 without animation, otherwise
        // the pager stays on the last page.
        if (next >= count) {
            if (!mCycle) {
                return;
            }
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, mAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStoppedByTouch) {
            mStoppedByTouch = false;
            // Scrolling resumes a full interval after the finger lifts.
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is dropped; mAutoScroll stays true, so nothing runs again until
        // startAutoScroll is called.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}

/*
 * Turns touches on a wheel into pixel scroll distances and into start, finish and justify calls on
 * its ScrollingListener. Drags are reported directly from ACTION_MOVE. Flings and programmatic
 * scrolls run on the Scroller, whose steps are driven by messages posted to animationHandler.
 * setNextMessage clears both message codes before posting, so a new step replaces any pending
 * scroll or justify step. A lift that is not a fling triggers justify, so the wheel settles on a
 * whole item.
 */
package me.garsavio.widget.dialog.date.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns drags and flings on a wheel into scroll distances for its ScrollingListener, and moves the
 * wheel back onto a whole item (justify) when the scroll ends.
 */
public class WheelScroller {

    /**
     * Message codes for animationHandler: a scroll step, or a justify step.
     */
    static final int MESSAGE_SCROLL = 0;
    static final int MESSAGE_JUSTIFY = 1;

    private static final int SCROLLING_DURATION = 400;

    /**
     * What the wheel does with the scroll.
     */
    public interface ScrollingListener {
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        void onJustify();
    }

    final ScrollingListener listener;
    private final Context context;
    private final GestureDetector gestureDetector;
    Scroller scroller;
    int lastScrollY;
    private float lastTouchedY;
    private boolean isScrollingPerformed;
    final Handler animationHandler;

    public WheelScroller(Context context, ScrollingListener listener) {
        this.context = context;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        animationHandler = new ScrollMessageHandler(this);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The old Scroller is stopped before it is replaced, so no half-run scroll carries over.
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Scrolls by the distance in pixels over the time in ms (0 takes the default time).
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        // Reset because the new scroll always starts from y 0.
        lastScrollY = 0;
        // A time of 0 means 400 ms.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A touch-down stops any fling and drops pending steps, so the finger takes over
                // at once.
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates, and lastTouchedY moves only when a whole pixel has been
                // reported, so small moves add up. For example, a move of 0.6 px reports nothing,
                // and the next move to 1.2 px from the same start reports 1.
                int distanceY = (int) (event.getY() - lastTouchedY);
                if (distanceY != 0) {
                    startScrolling();
                    listener.onScroll(distanceY);
                    lastTouchedY = event.getY();
                }
                break;
            default:
                break;
        }
        // When the detector does not take ACTION_UP as a fling, the wheel is justified onto a
        // whole item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        // Always true, so the wheel keeps receiving the rest of the gesture.
        return true;
    }

    final void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    final void justify() {
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        // The flag pairs the calls, so onStarted and onFinished each run once per scroll however
        // many steps it has.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    final void finishScrolling() {
        if (isScrollingPerformed) {
            listener.onFinished();
            isScrollingPerformed = false;
        }
    }
}

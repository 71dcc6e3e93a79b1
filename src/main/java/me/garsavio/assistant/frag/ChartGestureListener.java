/*
 * Gesture callbacks for the month health chart that keep the chart aligned after the user touches
 * it. The start of a gesture clears any highlight, and the end of a gesture calls the fragment's
 * adjustChart unless a value was just selected. Only start, end and scroll events act; the other
 * callbacks are empty. The listener shares the mValueSelected and mInit flags with the fragment
 * and with the value-select and move listeners.
 */
package me.garsavio.assistant.frag;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

final class ChartGestureListener implements OnChartGestureListener {
    ChartGestureListener(HealthMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public final void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public final void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // When mValueSelected is set, the selection listener has already called moveChart, so this
        // gesture end only clears the flag instead of realigning; the next gesture end realigns as
        // usual.
        if (!fragment.mValueSelected) {
            fragment.adjustChart();
        } else {
            fragment.mValueSelected = false;
        }
    }

    @Override
    public final void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Passing null removes any current highlight before the new gesture is handled.
        fragment.mChart.highlightValue(null);
    }

    @Override
    public final void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public final void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public final void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public final void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    // Very short scrolls snap the chart back instead of scrolling it.
    @Override
    public final boolean onScroll(float distanceX, float distanceY) {
        boolean consume;
        // Example: distances of 3 and 4 give a length of 5, which is below 10, so once mInit is
        // true the chart snaps back and false is returned; distances of 6 and 8 give exactly 10,
        // so true is returned.
        if (Math.sqrt(distanceX * distanceX + distanceY * distanceY) < 10.0 && fragment.mInit) {
            consume = false;
            fragment.adjustChart();
        } else {
            consume = true;
        }
        return consume;
    }

    private final HealthMonthFragment fragment;
}

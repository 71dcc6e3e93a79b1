/*
 * Slides a search bar out of view and back by animating this layout's top padding between 0 and
 * minus the bar's height. A vertical move of more than CRITICAL_DISTANCE pixels between two touch
 * events starts the hide animator when moving up and the show animator when moving down. The two
 * listener objects write the padding and set isAnimating, and that flag blocks a new start while
 * one slide runs.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import me.garsavio.askdoc.AppResourceIds;

public class SpecializedLinearLayout extends LinearLayout {
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private Interpolator interpolator;

    /**
     * Measured height of the search layout, refreshed in onSizeChanged; it is the full distance of
     * each slide.
     */
    private int searchViewHeight;
    /**
     * Y of the last touch event seen, not of the first down: each move overwrites it, so every
     * distance is a per-event delta.
     */
    private float downY;
    private static final int DURATION = 200, CRITICAL_DISTANCE = 5;

    /**
     * Written by AnimatingStateListener from animator callbacks and read by both touch handlers.
     */
    volatile boolean isAnimating;

    ValueAnimator.AnimatorUpdateListener updateListener = new PaddingAnimatorListener(this);

    private AnimatorListenerAdapter onAnimListener = new AnimatingStateListener(this);

    public SpecializedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideAnimator = new ValueAnimator();
        showAnimator = new ValueAnimator();
        interpolator = new AccelerateInterpolator();
        init();
    }

    public SpecializedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        hideAnimator.setDuration(DURATION).setInterpolator(interpolator);
        showAnimator.setDuration(DURATION).setInterpolator(interpolator);

        hideAnimator.addUpdateListener(updateListener);
        showAnimator.addUpdateListener(updateListener);

        hideAnimator.addListener(onAnimListener);
        showAnimator.addListener(onAnimListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Expects a child with this id. For example, a height of 120 px makes hide run from 0 to
        // -120 and show from -120 to 0, each over 200 ms.
        View searchView = findViewById(AppResourceIds.IdRes2.find_doctor_search_layout);
        searchViewHeight = searchView.getMeasuredHeight();
        hideAnimator.setIntValues(0, -searchViewHeight);
        showAnimator.setIntValues(-searchViewHeight, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = true, intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through into the move case: newY then equals downY, the distance is 0, and
                // no animation starts.
                downY = ev.getY();
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:
                float newY = ev.getY();//down-up move is negative and up-down move is positive
                float distanceY = newY - downY;
                downY = newY;
                // Example: downY 300 and newY 290 give -10, which is below -5. If the bar is fully
                // shown and nothing is animating, hide starts and the event is intercepted.
                if (distanceY < -CRITICAL_DISTANCE && isSearchViewTotalVisible() && !isAnimating) {
                    hideAnimator.start();
                    intercept = true;
                } else if (distanceY > CRITICAL_DISTANCE && isSearchViewTotalInvisible() && !isAnimating) {
                    showAnimator.start();
                    intercept = true;
                }
                // An event that starts an animation is taken from the children; otherwise
                // LinearLayout decides.
                result = intercept || super.onInterceptTouchEvent(ev);
                break;
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:
                float newY = ev.getY();//down-up move is negative and up-down move is positive
                float distanceY = newY - downY;
                downY = newY;
                // While a slide runs, moves are consumed and true is returned without reaching
                // super.
                if (isAnimating) break;
                if (distanceY < -CRITICAL_DISTANCE && isSearchViewTotalVisible() && !isAnimating) {
                    hideAnimator.start();
                    break;
                } else if (distanceY > CRITICAL_DISTANCE && isSearchViewTotalInvisible() && !isAnimating) {
                    showAnimator.start();
                    break;
                }
            // A move that starts nothing falls through to here and is handled by LinearLayout, as
            // are all other actions.
            default:
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    /**
     * Only the exact end values count, so mid-slide the padding matches neither check and no new
     * animation can start.
     */
    private boolean isSearchViewTotalVisible() {
        return getPaddingTop() == 0;
    }

    private boolean isSearchViewTotalInvisible() {
        return getPaddingTop() == -searchViewHeight;
    }
}

/*
 * Stores each animated Integer as the edge arc's sweep angle, then invalidates the view to redraw
 * it. Any non-Integer animated value makes the cast throw.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class PedometerEdgeArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PedometerEdgeArcView pedometerEdgeArcView;

    PedometerEdgeArcUpdateListener(PedometerEdgeArcView pedometerEdgeArcView) {
        this.pedometerEdgeArcView = pedometerEdgeArcView;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
    	pedometerEdgeArcView.mSweepAngle = (Integer)animation.getAnimatedValue();
    	pedometerEdgeArcView.invalidate();
    }
}

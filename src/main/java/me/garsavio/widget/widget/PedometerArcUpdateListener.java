/*
 * Writes each animated Integer into the arc view's sweep angle and invalidates the view. The
 * animator must produce Integer values, for example from ofInt, or the cast throws.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class PedometerArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PedometerArcView pedometerArcView;

    PedometerArcUpdateListener(PedometerArcView pedometerArcView) {
        this.pedometerArcView = pedometerArcView;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        pedometerArcView.mSweepAngle = (Integer)animation.getAnimatedValue();
        pedometerArcView.invalidate();
    }
}

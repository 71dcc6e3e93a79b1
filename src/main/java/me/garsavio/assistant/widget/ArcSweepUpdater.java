/*
 * Animator listener that copies each Integer animated value into the arc view's mIndexSweep and
 * invalidates the view so the arc redraws every frame; an animator that produces non-Integer
 * values fails the cast.
 */
package me.garsavio.assistant.widget;

import android.animation.ValueAnimator;

final class ArcSweepUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PedometerArcView arcView;

    ArcSweepUpdater(PedometerArcView arcView) {
        this.arcView = arcView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.arcView.mIndexSweep = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.arcView.invalidate();
    }
}

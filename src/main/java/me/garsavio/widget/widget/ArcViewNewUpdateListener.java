/*
 * Writes each animated Float frame into the view's sweep angle and invalidates the view, so the
 * arc redraws at that angle.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class ArcViewNewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ArcViewNew arcViewNew;
	ArcViewNewUpdateListener(ArcViewNew arcViewNew) {
		this.arcViewNew = arcViewNew;
	}
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float values = (Float) valueAnimator.getAnimatedValue();
        arcViewNew.sweepAngle = values;
        arcViewNew.invalidate();
    }
}

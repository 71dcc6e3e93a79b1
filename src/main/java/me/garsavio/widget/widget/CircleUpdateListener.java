/*
 * Feeds each animated Float frame to the circle's fill percentage and invalidates the view so the
 * fill redraws.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class CircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final FilledCircleView filledCircleView;

	CircleUpdateListener(FilledCircleView filledCircleView) {
		this.filledCircleView = filledCircleView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Float values, or this cast throws.
		Float value = (Float) valueAnimator.getAnimatedValue();
		filledCircleView.setFillPercentage(value);
		filledCircleView.invalidate();
	}
}

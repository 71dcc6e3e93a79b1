/*
 * Reads each frame as a Point: x becomes the start degree and y the end degree, then the view is
 * invalidated to redraw.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;
import android.graphics.Point;

/**
 * Applies the animated degree range to the arc view.
 */
final class ArcViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ArcView arcView;
	ArcViewUpdateListener(ArcView arcView) {
		this.arcView = arcView;
	}
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Point values, or this cast throws.
        Point values = (Point) valueAnimator.getAnimatedValue();
        arcView.setDegreeFrom(values.x);
        arcView.setDegreeTo(values.y);
        arcView.invalidate();
    }
}

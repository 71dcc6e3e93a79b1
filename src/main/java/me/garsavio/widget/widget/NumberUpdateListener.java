/*
 * Shows each animated value as the switcher's text through String.valueOf. An int animator
 * therefore shows whole numbers, while a float animator shows decimals.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class NumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CYNumberSwitcher numberSwitcher;
	NumberUpdateListener(CYNumberSwitcher numberSwitcher) {
		this.numberSwitcher = numberSwitcher;
	}
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    	numberSwitcher.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }
}

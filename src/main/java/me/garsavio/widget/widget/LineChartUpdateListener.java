/*
 * Copies each animated Float into the chart's mSweepX and invalidates the chart, so it redraws
 * with the new sweep position.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;

final class LineChartUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final CYLineChartView lineChartView;

	LineChartUpdateListener(CYLineChartView lineChartView) {
		this.lineChartView = lineChartView;
	}
	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		lineChartView.mSweepX = (Float)animation.getAnimatedValue();
		lineChartView.invalidate();
	}
}

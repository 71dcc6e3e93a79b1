/*
 * A LinearLayout that can force its height to follow its measured width by a height-to-width
 * ratio, set from XML or from code.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.garsavio.widget.WidgetResources;

public class LinearLayoutEx extends LinearLayout {
	/**
	 * A value of 0 or below turns the ratio off, leaving the normal LinearLayout height.
	 */
	private float mHWRatio;

	/**
	 * 设置高宽比例
	 * 
	 * @param hwRatio
	 *            高宽比例
	 */
	public void setHWRatio(final float hwRatio) {
		// The new ratio is used on the next measure pass.
		mHWRatio = hwRatio;
	}

	public LinearLayoutEx(final Context context) {
		super(context);
	}

	public LinearLayoutEx(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public LinearLayoutEx(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {
		final TypedArray a = context
				.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.LayoutEx, 0, 0);

		// Defaults to 0, so the ratio is off unless the attribute is set.
		mHWRatio = a.getFloat(WidgetResources.PedometerArcViewStyleable.LayoutEx_hwRatio, 0.0f);

		a.recycle();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// For example, width 200 and ratio 1.5 give height 300; the cast truncates any fraction.
		if (mHWRatio > 0.0f) {
			final int w = getMeasuredWidth();
			final int h = (int) (w * mHWRatio);
			setMeasuredDimension(w, h);
		}
	}
}

/*
 * Makes a RelativeLayout's height equal its measured width times a ratio set by the hwRatio
 * attribute or by setHWRatio; a negative ratio leaves normal measuring alone.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.garsavio.widget.WidgetResources;

public class RelativeLayoutEx extends RelativeLayout {
	/**
	 * -1 turns the ratio off; the one-argument constructor keeps this value because it reads no
	 * attributes.
	 */
	private float mHWRatio = -1.0f;

	public RelativeLayoutEx(Context context) {
		super(context);
	}

	public RelativeLayoutEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	public RelativeLayoutEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs);
	}

	public void setHWRatio(float ratio) {
		this.mHWRatio = ratio;
		this.requestLayout();
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.LayoutEx, 0, 0);
		this.mHWRatio = ta.getFloat(WidgetResources.PedometerArcViewStyleable.LayoutEx_hwRatio, 0.0F);
		ta.recycle();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.LayoutParams params = this.getLayoutParams();
		// Measures once to learn the width, then again with height = width × ratio in the parent's
		// height mode. Example: width 300 and ratio 0.5 give 150, which is also written into the
		// layout params.
		if (mHWRatio >= 0.0F) {
			int w = this.getMeasuredWidth();
			int h = (int) ((float) w * this.mHWRatio);
			params.height = h;
			this.setLayoutParams(params);
			int mode = MeasureSpec.getMode(heightMeasureSpec);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, mode));
		}

	}
}

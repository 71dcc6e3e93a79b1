/*
 * A LinearLayout that can cap its measured width: once a positive bubble length is set, the width
 * spec handed to normal LinearLayout measuring is replaced by that length, clamped to the size the
 * parent offers, and the parent's measure mode is kept.
 */
package me.garsavio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** 用做问题泡泡背景的布局
 * */
public class ProblemBubbleLayout extends LinearLayout {

	private int mBubbleLen;

	public ProblemBubbleLayout(Context context) {
		super(context);
	}

	public ProblemBubbleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProblemBubbleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBubbleLen(int len) {
		mBubbleLen = len;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Zero or a negative length means no cap, so measuring is left unchanged.
		if (mBubbleLen <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int mode = View.MeasureSpec.getMode(widthMeasureSpec);
			int size = View.MeasureSpec.getSize(widthMeasureSpec);
			// Example: the parent offers 300 px; a length of 500 measures at 300, a length of 200
			// measures at 200.
			if (mBubbleLen > size) {
				super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
			} else {
				super.onMeasure(View.MeasureSpec.makeMeasureSpec(mBubbleLen, mode), heightMeasureSpec);
			}
		}
	}
}

/*
 * Wraps children into rows like AutoFeedLineLayout but separates rows with a dedicated line margin
 * instead of the top padding. onMeasure computes a wrap-content height from the same overflow test
 * that onLayout uses to place children, and rows beyond the maximum are not placed.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.widget.WidgetResources;

public class AutoFeedLineLayout2 extends ViewGroup {
	private float mChildMargin = 0;
	private float mLineMargin = 0;
	private int mMaxLines = Integer.MAX_VALUE;

	public AutoFeedLineLayout2(Context context) {
		super(context);
	}

	public AutoFeedLineLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrs(context, attrs);
	}

	private void parseAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.AutoFeedLineLayout2);
		mChildMargin = array.getDimension(0, 0);
		mLineMargin = array.getDimension(WidgetResources.PedometerArcViewStyleable.AutoFeedLineLayout2_lineMargin, 0);
		mMaxLines = array.getInt(WidgetResources.PedometerArcViewStyleable.AutoFeedLineLayout2_maxLines2, Integer.MAX_VALUE);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float wrapWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int wrapHeight = MeasureSpec.getSize(heightMeasureSpec);
		// A zero line margin is replaced by the top padding and written back to the field. Once
		// that padding is nonzero, the value stays even if the padding later changes.
		mLineMargin = (mLineMargin == 0) ? getPaddingTop() : mLineMargin;
		if (mode != MeasureSpec.EXACTLY) {
			float curWidth = getPaddingLeft();
			int rows = 0;
			int itemHeight = 0;
			View lastChild = null;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (null == child) {
					continue;
				}
				// the child that no longer fits when the line limit is reached still counts for the last row height
				lastChild = child;
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				int viewWidth = child.getMeasuredWidth();
				if (curWidth + viewWidth + mChildMargin > wrapWidth) {
					if (rows + 1 >= mMaxLines) {
						break;
					}
					rows++;
					curWidth = getPaddingLeft() + child.getMeasuredWidth() + mChildMargin;
					// Each wrap adds one line margin plus the height of the overflowing child, and
					// the final row adds its height plus the top padding.
					itemHeight += mLineMargin + child.getMeasuredHeight();
				} else {
					curWidth += viewWidth + mChildMargin;
				}
			}

			if (lastChild != null) {
				itemHeight += (lastChild.getMeasuredHeight() + getPaddingTop());
			}

			wrapHeight = itemHeight;
		}

		setMeasuredDimension((int) wrapWidth, (int) (wrapHeight + getPaddingBottom()));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int curWidth = getPaddingLeft();
		int rows = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (rows >= mMaxLines) {
				break;
			}
			View child = getChildAt(i);
			if (curWidth + child.getMeasuredWidth() + mChildMargin > this.getMeasuredWidth()) {
				if (rows + 1 >= mMaxLines) {
					break;
				}
				rows++;
				curWidth = getPaddingLeft();
			}
			int _l = (curWidth);
			// Top is the top padding plus rows times (height + line margin). Example: top padding
			// 5, line margin 8, children 20 tall: row 0 spans 5 to 25 and row 1 spans 33 to 53.
			// This matches the measured 28 + 25 = 53 before bottom padding.
			int _t = (int) ((getPaddingTop()) + child.getMeasuredHeight() * rows + mLineMargin * rows);
			int _b = (int) (+_t + child.getMeasuredHeight());
			int _r = (int) (_l + child.getMeasuredWidth());
			child.layout(_l, _t, _r, _b);
			curWidth = (int) (curWidth + (child.getMeasuredWidth() + mChildMargin));
		}
	}

	public int getMaxLines() {
		return mMaxLines;
	}

	/**
	 * Changing the limit triggers a new measure and layout; setting the same value does nothing.
	 */
	public void setMaxLines(int maxLines) {
		if (this.mMaxLines != maxLines) {
			this.mMaxLines = maxLines;
			requestLayout();
		}
	}
}

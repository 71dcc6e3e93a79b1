/*
 * Lays children out left to right and wraps to a new row when the next child would pass the
 * layout's width, up to a maximum number of rows; children beyond that limit are not placed.
 * onMeasure runs the same wrapping to compute a wrap-content height, and onLayout repeats it to
 * position children, so both must keep the same overflow test. Each row is as tall as the child
 * being placed plus the top padding.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.widget.WidgetResources;

public class AutoFeedLineLayout extends ViewGroup {
	private float mChildMargin = 0;
	private int mMaxLines = Integer.MAX_VALUE;

	public AutoFeedLineLayout(Context context) {
		super(context);
	}

	public AutoFeedLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrs(context, attrs);
	}

	private void parseAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.AutoFeedLineLayout);
		// Spacing added after each child when advancing along a row, and also counted when testing
		// whether the next child fits.
		mChildMargin = array.getDimension(0, 0);
		mMaxLines = array.getInt(WidgetResources.PedometerArcViewStyleable.AutoFeedLineLayout_maxLines, Integer.MAX_VALUE);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float wrapWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int wrapHeight = MeasureSpec.getSize(heightMeasureSpec);
		// An exact height is kept as given; otherwise height is the sum of row heights. Example:
		// width 100, no side padding, margin 10, top padding 5, and three children 40 wide and 20
		// tall. The first two children end at 50 and 100, and the third overflows to row two,
		// adding 25. The final row adds another 25, giving 50 plus bottom padding.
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
					itemHeight += (child.getMeasuredHeight() + getPaddingTop());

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
			// Rows stack by index, each one top padding plus the child height tall. With the
			// numbers above, row 0 spans 5 to 25 and row 1 spans 30 to 50. Children of unequal
			// height in one row share a top but not a bottom.
			int _t = (getPaddingTop() * (rows + 1) + child.getMeasuredHeight() * rows);
			int _b = ((rows + 1) * (child.getMeasuredHeight() + getPaddingTop()));
			int _r = (int) (_l + child.getMeasuredWidth());
			child.layout(_l, _t, _r, _b);
			curWidth = (int) (curWidth + (child.getMeasuredWidth() + mChildMargin));
		}
	}

	public int getMaxLines() {
		return mMaxLines;
	}

	public void setMaxLines(int maxLines) {
		if (this.mMaxLines != maxLines) {
			this.mMaxLines = maxLines;
			requestLayout();
		}
	}
}

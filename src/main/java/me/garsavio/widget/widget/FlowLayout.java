/*
 * Measures and places children in rows: each visible child goes right of the last one, and a child
 * that would pass the inner width starts a new row below the tallest child of the row before.
 * onMeasure and onLayout walk the children with the same break rule, so the rows laid out match
 * those measured when the width is the same.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new line when the next one does not fit.
 */
public class FlowLayout extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 8 dp gaps; at density 2 that is 16 px.
        mHorizontalSpacing = (int) (8 * density);
        mVerticalSpacing = (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width gives no limit, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test means a child wider than a row still goes on a row of its own and no
            // empty row is added.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mHorizontalSpacing;
            // The trailing gap is left out: widths 100 and 50 with a 16 px gap and a 150 px limit
            // give x = 116, then a new row at x = 66; usedWidth stays 100.
            usedWidth = Math.max(usedWidth, x - mHorizontalSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row has no gap below it.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}

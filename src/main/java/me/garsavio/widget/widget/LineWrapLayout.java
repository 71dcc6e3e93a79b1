/*
 * Lays out children in rows that wrap when the width runs out, with horizontal and vertical
 * spacing read from XML attributes. onMeasure first measures every child at its natural size, then
 * measureChildren packs the children into Line buckets and records the content size in mMaxWidth
 * and mMaxHeight. onLayout rebuilds the lines from the final bounds and places each child line by
 * line. Both passes share mLineList, so layoutChildren relies on measureChildren having just run
 * with the same bounds.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import me.garsavio.widget.WidgetResources;

public class LineWrapLayout extends ViewGroup {
    public LineWrapLayout(Context context) {
        super(context);
    }

    public LineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings default to 0 when the attributes are absent; the one-argument constructor
        // leaves them at 0.
        TypedArray attr = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.LineWrapLayout);
        mHorizontalSpacing = attr.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.LineWrapLayout_spacingHorizontal, 0);
        mVerticalSpacing = attr.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.LineWrapLayout_spacingVertical, 0);
        attr.recycle();
    }

    public LineWrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attr = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.LineWrapLayout);
        mHorizontalSpacing = attr.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.LineWrapLayout_spacingHorizontal, 0);
        mVerticalSpacing = attr.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.LineWrapLayout_spacingVertical, 0);
        attr.recycle();
    }

    private ArrayList<Line> mLineList = new ArrayList<Line>();
    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    /**
     * Content width and height without padding, written by measureChildren and read by onMeasure.
     */
    private int mMaxWidth = 0;
    private int mMaxHeight = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lines are packed again here because the final bounds may differ from the width used
        // while measuring.
        measureChildren(left, top, right, bottom);
        layoutChildren(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // A 0 spec is UNSPECIFIED with size 0, so each child reports its natural size.
            view.measure(0, 0);
        }
        int resolvedWidth = getMeasuredWidth(), resolvedHeight = getMeasuredHeight();
        // Lines are packed against the width super.onMeasure resolved, giving the content size for
        // the spec modes below.
        measureChildren(0, 0, resolvedWidth, resolvedHeight);
        int desiredWidth = mMaxWidth + getPaddingLeft() + getPaddingRight();
        int desiredHeight = mMaxHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the resolved width, AT_MOST takes the smaller of the limit and the content
        // width, and UNSPECIFIED takes the content width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                resolvedWidth = Math.min(resolvedWidth, desiredWidth);
            }
            else {
                resolvedWidth = desiredWidth;
            }
        }
        // Height follows the same rules; under EXACTLY the super-measured height is kept as is.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            resolvedHeight = resolvedHeight;
        }
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            resolvedHeight = Math.min(resolvedHeight, desiredHeight);
        }
        else {
            resolvedHeight = desiredHeight;
        }
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    /**
     * Line.width holds the space left in a line, and it
     * can go negative when one child is wider than the line.
     */
    private void measureChildren(int left, int top, int right, int bottom) {
        mLineList.clear();
        mMaxWidth = 0;
        mMaxHeight = 0;
        // GONE children take no space; each visible child either goes into an existing line or
        // starts a new one.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                LayoutParams lp = view.getLayoutParams();
                int childWidth = lp.width;
                int childHeight = lp.height;
                // A negative layout size is MATCH_PARENT or WRAP_CONTENT, so the measured size is
                // used instead.
                if (childWidth < 0)
                    childWidth = view.getMeasuredWidth();
                if (childHeight < 0)
                    childHeight = view.getMeasuredHeight();
                if (!accomodateChild(view, childWidth, childHeight)) {
                    Line line = new Line();
                    // Remaining space after the first child, e.g. width 300, padding 10 on each
                    // side, child 100, spacing 8 gives 300-20-100-8 = 172.
                    line.width = right - left - getPaddingLeft() - getPaddingRight() - childWidth - mHorizontalSpacing;
                    line.height = childHeight;
                    line.views.add(view);
                    mLineList.add(line);
                }
            }
        }
        // With no visible children the content size is zero.
        if (mLineList.size() == 0) {
            mMaxWidth = 0;
            mMaxHeight = 0;
        }
        else {
            if (mLineList.size() > 1) {
                // With more than one line the whole width given is reported.
                mMaxWidth = right - left;
            }
            else {
                mMaxWidth = right - left - getPaddingLeft() - getPaddingRight();
                // A single line reports what it used, e.g. content 280 with 172 left gives 108. A
                // negative remainder would push the value above 280, so min keeps it at 280.
                mMaxWidth = Math.min(mMaxWidth, mMaxWidth - mLineList.get(0).width);
            }
            mMaxHeight = 0;
            for (int i = 0; i < mLineList.size(); i++) {
                mMaxHeight += mLineList.get(i).height;
                // Vertical spacing goes only between lines, so n lines add n-1 gaps.
                if (i > 0) {
                    mMaxHeight += mVerticalSpacing;
                }
            }
        }
    }

    /**
     * Picks the line with the most remaining space that still fits the child; on a tie the strict
     * comparison keeps the earlier line. A child can therefore land in an earlier line than the
     * one before it. Returns false when no line fits, and the caller then starts a new line.
     */
    private boolean accomodateChild(View view, int childWidth, int childHeight) {
        int index = -1;
        for (int i = 0; i < mLineList.size(); i++) {
            Line line = mLineList.get(i);
            if (line.width >= childWidth) {
                if (index < 0 || line.width > mLineList.get(index).width) {
                    index = i;
                }
            }
        }
        if (index >= 0) {
            Line line = mLineList.get(index);
            if (childHeight > line.height) {
                line.height = childHeight;
            }
            // The spacing is subtracted along with the child, so a child that fills the rest
            // exactly leaves the line negative and closed to further children.
            line.width -= childWidth;
            line.width -= mHorizontalSpacing;
            line.views.add(view);
        }
        return index >= 0;
    }

    /**
     * Child positions are relative to this view, so l and t cancel out: fromLeftCopy - fromLeft +
     * paddingLeft is the offset inside the padding.
     */
    private void layoutChildren(int l, int t, int r, int b) {
        int fromLeft = l + getPaddingLeft();
        int fromTop = t + getPaddingTop();
        int fromRight = r - getPaddingRight();
        int fromBottom = b - getPaddingBottom();
        int fromTopCopy = fromTop;
        for (Iterator<Line> linesIt = mLineList.iterator(); linesIt.hasNext();) {
            Line line = linesIt.next();
            int fromLeftCopy = fromLeft;
            for (Iterator<View> viewIt = line.views.iterator(); viewIt.hasNext();) {
                View view = viewIt.next();
                if (view.getVisibility() == View.GONE)
                    continue;
                LayoutParams lp = view.getLayoutParams();
                int childWidth = lp.width;
                int childHeight = lp.height;
                if (childWidth < 0)
                    childWidth = view.getMeasuredWidth();
                if (childHeight < 0)
                    childHeight = view.getMeasuredHeight();
                // A lone child wider than the content area is clipped to the right content edge
                // instead of overflowing.
                if (line.views.size() == 1 && childWidth > fromRight - fromLeft) {
                    view.layout(fromLeftCopy - fromLeft + getPaddingLeft(), fromTopCopy - fromTop + getPaddingTop(), fromRight
                            - fromLeft + getPaddingLeft(), fromTopCopy + childHeight - fromTop + getPaddingTop());
                }
                else {
                    view.layout(fromLeftCopy - fromLeft + getPaddingLeft(), fromTopCopy - fromTop + getPaddingTop(), fromLeftCopy
                            + childWidth - fromLeft + getPaddingLeft(), fromTopCopy + childHeight - fromTop + getPaddingTop());
                    fromLeftCopy += childWidth + mHorizontalSpacing;
                }
            }
            // Each line's height is its tallest child, and the next line starts below it plus the
            // vertical spacing.
            fromTopCopy += line.height + mVerticalSpacing;
        }
    }

    /**
     * width is the space left in the line, height is its tallest child, and views keeps insertion
     * order for layout.
     */
    private static final class Line {
        public int width = 0;
        public int height = 0;
        public LinkedList<View> views = new LinkedList<View>();
    }
}

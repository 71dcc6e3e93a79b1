/*
 * Draws a divider drawable between RecyclerView items and reserves room for it: below each item in
 * a vertical list, or to the right of each item in a horizontal one. The constructor loads the
 * theme's listDivider drawable and validates the orientation; setDivider can replace the drawable.
 * onDraw picks the draw routine, and getItemOffsets applies the matching inset taken from the
 * drawable's intrinsic size.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用分割线
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * Holds a single attribute, so index 0 of the obtained TypedArray is the theme's listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private int mOrientation;

    public ListDividerDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.mDivider = a.getDrawable(0);
        a.recycle();
        this.setOrientation(orientation);
    }

    public final void setDivider(Drawable drawable) {
        this.mDivider = drawable;
    }

    public final void setOrientation(int orientation) {
        // Only 0 and 1 are accepted and any other value throws, so mOrientation always holds one
        // of the two constants.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.mOrientation = orientation;
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        if (this.mOrientation == VERTICAL_LIST) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // The loop stops at childCount - 1, so no divider is drawn below the last attached child;
        // with one child or none the loop does not run.
        for (int i = 0; i < childCount - 1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView mParent = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, a child bottom of 100, a margin of 8 and a
            // 2px drawable give top 108 and bottom 110.
            int top = child.getBottom() + mParams.bottomMargin;
            int bottom = top + this.mDivider.getIntrinsicHeight();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        // Here every child, including the last, gets a divider to its right, spanning the padded
        // height.
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + this.mDivider.getIntrinsicWidth();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Reserves exactly the drawable's intrinsic size, on the bottom edge for vertical lists
        // and on the right edge otherwise.
        if (this.mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }

    }
}

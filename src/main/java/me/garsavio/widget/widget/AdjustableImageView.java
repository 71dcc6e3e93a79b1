package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView that, with adjustViewBounds on, sizes its free dimension from the drawable's aspect
 * ratio when only the other dimension is exact.
 */
public class AdjustableImageView extends ImageView {
    /**
     * Kept here because this code has no other way to read the setting back.
     */
    boolean mAdjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Without a drawable, just use the defaults.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (mAdjustViewBounds && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

            if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                // Height is fixed and width is not:
                // derive the width from the drawable's aspect ratio
                int dwNew = dw * heightSpecSize / dh;
                // Inside a scrolling parent the derived size is kept whole, since the spec size
                // there is not a real limit.
                if (isInScrollingContainer()) {
                    setMeasuredDimension(dwNew, heightSpecSize);
                } else {
                    // If the container is not scrolling, we can constraint
                    // width to be not more
                    // than the maximum given.
                    setMeasuredDimension(Math.min(dwNew, widthSpecSize),
                            Math.min(heightSpecSize, heightSpecSize));
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                // Width is fixed and height is not:
                // derive the height from the drawable's aspect ratio
                int dhNew = dh * widthSpecSize / dw;
                if (isInScrollingContainer()) {
                    setMeasuredDimension(widthSpecSize, dhNew);
                } else {
                    // If the container is not scrolling, we can constraint
                    // height to be not more
                    // than the maximum given.
                    setMeasuredDimension(Math.min(widthSpecSize, widthSpecSize),
                            Math.min(dhNew, heightSpecSize));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Treats any ancestor that delays child pressed state as scrolling, as scroll containers do.
     */
    public boolean isInScrollingContainer() {
        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}

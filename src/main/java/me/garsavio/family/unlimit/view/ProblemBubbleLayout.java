/*
 * LinearLayout whose measured width can be capped by a set length; a length of zero or less keeps
 * normal measuring.
 */
package me.garsavio.family.unlimit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可限制最大宽度的气泡布局
 */
public class ProblemBubbleLayout extends LinearLayout{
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

    /**
     * Does not request a new layout, so the value is used on the next measure pass.
     */
    public void setBubbleLen(int len) {
        mBubbleLen = len;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero is the field default, so without setBubbleLen the parent measures normally.
        if (mBubbleLen <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // The smaller of the cap and the given size wins: cap 300 with size 200 → 200; cap 150
            // with size 200 → 150. The original mode is kept, so under EXACTLY the chosen size is
            // forced and under AT_MOST it is an upper bound.
            if (mBubbleLen > widthSize) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), heightMeasureSpec);
            } else {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mBubbleLen, widthMode), heightMeasureSpec);
            }
        }
    }
}

/*
 * Caps a LinearLayout's measured width at a set bubble length. onMeasure keeps the parent's width
 * mode but shrinks the offered size to mBubbleLen when that is smaller. A length of zero or less
 * measures normally.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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

    /**
     * Only stores the value. No new layout is requested, so it takes effect on the next measure
     * pass.
     */
    public void setBubbleLen(int bubbleLen) {
        mBubbleLen = bubbleLen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBubbleLen <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a bubble length of 600 with 480 offered measures at 480, and with 800
            // offered it measures at 600. Under UNSPECIFIED with size 0 the cap becomes 0.
            int len = mBubbleLen;
            if (len > width) {
                len = width;
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(len, mode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

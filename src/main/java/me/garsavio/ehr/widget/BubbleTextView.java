/*
 * TextView with a BubbleDrawable background. On every draw it resizes the drawable to the view's
 * current width and height and paints it before the text.
 */
package me.garsavio.ehr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private BubbleDrawable mBackground;

    /**
     * No setWillNotDraw call is needed here, because TextView already draws itself and its onDraw
     * runs.
     */
    private void init() {
        mBackground = new BubbleDrawable();
        setBackgroundDrawable(mBackground);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBackground.setDimension(getWidth(), getHeight());
        mBackground.draw(canvas);
        // Calling super last paints the text over the bubble.
        super.onDraw(canvas);
    }
}

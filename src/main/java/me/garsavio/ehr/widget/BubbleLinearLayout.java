/*
 * LinearLayout with a BubbleDrawable background. On every draw it passes its current width and
 * height to the drawable and paints it beneath the children.
 */
package me.garsavio.ehr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 气泡背景的LinearLayout
 */
public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context) {
        super(context);
        init();
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private BubbleDrawable mBackground;

    private void init(){
        // ViewGroups skip onDraw by default; clearing this flag makes the override below run.
        this.setWillNotDraw(false);
        mBackground = new BubbleDrawable();
        setBackgroundDrawable(mBackground);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size is refreshed on every draw, so changes from layout are picked up without a
        // size-change callback.
        mBackground.setDimension(getWidth(), getHeight());
        mBackground.draw(canvas);
        super.onDraw(canvas);
    }
}

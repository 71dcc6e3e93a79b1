/*
 * Draws a two-layer bar inside the view's padding: a grey track across the whole inner width, then
 * an orange fill over its left part. setRate stores the clamped value and calls invalidate so that
 * onDraw repaints with it.
 */
package me.garsavio.knowledge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar showing a rate between 0 and 1, e.g. how likely a disease is: the filled
 * part is rate times the width. Values outside the range are clamped.
 */
public class RateBar extends View {

    private static final int TRACK_COLOR = Color.rgb(0xe5, 0xe5, 0xe5);
    private static final int FILL_COLOR = Color.rgb(0xff, 0x8a, 0x3d);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, so a new bar shows only the track until setRate is called.
     */
    private float mRate;

    public RateBar(Context context) {
        super(context);
    }

    public RateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRate(float rate) {
        mRate = Math.max(0f, Math.min(1f, rate));
        invalidate();
    }

    public float getRate() {
        return mRate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        mPaint.setColor(TRACK_COLOR);
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width, bottom, mPaint);
        mPaint.setColor(FILL_COLOR);
        // The fill is drawn after the track so that it covers it. Example: with an inner width of
        // 200 and a rate of 0.35, the fill runs 70 px to the right of the left padding.
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width * mRate, bottom, mPaint);
    }
}

/*
 * Draws a ring-style progress indicator: a full circle outline in a gray color, then a white arc
 * over it whose length is set by a fraction value. Stroke width and the starting value come from
 * XML attributes when supplied. Otherwise the stroke is 5dp, and setPercent clamps later updates
 * to 0–1 and redraws.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import me.garsavio.assistant.AppResources;

public class PercentLoadingView extends LinearLayout {

    private float mWidthStroke = 0f;
    private int mNormalBackground = 0xFF9CA19D;
    private int mPercentBackground = 0xFFFFFFFF;
    private Paint mPaint;

    private float mPercent = 40;
    private static final int CIRCLE_ANGLE = 360;

    public PercentLoadingView(Context context) {
        super(context);
        init(context);
    }

    public PercentLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first because dealAttributes sets the stroke width on mPaint, which init
        // creates.
        init(context);
        dealAttributes(context, attrs, 0);
    }

    public PercentLoadingView(Context context, AttributeSet attrs,
                              int defStyle){
        super(context, attrs, defStyle);
        init(context);
        dealAttributes(context, attrs, defStyle);
    }

    private void dealAttributes(Context context, AttributeSet attrs,
                                int defStyle){
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppResources.Styleable.PercentLoadingView, defStyle, 0);
        // Falls back to the 5dp width already computed by init.
        mWidthStroke = a.getDimensionPixelSize(AppResources.Styleable.PercentLoadingView_lineWidth,
                (int) mWidthStroke);
        mPaint.setStrokeWidth(mWidthStroke);
        mPercent = a.getFloat(AppResources.Styleable.PercentLoadingView_percent, 0);
        a.recycle();
    }

    private void init(Context context){
        mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWidthStroke);
        // ViewGroups skip onDraw by default, so without this the ring would never be drawn.
        setWillNotDraw(false);
    }

    public void setPercent(float percent){
        // Clamps to 0–1: for example, -0.2 becomes 0 and 1.5 becomes 1.
        mPercent = (percent < 0)?0:percent;
        mPercent = (mPercent>1)?1:mPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The stroke is centered on the path, so insetting by half its width keeps the whole ring
        // inside the view.
        float halfWidth = mWidthStroke / 2;
        RectF rectPadding = new RectF(halfWidth, halfWidth, getWidth() - halfWidth,
                getHeight() - halfWidth);
        mPaint.setColor(mNormalBackground);
        canvas.drawArc(rectPadding, 0, CIRCLE_ANGLE, false, mPaint);
        mPaint.setColor(mPercentBackground);
        // Starts at 12 o'clock (-90°) and sweeps clockwise. For example, 0.25 × 360 gives 90°,
        // ending at 3 o'clock.
        canvas.drawArc(rectPadding, -90, CIRCLE_ANGLE * mPercent, false, mPaint);
    }

}

/*
 * Draws a ring of stroke width mWidthStroke in the top-left square of side min(width, height): a
 * full track in mColorBackground and, over it, a round-capped arc of mSweepAngle degrees painted
 * with a vertical gradient from the start to the end colour. mProcessAngle is the target and
 * mSweepAngle what is drawn; setProcessAngle and redraw make them equal, clear sets the drawn arc
 * to zero, and start runs a ValueAnimator from 0 to the target with a PedometerArcUpdateListener
 * on this view.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计步进度环：a grey track with a progress arc that runs from the start colour to the end colour,
 * clockwise from 12 o'clock. start() animates the arc from zero to the process angle.
 */
public class PedometerArcView extends View implements AnimatedChart {

    private int mColorBackground = 0xFFDDDDDD;
    private int mStartForegroundColor = 0xFF39D167;
    private int mEndForegroundColor = 0xFFFAC934;
    /**
     * Pixels, used when no torusWidth attribute is given.
     */
    private int mWidthStroke = 20;
    private int mProcessAngle = 0;
    /**
     * Separate from mProcessAngle so an animation or clear can show less than the target.
     */
    int mSweepAngle;
    private long mDuration = 1500;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader mShader;
    private final RectF mOval = new RectF();

    public PedometerArcView(Context context) {
        super(context);
        init();
    }

    public PedometerArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PedometerArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView, defStyle, 0);
        mWidthStroke = a.getDimensionPixelSize(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_torusWidth, mWidthStroke);
        mColorBackground = a.getColor(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_backgroundColor, mColorBackground);
        mStartForegroundColor = a.getColor(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_startColor, mStartForegroundColor);
        mEndForegroundColor = a.getColor(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_endColor, mEndForegroundColor);
        mProcessAngle = a.getInt(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_processAngle, mProcessAngle);
        a.recycle();
        // Called after the attributes are read, so the paints take the styled stroke width and
        // colour.
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mWidthStroke);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mWidthStroke);
        mBackPaint.setColor(mColorBackground);
        mSweepAngle = mProcessAngle;
    }

    /**
     * The progress, in degrees clockwise from 12 o'clock; shown at once and used by start().
     */
    public void setProcessAngle(int angle) {
        mProcessAngle = angle;
        mSweepAngle = angle;
        invalidate();
    }

    public void setShadeColor(int startColor, int endColor) {
        mStartForegroundColor = startColor;
        mEndForegroundColor = endColor;
        // Nulled so the next draw builds the gradient with the new colours.
        mShader = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        // The gradient spans the size at the time it is built and is kept until setShadeColor
        // clears it.
        if (mShader == null) {
            mShader = new LinearGradient(0, 0, 0, size,
                    new int[]{mStartForegroundColor, mEndForegroundColor}, null, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
        }
        float half = mWidthStroke / 2f;
        // Inset by half the stroke so the stroke stays inside: size 200 with stroke 20 gives an
        // oval from 10 to 190.
        mOval.set(half, half, size - half, size - half);
        canvas.drawArc(mOval, 0, 360, false, mBackPaint);
        // Canvas angle 0 is 3 o'clock and angles grow clockwise, so -90 starts at 12 o'clock; a
        // sweep of 270 ends at 9 o'clock.
        canvas.drawArc(mOval, -90, mSweepAngle, false, mPaint);
    }

    @Override
    public void setDuration(long duration) {
        // Read by the next start(); a running animation keeps its duration.
        mDuration = duration;
    }

    @Override
    public void start() {
        if (mAnimator != null) {
            // Cancelled first so an earlier animation stops before the new one begins.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, mProcessAngle);
        mAnimator.addUpdateListener(new PedometerArcUpdateListener(this));
        mAnimator.setDuration(mDuration);
        mAnimator.start();
    }

    @Override
    public void clear() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mSweepAngle = 0;
        invalidate();
    }

    @Override
    public void redraw() {
        mSweepAngle = mProcessAngle;
        invalidate();
    }
}

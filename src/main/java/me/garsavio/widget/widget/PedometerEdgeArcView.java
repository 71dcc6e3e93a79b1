/*
 * Draws a circular progress ring: decorative concentric circles, a grey background track, and a
 * gradient arc swept clockwise from 12 o'clock by the current angle. The constructors read any XML
 * attributes first and then call init(), which builds every paint from those values, so stroke
 * width and colours must be set before init runs. The view is always square, sized from the height
 * spec. setProcessAngle changes the drawn sweep at once, while start() runs a ValueAnimator from 0
 * to the stored target angle and passes each value to an update listener. onDraw builds the
 * gradient shader lazily, and setShadeColor drops it so that new colours take effect.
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
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import me.garsavio.cyutil.garsavio.DensityUtil;

@SuppressWarnings("ALL")
public class PedometerEdgeArcView extends RelativeLayout implements AnimatedChart {
    /**
     * 各种属性相关
     */
    private int mColorBackground = 0xFFDDDDDD;
    private int mStartForegroundColor = 0xFF39D167;
    private int mEndForegroundColor = 0xFFFAC934;
    /**
     * Copies the main paint's stroke setup and draws the full background track beneath the
     * progress arc.
     */
    Paint mBackPaint;
    Paint mOutWidthPaint;
    /**
     * The angle onDraw actually sweeps. mProcessAngle holds the target that start() animates
     * toward.
     */
    int mSweepAngle;
    Paint mCirclePaint;
    Paint mInWidthPaint;
    private int mOutRadius;
    private int mInRadius;
    private int mInWidthStroke;
    private int mOutWidthStroke;

    public void setShadeColor(int startForegroundColor, int endForegroundColor) {
        mStartForegroundColor = startForegroundColor;
        mEndForegroundColor = endForegroundColor;
        // Clearing the shader makes onDraw rebuild the gradient with the new colours on the next
        // frame.
        mShader = null;
        invalidate();
    }
    public int getStartForeGroundColor(){
        return mStartForegroundColor;
    }
    /**
     * 画笔
     */
    Paint mPaint = new Paint();
    /**
     * 渐变
     */
    private Shader mShader;
    /**
     * Default torus width in pixels, which the torusWidth attribute may override. init reads it,
     * so it must be final before init is called.
     */
    private int mWidthStroke = 55;
    /**
     * Set in init to the outer radius plus the outer stroke. It insets both the track and the
     * gradient span from the view edge.
     */
    private int mPadding =0;


    private void init() {
        setWillNotDraw(false);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        // The copy constructor carries over the stroke width, cap, style and anti-aliasing set
        // above. It does not carry the red colour set below.
        mBackPaint = new Paint(mPaint);
        mBackPaint.setColor(mColorBackground);

        // Once onDraw attaches the gradient shader, the shader supplies the drawn colour instead
        // of this one.
        mPaint.setColor(getResources().getColor(android.R.color.holo_red_dark));

        mOutRadius = DensityUtil.dip2px(getContext(), 6);
        mOutWidthStroke = DensityUtil.dip2px(getContext(), 1);
        mInRadius = DensityUtil.dip2px(getContext(), 4);
        mPadding = mOutRadius + mOutWidthStroke;
        mOutWidthPaint = new Paint();
        mOutWidthPaint.setColor(0xB2F3F3F3);
        mOutWidthPaint.setStrokeWidth(mOutWidthStroke);
        mOutWidthPaint.setStyle(Paint.Style.STROKE);
        mOutWidthPaint.setAntiAlias(true);

        mInWidthPaint = new Paint();
        mInWidthPaint.setColor(getResources().getColor(android.R.color.white));
        mInWidthPaint.setStyle(Paint.Style.STROKE);
        mInWidthPaint.setAntiAlias(true);
        // The white ring is as thick as both radii plus the torus. For example, at density 2 with
        // the default 55, this gives 8 + 12 + 55 = 75 px.
        mInWidthStroke = (mInRadius + mOutRadius + mWidthStroke);
        mInWidthPaint.setStrokeWidth(mInWidthStroke);

        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(0xFFF8F8F8);
    }

    /**
     * 设置进度
     *
     * @param angle 以 12 点钟方向为起点顺时针
     */
    public void setProcessAngle(int angle) {
        mSweepAngle = angle;
        this.mProcessAngle = angle;
        invalidate();
    }

    public PedometerEdgeArcView(Context context) {
        super(context);
        init();
    }

    public PedometerEdgeArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dealAttributes(context, attrs, defStyle);
        init();
    }

    public PedometerEdgeArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void dealAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView, defStyle, 0);
        mWidthStroke =
                a.getDimensionPixelSize(me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_torusWidth, mWidthStroke);
        mColorBackground =
                a.getColor(me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_backgroundColor,
                        mColorBackground);
        mStartForegroundColor =
                a.getColor(me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_startColor, mStartForegroundColor);
        mEndForegroundColor = a.getColor(
                me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_endColor, mEndForegroundColor);
        mProcessAngle =
                a.getInt(me.garsavio.widget.WidgetResources.PedometerArcViewStyleable.PedometerArcView_processAngle, mProcessAngle);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are built from the height, and the width spec is ignored, so the layout and
        // its children are measured as a square.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Despite its name, this holds the full width, and the true centre is centre / 2.
        int centre = getWidth();// 得到view的宽度

        if (mShader == null) {
            // The gradient runs vertically from the top inset to the bottom inset. The start
            // colour is at the top and the end colour is at the bottom, clamped beyond those
            // points.
            mShader = new LinearGradient(0, mPadding, 0, centre - mPadding, new int[]{mStartForegroundColor, mEndForegroundColor},
                    null, Shader.TileMode.CLAMP);// 一个材质,打造出一个线性梯度沿著一条线
            mPaint.setShader(mShader);
        }
        super.onDraw(canvas);
        canvas.drawCircle(centre / 2, centre / 2, (centre - mOutWidthStroke) / 2, mOutWidthPaint);
        canvas.drawCircle(centre / 2, centre / 2, (centre - mInWidthStroke) / 2 - mOutWidthStroke, mInWidthPaint);
        canvas.drawCircle(centre / 2, centre / 2, centre / 2 - mInWidthStroke - mOutWidthStroke, mCirclePaint);
        // For example, with width 400, a density of 2 (padding 14) and a stroke of 55, the track
        // radius is 345 / 2 - 14 = 158, which matches the arc's oval below within integer
        // rounding.
        canvas.drawCircle(centre / 2, centre / 2, (centre - mWidthStroke) / 2 - mPadding, mBackPaint);
        RectF oval = new RectF();
        // The oval is inset by the padding plus half the stroke, so the thick arc lies exactly
        // over the background track.
        oval.left = mPadding + mWidthStroke / 2;
        oval.top = mPadding + mWidthStroke / 2;
        oval.right = centre - mPadding - mWidthStroke / 2;
        oval.bottom = centre - mPadding - mWidthStroke / 2;
        // -90 degrees is 12 o'clock, and a positive sweep runs clockwise. A sweep of 360 closes
        // the ring.
        canvas.drawArc(oval, -90, mSweepAngle, false, mPaint); //绘制进度圆弧
    }

    @Override
    public void clear() {

    }

    @Override
    public void redraw() {

    }

    /**
     * 以下是动画相关操作
     */
    private int mProcessAngle = 0;
    private ValueAnimator mAnimator;
    private long mDuration = 1500;

    @Override
    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void start() {
        // ValueAnimator needs API 11 or later. On older platforms, start() does nothing and the
        // arc stays at whatever setProcessAngle set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//大于3的方法
            int start = 0;
            // The target comes from setProcessAngle or from the processAngle attribute. If neither
            // was set, it is 0 and the animation has no range.
            int end = mProcessAngle;
            mAnimator = ValueAnimator.ofInt(start, end);
            mAnimator.addUpdateListener(new PedometerEdgeArcUpdateListener(this));
            mAnimator.setDuration(mDuration);
            mAnimator.start();
        }
    }
}

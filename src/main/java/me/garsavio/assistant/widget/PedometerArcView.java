/*
 * Draws a ring of 72 short arc ticks inside the view, paints all of them in the background color,
 * then paints a run of ticks in the progress color starting at a start index and wrapping around
 * the circle. Stroke width, colors, start index and progress count come from XML attributes or
 * setters. mIndexProcess is the target count, and mIndexSweep is the count onDraw actually paints;
 * the two differ only while animating or after clear. start builds a ValueAnimator from 0 to the
 * target and hands this view to an ArcSweepUpdater listener. clear cancels it and empties the
 * ring, and redraw restores the full count.
 */
package me.garsavio.assistant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import me.garsavio.assistant.AppResources;
import me.garsavio.widget.widget.AnimatedChart;

/**
 * 动画自定义控件
 *
 */
public class PedometerArcView extends RelativeLayout implements AnimatedChart {

    private float mWidthStroke = 0f;
    /**
     * Angular step in degrees between tick starts; 72 ticks times 5 degrees covers the full 360.
     */
    private float mWidthWhole = 5f;
    /**
     * Each tick spans 4 of its 5 degrees, leaving a 1 degree gap between ticks.
     */
    private float mWidthProcess = 4f;
    private Paint mMagicPen;
    private int mColorBackground = 0xFFEDEDED;
    private int mColorProcess = 0xFFE75C49;
    private int mIndexProcess = 0;
    private int mIndexStart = 0;
    private static final int MAX_INDEX = 72;
    /**
     * Package-visible count of progress ticks painted by onDraw.
     */
    int mIndexSweep = 0;
    private ValueAnimator mAnimator;
    private long mDuration = 1500;


    public PedometerArcView(Context context) {
        super(context);
        init();
    }

    public PedometerArcView(Context context,
                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        // Attributes are read after init so the paint exists and the 15dp stroke from init becomes
        // the fallback for torusWidth.
        dealAttributes(context, attrs, defStyle);
    }
    public PedometerArcView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 储存属性
     */
    private void dealAttributes(Context context, AttributeSet attrs, int defStyle){
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppResources.Styleable.PedometerArcView, defStyle, 0);
        mWidthStroke = a.getDimensionPixelSize(AppResources.Styleable.PedometerArcView_torusWidth,
                (int) mWidthStroke);
        mMagicPen.setStrokeWidth(mWidthStroke);
        mColorBackground = a.getColor(AppResources.Styleable.PedometerArcView_backgroundColor,
                mColorBackground);
        mColorProcess = a.getColor(AppResources.Styleable.PedometerArcView_processColor,
                mColorProcess);

        mIndexStart= a.getInt(AppResources.Styleable.PedometerArcView_startIndex, mIndexStart);
        mIndexProcess = a.getInt(AppResources.Styleable.PedometerArcView_processIndex,
                mIndexProcess);
        // Sweep starts at the full progress so the arc shows without calling start.
        mIndexSweep = mIndexProcess;
        a.recycle();
    }

    public void setWidthStroke(float widthStroke) {
        mWidthStroke = widthStroke;
        mMagicPen.setStrokeWidth(mWidthStroke);
        invalidate();
    }

    private void init(){
        setWillNotDraw(false);
        mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        mMagicPen = new Paint();
        mMagicPen.setAntiAlias(true);
        mMagicPen.setStrokeWidth(mWidthStroke);
        mMagicPen.setStyle(Paint.Style.STROKE);
    }

    /**
     * Color setters do not invalidate, so a new color appears only at the next draw.
     */
    public void setColorBackground(int colorBackground) {
        mColorBackground = colorBackground;
    }

    public void setColorProcess(int colorProcess) {
        mColorProcess = colorProcess;
    }

    public void setIndexStart(int indexStart) {
        mIndexStart = indexStart;
        invalidate();
    }

    public void setIndexProcess(int indexProcess) {
        // Only the upper bound is clamped; a negative count makes onDraw's progress loop run zero
        // times.
        if(indexProcess > MAX_INDEX){
            indexProcess = MAX_INDEX;
        }
        mIndexProcess = indexProcess;
        mIndexSweep = mIndexProcess;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Insetting the oval by half the stroke keeps the stroked ring inside the view bounds.
        final float halfWidth = mWidthStroke / 2;
        RectF oval2 = new RectF(halfWidth, halfWidth, getWidth() - halfWidth,
                getHeight() - halfWidth);// 设置个新的长方形
        mMagicPen.setColor(mColorBackground);
        // Angles start at -90, which is 12 o'clock, so tick i begins at i*5-90 degrees.
        for(int i=0;i<MAX_INDEX;i++){
            canvas.drawArc(oval2, i * mWidthWhole - 90, mWidthProcess, false,
                    mMagicPen);
        }
        int index = mIndexStart;
        int indexLoopMax = index+mIndexSweep;
        mMagicPen.setColor(mColorProcess);
        // The modulo wraps the run past the top, e.g. start 70 with sweep 5 paints ticks 70, 71,
        // 0, 1, 2.
        for(;index<indexLoopMax;index++){
            canvas.drawArc(oval2, (index%MAX_INDEX) * mWidthWhole - 90,
                    mWidthProcess, false, mMagicPen);
        }
    }

    @Override
    public void clear() {
        // ValueAnimator needs API 11 or later; below that only the sweep reset happens.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mAnimator != null){
            mAnimator.cancel();
        }
        mIndexSweep = 0;
        invalidate();
    }

    @Override
    public void redraw() {
        mIndexSweep = mIndexProcess;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        // Takes effect at the next start call, default 1500 ms.
        mDuration = duration;
    }

    @Override
    public void start() {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB){
            // A new animator is built on each call, always running from 0 up to the current
            // target.
            mAnimator = ValueAnimator.ofInt(0, mIndexProcess);
            mAnimator.addUpdateListener(new ArcSweepUpdater(this));
            mAnimator.setDuration(mDuration);
            mAnimator.start();
        }
    }
}

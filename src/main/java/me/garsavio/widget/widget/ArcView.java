/*
 * Draws an outline arc between two angles inside the view's bounds, with colour, width and angles
 * taken from XML or setters. onDraw insets the oval by half the stroke width and derives a
 * positive sweep from the two angles. animate moves both angles together through a ValueAnimator
 * of Points, or jumps straight to the final angles below Honeycomb.
 */
package me.garsavio.widget.widget;

import android.animation.Animator.AnimatorListener;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.widget.WidgetResources;

/**
 * 弧形
 */
public class ArcView extends View {
    /**
     * The setters only store values and call no invalidate, so the arc changes on the next draw.
     */
    private int mStrokeColor = Color.BLACK;
    private float mStrokeWidth = 1;
    private int mDegreeFrom = 0;
    private int mDegreeTo = 360;

    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttr(attrs);
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    public int getDegreeFrom() {
        return mDegreeFrom;
    }

    public void setDegreeFrom(int degreeFrom) {
        // Normalizes the start to 0..359: -90 % 360 stays -90, then becomes 270.
        mDegreeFrom = degreeFrom % 360;
        while (mDegreeFrom < 0) {
            mDegreeFrom += 360;
        }
    }

    public int getDegreeTo() {
        return mDegreeTo;
    }

    public void setDegreeTo(int degreeTo) {
        // The end is kept in 0..360 so 360 can still mean a full turn, unlike the start, which
        // stays below 360.
        mDegreeTo = degreeTo;
        while (mDegreeTo < 0) {
            mDegreeTo += 360;
        }

        while (mDegreeTo > 360) {
            mDegreeTo -= 360;
        }
    }

    private void parseAttr(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.ArcView);
        setStrokeColor(a.getColor(WidgetResources.PedometerArcViewStyleable.ArcView_strokeColor, Color.BLACK));
        setStrokeWidth(a.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.ArcView_strokeWidth, 1));
        setDegreeFrom(a.getInt(WidgetResources.PedometerArcViewStyleable.ArcView_fromDegree, 0));
        setDegreeTo(mDegreeTo = a.getInt(WidgetResources.PedometerArcViewStyleable.ArcView_toDegree, 360));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setAntiAlias(true);
        mPaint.setColor(mStrokeColor);
        mPaint.setStyle(Style.STROKE);
        mPaint.setColor(mStrokeColor);
        // Half the stroke lies outside the path, so the oval is inset by half its width to keep
        // the stroke inside the view.
        mRectF.left = mStrokeWidth / 2;
        mRectF.top = mStrokeWidth / 2;
        mRectF.right = getWidth() - mStrokeWidth / 2;
        mRectF.bottom = getHeight() - mStrokeWidth / 2;

        mPaint.setStrokeWidth(mStrokeWidth);

        // The sweep is end minus start, raised by 360 until positive: 0 to 360 gives 360, 270 to
        // 90 gives 180, and equal angles give a full circle.
        int arc = mDegreeTo - mDegreeFrom;
        while (arc <= 0) {
            arc += 360;
        }

        // useCenter is false, so only the curved stroke is drawn, with no lines to the center.
        canvas.drawArc(mRectF, mDegreeFrom, arc, false, mPaint);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animate(int fromFrom, int fromTo, int toFrom, int toTo, long duration) {
        animate(fromFrom, fromTo, toFrom, toTo, duration, null);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animate(int fromFrom, int fromTo, int toFrom, int toTo, long duration, AnimatorListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), new Point(fromFrom, fromTo),
                    new Point(toFrom, toTo));
            valueAnimator.addUpdateListener(new ArcViewUpdateListener(this));
            valueAnimator.setDuration(duration);
            if (listener != null) {
                valueAnimator.addListener(listener);
            }

            valueAnimator.start();
        } else {
            // Without animators the arc jumps to the end of each path and redraws.
            setDegreeFrom(fromTo);
            setDegreeTo(toTo);
            invalidate();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private final static class PointEvaluator implements TypeEvaluator {
        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;

            // startValue holds the start angle's range and endValue the end angle's, so x and y
            // interpolate separately: at fraction 0.5 with (0, 90) and (180, 360) the result is
            // (45, 270).
            Point result = new Point((int) (startPoint.x + (startPoint.y - startPoint.x) * fraction), (int) (endPoint.x
                    + (endPoint.y - endPoint.x) * fraction));

            return result;
        }
    }

}

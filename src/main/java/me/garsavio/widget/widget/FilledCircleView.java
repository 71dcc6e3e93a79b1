/*
 * Draws a circle filled up to a chord, like a liquid level. The fill fraction is turned into the
 * central angle of a circular segment, drawn in the fill color and centered on an offset angle;
 * the rest of the circle is drawn in the empty color. Values come from setters or XML attributes,
 * and the setters do not redraw. animate sets the offset and colors, then on Honeycomb and later
 * drives the fraction with a ValueAnimator, a linear evaluator and CircleUpdateListener. Older
 * versions jump to the final fraction and invalidate.
 */
package me.garsavio.widget.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.widget.WidgetResources;

public class FilledCircleView extends View {
  protected int mFillColor = 0xff000000;
  protected int mEmptyColor = 0xffffffff;
  protected float mFillPercentage = 0;
  protected int mOffsetDegree = 0; // 0 ~ 360
  
  /**
   * Reused across draws; onDraw resets its color and style each time.
   */
  private Paint mPaint = new Paint();
  private RectF mRectF = new RectF();
  
  public FilledCircleView(Context context) {
    super(context);
  }

  public FilledCircleView(Context context, AttributeSet attrs){
    super(context, attrs);
    parseAttr(attrs);
  }

  public FilledCircleView(Context context, AttributeSet attrs, int defStyle){
    super(context, attrs, defStyle);
    parseAttr(attrs);
  }

  public int getFillColor() {
    return this.mFillColor;
  }

  public void setFillColor(int color) {
    this.mFillColor = color;
  }
  
  public int getEmptyColor() {
    return this.mEmptyColor;
  }

  public void setEmptyColor(int color) {
    this.mEmptyColor = color;
  }
    
  public float getFillPercentage() {
    return this.mFillPercentage;
  }

  public void setFillPercentage(float fraction) {
    this.mFillPercentage = fraction;
  }

  /**
   * set the angle, in degrees, on which the filled arc is centered
   * @param offsetDegree
   */
  public void setOffsetDegree(int offsetDegree) {
    this.mOffsetDegree = offsetDegree;
  }
  
  public int getOffsetDegree() {
    return this.mOffsetDegree;
  }
  
  private void parseAttr(AttributeSet attrs) {
    TypedArray aa = getContext().obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.FilledCircleView);
    // Both colors default to black here, unlike the white field default that only the constructor
    // without attributes keeps.
    setEmptyColor(aa.getColor(WidgetResources.PedometerArcViewStyleable.FilledCircleView_emptyColor, 0xff000000));
    setFillColor(aa.getColor(WidgetResources.PedometerArcViewStyleable.FilledCircleView_fillColor, 0xff000000));
    setFillPercentage(aa.getFloat(WidgetResources.PedometerArcViewStyleable.FilledCircleView_fillPercentage, 0));
    setOffsetDegree(aa.getInteger(WidgetResources.PedometerArcViewStyleable.FilledCircleView_offsetDegree, 0));
    aa.recycle();
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    mRectF.left = 0;
    mRectF.top = 0;
    mRectF.right = this.getWidth();
    mRectF.bottom = this.getHeight();

    mPaint.setAntiAlias(true);
    // With FILL_AND_STROKE and useCenter false, each drawArc fills the segment between the arc and
    // its chord.
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    mPaint.setColor(this.mFillColor);

    // sweep angle of the filled part
    int sweep;
    // The sweep is the central angle whose segment height equals the fill fraction p of the
    // diameter, so cos(sweep/2) = 1 - 2p. Example: p 0.25 gives 2*acos(0.5) = 120 degrees, p 0.75
    // gives 360 - 120 = 240, and p 0.5 gives 180.
    if (this.getFillPercentage() < 0.5) {
      sweep = (int)(Math.acos(1 - 2.0f * this.getFillPercentage()) * 2.0 * 180.0 / Math.PI);
    } else {
      // Fractions outside 0 to 1 make acos return NaN, which the int cast turns into 0. The sweep
      // then becomes 0 below the range and 360 above it.
      sweep = 360 - (int)(Math.acos(2.0f * this.getFillPercentage() - 1) * 2.0 * 180.0 / Math.PI);
    }

    // Centers the filled segment on the offset. Example: offset 90 with sweep 120 starts at 30,
    // while offset 0 with sweep 120 starts at -60, which the loop lifts to 300.
    int startAngle = this.getOffsetDegree() - sweep / 2;
    // Adds 360 until the value is positive, so a start of exactly 0 becomes 360.
    for (; startAngle <= 0; startAngle += 360) { }
    canvas.drawArc(this.mRectF, startAngle, sweep, false, mPaint);

    mPaint.setColor(mEmptyColor);
    // The empty segment starts where the fill ends and covers the remaining angle.
    canvas.drawArc(this.mRectF, (startAngle + sweep) % 360,  360 - sweep, false, mPaint);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void animate(float from, float to, int duration) {
    // This overload keeps the current offset and colors.
    this.animate(from, to, this.mOffsetDegree, this.mFillColor, this.mEmptyColor, duration);
  }

  /**
   * Set animation parameters
   * @param from
   * @param to
   * @param offsetDegree
   * @param fillColor
   * @param emptyColor
   * @param duration
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void animate(float from, float to, int offsetDegree, int fillColor, int emptyColor, int duration) {
    this.setOffsetDegree(offsetDegree);
    this.setFillColor(fillColor);
    this.setEmptyColor(emptyColor);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // from and to are boxed as Float, which CircleFillEvaluator casts back.
      ValueAnimator valueAnimator = ValueAnimator.ofObject(new CircleFillEvaluator(), from, to);
      valueAnimator.addUpdateListener(new CircleUpdateListener(this));
      valueAnimator.setDuration(duration);
      valueAnimator.start();
    } else {
      this.setFillPercentage(to);
      this.invalidate();
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static final class CircleFillEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
      Float start = (Float)startValue;
      Float end = (Float)endValue;
      // Linear: from 0.2 to 0.8 at fraction 0.5 gives 0.5.
      Float result = start + (end - start) * fraction;
      return result;
    }
  }
}

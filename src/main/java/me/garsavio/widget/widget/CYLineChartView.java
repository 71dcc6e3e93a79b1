/*
 * Draws a filled area chart over a grid. Callers pass points whose x and y are fractions of the
 * plot area. The first onDraw after setDataList converts them in place to pixel coordinates inside
 * a 10-pixel border. Each draw then measures the view, paints a 4-row by 24-column grid, and fills
 * the polygon under the points up to the sweep position, or marks the origin when the list is
 * empty. mSweepX is a width fraction shared by the animation calls: clear sets it to 0, redraw
 * sets it to 1, and start builds a ValueAnimator from 0 to the last point's x and hands it to
 * LineChartUpdateListener.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 画曲线Widget
 * 
 */
public class CYLineChartView extends View implements AnimatedChart {
  /**
   * Mutable pair of coordinates. The chart overwrites x and y in place when converting fractions
   * to pixels, so a point passed in holds pixel values after the first draw.
   */
  public static final class DataPoint { 
    /**
     * Initialize the DataPoint with the given coordinates.
     * @param x The point's X-value.
     * @param y The point's Y-value.
     */
    public DataPoint(float x, float y) {
      this.x = x;
      this.y = y;
    }
    
    public float x, y;
  }

  /**
   * Margin in pixels kept on every side; the plot area is the view size minus twice this value.
   */
  private static final float BOARDER_WIDTH = 10;
  
  private float mRadius = 5;
  private float mHeight = 0;
  private float mWidth = 0;
  private float mValidHeight;
  private float mValidWidth;
  
  private List<DataPoint> mDataList = new ArrayList<DataPoint>();
  protected Paint mPaintLine;
  protected Paint mPaintGridLight;
  protected Paint mPaintGridDark;
  protected Paint mPaintShadow;
  protected Paint mPaintPoint;
  
  private ValueAnimator mAnimator;
  private long mDuration = 1500L;
  
  /**
   * Last point's x as a width fraction, read before conversion; start animates up to it. An empty
   * list sets it to 0.
   */
  private float mMaxX = 1;
  /**
   * True between setDataList and the next draw with data, so each list is converted to pixels only
   * once.
   */
  private boolean mNeedTransform = false;
  
  /*
   * Animation info
   */
  float mSweepX = 0;
  
  public CYLineChartView(Context context) {
    super(context);
    init();
  }

  public CYLineChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    init();
  }
  
  public CYLineChartView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * 初始化画笔样式
   */
  private void init() {
    mPaintGridLight = new Paint();
    mPaintGridLight.setAntiAlias(true);
    mPaintGridLight.setStrokeWidth(1);
    mPaintGridLight.setColor(0x99dfdee3);

    mPaintGridDark = new Paint();
    mPaintGridDark.setAntiAlias(true);
    mPaintGridDark.setStrokeWidth(1);
    mPaintGridDark.setColor(0xeedfdee3);

    mPaintShadow = new Paint();
    mPaintShadow.setAntiAlias(true);
    mPaintShadow.setColor(0xff61c7cd);
    // Paint.setColor replaces the alpha as well, so setShadowColor discards this alpha of 80 in
    // favor of the new color's own alpha.
    mPaintShadow.setAlpha(80);

    mPaintPoint = new Paint();
    mPaintPoint.setAntiAlias(true);
    mPaintPoint.setColor(0xffff0000);
  }
  
  /**
   * 设置填充的颜色
   * @param color
   */
  public void setShadowColor(int color) {
    mPaintShadow.setColor(color);
  }
  
  public void setShadowGrideColor(int color) {
    mPaintGridDark.setColor(color);
  }
  
  /**
   * 设置画点的数据
   * @param datalist
   */
  public void setDataList(List<DataPoint> datalist) {
    // A null list is ignored and the previous data stays in place.
    if (datalist != null) {
      mDataList = datalist;
      mNeedTransform = true;
      // drawShadow walks the list in order and stops at the first point past the sweep, so the
      // list is read as ascending in x.
      mMaxX = datalist.size() == 0 ? 0 : datalist.get(datalist.size() - 1).x;
    }
  }
  
  /**
   * 转换数据
   */
  private void transformDataList() {
    // 如果需要转换
    if (mDataList != null && !mDataList.isEmpty() && mNeedTransform) {
      List<DataPoint> convertedDataList = new ArrayList<DataPoint>();
      
      for (DataPoint point : mDataList) {
        // Mutates the caller's objects; the new list holds the same instances. Pixel values depend
        // on the size read in this same onDraw and are not recomputed on later draws.
        point.x = getRealX(point.x);
        point.y = getRealY(point.y);
        convertedDataList.add(point);
      }
      
      mDataList = convertedDataList;
      mNeedTransform = false;
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    // Sizes are read on every draw before conversion, so getRealX and getRealY use the current
    // size.
    mHeight = getHeight();
    mWidth = getWidth();
    mValidHeight = mHeight - BOARDER_WIDTH * 2;
    mValidWidth = mWidth - BOARDER_WIDTH * 2;
    transformDataList(); // 数据转换
    drawGrid(canvas); // 画背景虚线
    
    if (mDataList != null && !mDataList.isEmpty()) {
      drawShadow(canvas); // 画填充
    } else {
      drawOriginPoint(canvas);   // 画原点
    }
  }

  /**
   *  按照比例获取X坐标
   */
  private float getRealX(float normailzedX) {
    // Example: width 220 gives a valid width of 200, so x 0.5 maps to 0.5*200+10 = 110.
    return normailzedX * mValidWidth + BOARDER_WIDTH;
  }
  
  /**
   * 按照比例获取Y坐标
   */
  private float getRealY(float normailzedY) {
    // y is flipped so that 0 is the bottom edge. With height 120 the valid height is 100, and y
    // 0.25 maps to 0.75*100+10 = 85.
    return (1 - normailzedY) * mValidHeight + BOARDER_WIDTH;
  }
  
  /**
   * 画背景图
   * @param canvas
   */
  protected void drawGrid(Canvas canvas) {
    int row = 0;
    int rows = 3;
    int col = 0;
    int cols = 24;
    
    float startX = getRealX(0);
    float stopX = getRealX(1);
    
    float startY = 0;
    float stopY = 0;
    
    // draw horizontal grid // 画横向虚线
    float normailzedX = 0;
    // Four horizontal lines, all dark, at fractions 0, 1/3, 2/3 and 1 of the height.
    for (row = 0, normailzedX = 0; row <= rows; row++, normailzedX += 1.0F / rows) {
      float y = getRealY(normailzedX);
      canvas.drawLine(startX, y, stopX, y, mPaintGridDark);
    }
    
    // draw vertical grid
    startY = getRealY(0);
    stopY  = getRealY(1);
    // 25 vertical lines at steps of 1/24. Every third one, starting at col 0, is dark, giving 9
    // dark and 16 light lines.
    for (col = 0, normailzedX = 0; col <= cols; col++, normailzedX += 1.0F / cols) {
      float x = getRealX(normailzedX);
      if (col % 3 == 0) {
        canvas.drawLine(x, startY, x, stopY, mPaintGridDark);
      } else {
        canvas.drawLine(x, startY, x, stopY, mPaintGridLight);
      }
    }
  }
  
  /**
   * 画填充
   * @param canvas
   */
  protected void drawShadow(Canvas canvas) {
    Path shadePath = new Path();
    float realY_0 = getRealY(0);
    // Screen y grows downward, so Math.min against this value lifts low points to at least 4
    // pixels above the baseline.
    float realY_1 = realY_0 - 4; // 下方留一点空间
    
    shadePath.moveTo(getRealX(0), realY_0);
    
    DataPoint last = null;
    boolean isFinished = true;
    // Sweep converted to pixels; points at or left of it are drawn whole.
    float currentX = getRealX(mSweepX);
    
    for (DataPoint point : mDataList) {
      if (point.x <= currentX) {
        shadePath.lineTo(point.x, Math.min(point.y, realY_1));
        last = point;
      } else {
        isFinished = false;
        if (last != null) {
          // Linear interpolation to the sweep edge: last at (50,80), next at (90,40) and sweep at
          // 70 give ratio 0.5 and y 60. If the first point is already past the sweep, last stays
          // null and nothing is drawn.
          float ratio = (currentX - last.x) / (point.x - last.x);
          float interpolate = ratio * (point.y - last.y) + last.y;
          
          shadePath.lineTo(currentX, Math.min(interpolate, realY_1));
          last = new DataPoint(currentX, interpolate);
        }
        break;
      }
    }
    
    if (last != null) {
      // Drops to the baseline below the last drawn x, and close returns to the bottom-left
      // starting corner.
      shadePath.lineTo(last.x, realY_0);
      shadePath.close();
      
      canvas.drawPath(shadePath, mPaintShadow);
      
      // The marker appears only when every point lies within the sweep, drawn 2 pixels above the
      // last point.
      if (isFinished) {
        canvas.drawCircle(last.x, last.y - 2, mRadius, mPaintPoint);
      }
    }
  }
  
  /** 
	 * 画原点
	 * @param canvas
	 */
  private void drawOriginPoint(Canvas canvas) {
    float x = getRealX(0);
    float y = getRealY(0);
    canvas.drawCircle(x, y, mRadius, mPaintPoint);
  }
  
  @Override
  public void clear() {
    // ValueAnimator exists only from Honeycomb on, so older versions have no animator to cancel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.mAnimator != null) {
      this.mAnimator.cancel();
    }
    this.mSweepX = 0;
    this.invalidate();
  }

  @Override
  public void redraw() {
    // Full-width sweep, showing every point without animation.
    this.mSweepX = 1;
    this.invalidate();
  }

  @Override
  public void setDuration(long duration) {
    this.mDuration = duration;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public void start() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // The animation ends at the last point's x rather than the full width.
      this.mSweepX = (float)mMaxX;
      this.mAnimator = ValueAnimator.ofFloat(0, (float)this.mSweepX);
      this.mAnimator.addUpdateListener(new LineChartUpdateListener(this));
      this.mAnimator.setDuration(this.mDuration);
      this.mAnimator.start();
    }
  }
}

/*
 * Custom view that plots a main series and an optional minor series as filled shadows with line
 * strokes over a background grid. Raw points are held until the next draw. At that point
 * transformDataIfNecessary scales them into pixel coordinates inside the padded area, using bounds
 * shared by both series, and then discards the raw arrays. Drawing goes grid first, then both
 * shadows, then both strokes, so that each line stays visible on top of the other series' fill.
 */
package me.garsavio.ehr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class LineChartView extends View {

    private float mPadding = 1.0f;
    private int mGridColumns = 7; private int mGridRows = 10;
    private int mStrokeColor = 0xffff00ff;
    private int mMainShadowColor = 0xff00ffff;
    private int mMinorShadowColor = 0xff00ffff;
    private int mAlpha = 0x66000000;

    private Paint mPaint = new Paint();

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ============================================================
    // Public interface
    // ============================================================
    public void setDataMain(PointF[] data) {
        // Passing null clears the transformed points so nothing is drawn; a non-null array
        // replaces them on the next draw.
        if (data == null) {
            mDataMain = null;
        }
        mRawDataMain = data;
    }

    public void setDataMinor(PointF[] data) {
        if (data == null) {
            mDataMinor = null;
        }
        mRawDataMinor = data;
    }

    public void setGridLines(int gridRows, int gridColumns) {
        mGridRows = gridRows;
        mGridColumns = gridColumns;
    }

    /**
     * Unlike the colours, this value is ORed in as the alpha byte of the shadow colours, so it
     * must already sit in the top byte, e.g. 0x66000000.
     */
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public void setStrokeColor(int argb) {
        mStrokeColor = argb;
    }

    public void setMainShadowColor(int argb) {
        mMainShadowColor = argb;
    }

    public void setMinorShadowColor(int argb) {
        mMinorShadowColor = argb;
    }

    // ============================================================
    // Draw area
    // ============================================================
    private float mValidHeight;
    private float mValidWidth;
    private PointF[] mRawDataMain = null;
    private PointF[] mDataMain = null;
    private PointF[] mRawDataMinor = null;
    private PointF[] mDataMinor = null;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int height = getHeight();
        int width = getWidth();
        // The valid area has to be computed before transformation, because getRealX/getRealY use
        // it; transformed points keep the pixel size that was current when they were converted.
        mValidHeight = height - mPadding * 2;
        mValidWidth = width - mPadding * 2;

        drawBackgroundGrid(canvas);
        transformDataIfNecessary();
        if (mDataMain != null) {
            drawShadow(canvas, mMainShadowColor, mDataMain);
        }
        if (mDataMinor != null) {
            drawShadow(canvas, mMinorShadowColor, mDataMinor);
        }
        if (mDataMain != null) {
            drawStroke(canvas, mStrokeColor, mDataMain);
        }
        if (mDataMinor != null) {
            drawStroke(canvas, mStrokeColor, mDataMinor);
        }
    }

    /**
     * Maps a fraction from 0 to 1 onto the padded width, left to right.
     */
    private float getRealX(float percentage) {
        return mPadding + mValidWidth * percentage;
    }

    /**
     * Y is flipped so that 0 is the bottom edge and 1 is the top edge, e.g. padding 1 and valid
     * height 100: 0.9 maps to y 11.
     */
    private float getRealY(float percentage) {
        return mPadding + mValidHeight * (1.0f - percentage);
    }

    private void drawBackgroundGrid(Canvas canvas) {
        mPaint.setColor(0xffdfdfdf);
        mPaint.setStrokeWidth(0.5f * getContext().getResources().getDisplayMetrics().density);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        float posStartX = getRealX(0.0f);
        float posEndX = getRealX(1.0f);
        float posY = getRealY(0.0f);
        // Draws mGridRows + 1 horizontal lines from the bottom upward, so both the bottom and the
        // top edges get a line; vertical lines follow the same rule with columns.
        float stepY = mValidHeight / mGridRows;
        for (int cntRows = 0; cntRows <= mGridRows; ++cntRows) {
            canvas.drawLine(posStartX, posY, posEndX, posY, mPaint);
            posY -= stepY;
        }

        float posStartY = getRealY(0.0f);
        float posEndY = getRealY(1.0f);
        float posX = getRealX(0.0f);
        float stepX = mValidWidth / mGridColumns;
        for (int cntCols = 0; cntCols <= mGridColumns; ++cntCols) {
            canvas.drawLine(posX, posStartY, posX, posEndY, mPaint);
            posX += stepX;
        }

        // Reset so grid settings do not leak into the shadow and stroke paints.
        mPaint.reset();
    }

    protected void drawShadow(Canvas canvas, int color, PointF[] dataSource) {
        Path path = new Path();

        // Starts at the bottom-left corner, runs through the already transformed points, drops to
        // the baseline under the last point, and closes, giving a filled area under the curve.
        path.moveTo(getRealX(0), getRealY(0));
        for (PointF point: dataSource) {
            path.lineTo(point.x, point.y);
        }
        path.lineTo(dataSource[dataSource.length - 1].x, getRealY(0));
        path.close();

        // Keeps the colour's RGB and replaces its alpha with mAlpha.
        mPaint.setColor(((0xffffff & color) | mAlpha));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mPaint);
        mPaint.reset();
    }

    protected void drawStroke(Canvas canvas, int color, PointF[] dataSource) {
        Path path = new Path();
        float strokeWidth = 3.0f * getContext().getResources().getDisplayMetrics().density;
        float strokeHalfWidth = strokeWidth / 2;

        // Every point is raised by half the stroke width, so the thick line sits on top of the
        // shadow's upper edge instead of straddling it.
        path.moveTo(dataSource[0].x, dataSource[0].y - strokeHalfWidth);
        for (int idx = 1; idx < dataSource.length; ++idx) {
            if (idx == dataSource.length - 1) {
                // The final point is pulled one pixel left of its x.
                path.lineTo(dataSource[idx].x - 1, dataSource[idx].y - strokeHalfWidth);
            } else {
                path.lineTo(dataSource[idx].x, dataSource[idx].y - strokeHalfWidth);
            }
        }

        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
        mPaint.reset();
    }

    /**
     * Runs only while raw main data is pending; the raw arrays are nulled after conversion, so
     * repeated draws reuse the pixel points. Minor data is converted only in the same pass as main
     * data, so raw minor data set while no raw main data is pending stays unconverted.
     */
    protected synchronized void transformDataIfNecessary() {
        if (mRawDataMain == null) {
            return;
        } else if (mRawDataMain.length == 0) {
            return;
        }

        float minX = mRawDataMain[0].x;
        float minY = mRawDataMain[0].y;
        float maxX = mRawDataMain[0].x;
        float maxY = mRawDataMain[0].y;
        for (PointF point : mRawDataMain) {
            maxX = Math.max(point.x, maxX);
            minX = Math.min(point.x, minX);
            maxY = Math.max(point.y, maxY);
            minY = Math.min(point.y, minY);
        }
        // For minor data, prevent from crossing main data.
        if (mRawDataMinor != null) {
            // Only the Y range is widened with minor points; X bounds come from the main series
            // alone, so minor points outside that X range map outside 0..1.
            for (PointF point : mRawDataMinor) {
                maxY = Math.max(point.y, maxY);
                minY = Math.min(point.y, minY);
            }
        }

        mDataMain = new PointF [mRawDataMain.length];
        float maxXMinusMinX = (maxX - minX);
        float maxYMinusMinY = (maxY - minY);

        // Leave headroom above the highest point
        maxYMinusMinY = maxYMinusMinY == 0 ? 1.0f : maxYMinusMinY / 0.9f;
        // For example, y from 10 to 100 gives a range of 90/0.9 = 100, so the highest point maps
        // to 0.9. If all y values are equal the range is 1, and every point sits on the baseline.
        for (int idx = 0; idx < mRawDataMain.length; ++idx) {
            float x = getRealX((mRawDataMain[idx].x - minX) / maxXMinusMinX);
            float y = getRealY((mRawDataMain[idx].y - minY) / maxYMinusMinY);
            mDataMain[idx] = new PointF(x, y);
        }
        mRawDataMain = null;

        // For minor data, prevent from crossing main data.
        if (mRawDataMinor != null) {
            mDataMinor = new PointF [mRawDataMinor.length];
            for (int idx = 0; idx < mRawDataMinor.length; ++idx) {
                float x = getRealX((mRawDataMinor[idx].x - minX) / (maxX - minX));
                float y = getRealY((mRawDataMinor[idx].y - minY) / maxYMinusMinY);
                mDataMinor[idx] = new PointF(x, y);
            }
            mRawDataMinor = null;
        }
    }
}

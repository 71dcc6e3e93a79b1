/*
 * Draws a speech-bubble shape: a rectangle with a triangular wedge rising from its top edge. The
 * same path is filled first and then outlined, so the outline sits on top. The size comes from
 * setDimension rather than from the drawable's bounds, so setDimension must be called before
 * drawing; otherwise width and height stay zero.
 */
package me.garsavio.ehr.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public final class BubbleDrawable extends Drawable {
	
    private Paint mPaint = new Paint();
    private int mColor = 0xffdef4fa;
    private int mStrokeColor = 0xffa0cbcf;
    private int mWedgeSize = 10;
    private int mWedgeX = 48;
    /**
     * Set from mWedgeSize during field initialisation, so the rectangle's top edge sits one wedge
     * height below the tip; this works only because mWedgeSize is declared above it.
     */
    private int mWedgeY = mWedgeSize;
    
    private int mWidth;
    private int mHeight;

    public void setDimension(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    protected void onDraw(Canvas canvas) {
        // Every edge of the path is pulled inward by this many pixels.
        float wstroke = 3;
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(this.mColor);
        canvas.drawPath(this.getPath(wstroke), this.mPaint);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setColor(this.mStrokeColor);
        canvas.drawPath(this.getPath(wstroke), this.mPaint);
    }
    
    /**
     * Traces the wedge's left base, the tip at (mWedgeX, w), the right base, then the rectangle
     * corners, and close() returns to the start. With width 200 and w 3, the wedge base runs from
     * x 38 to 58 at y 13, the tip is at (48, 3) and the right edge is at x 197.
     */
    private Path getPath(float w) {
        float left = w;
        float right = (float)this.mWidth - w;
        float top = (float)this.mWedgeY + w;
        float bottom = (float)this.mHeight - w;
        float xleft = (float)(this.mWedgeX - this.mWedgeSize);
        float xright = (float)(this.mWedgeX + this.mWedgeSize);
        float xtip = (float)this.mWedgeX;
        float ytip = w;
        Path path = new Path();
        path.moveTo(xleft, top);
        path.lineTo(xtip, ytip);
        path.lineTo(xright, top);
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.lineTo(left, top);
        path.close();
        return path;
    }
    
    @Override
    public final void draw(Canvas canvas) {
        this.onDraw(canvas);
    }

    /**
     * Alpha and colour filters are ignored; colours come only from mColor and mStrokeColor.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}

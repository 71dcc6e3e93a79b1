/*
 * Paints a translucent black overlay with a transparent pill-shaped hole at the coordinates given
 * to setPeepPosition, drawn over the container's background and beneath its children. On the first
 * draw with a non-zero size, onDraw builds a view-sized ARGB bitmap, fills it black at alpha 190,
 * and drawPeepHole clears the hole with a transparent SRC_OUT paint. Later draws only copy that
 * cached bitmap.
 */
package me.garsavio.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 窗口效果容器
 */
public class PeepHoleLayout extends RelativeLayout {
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;

    private Paint mPaint;
    private PorterDuffXfermode mPorterDuffXfermode;
    private RectF mRect;

    /**
     * Hole bounds in view pixels; the defaults 0, 0, 100, 100 make a circle of radius 50 at the
     * top-left.
     */
    private int mLeft = 0;
    private int mRight = 100;
    private int mTop = 0;
    private int mBottom = 100;

    public PeepHoleLayout(Context context) {
        super(context);
        init();
    }

    public PeepHoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeepHoleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mRect = new RectF();
        mPorterDuffXfermode = new PorterDuffXfermode(Mode.SRC_OUT);
        // ViewGroups skip onDraw by default; clearing this flag lets the overlay be painted.
        setWillNotDraw(false);
    }

    private void createBitmap() {
        if (getWidth() > 0 && getHeight() > 0) {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mBitmap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * These coordinates are read only by drawPeepHole, which runs when the overlay bitmap is first
     * built.
     */
    public void setPeepPosition(int l, int t, int r, int b) {
        mLeft = l;
        mTop = t;
        mRight = r;
        mBottom = b;

        requestLayout();
    }

    private void drawPeepHole() {
        if (mBitmap != null && mBitmapCanvas != null) {
            // A transparent source under SRC_OUT leaves zero alpha wherever it draws, erasing the
            // black fill instead of painting over it.
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setXfermode(mPorterDuffXfermode);

            // The hole is a stadium: half-disc ends whose radius is half its height, joined by the
            // middle rectangle. With the default 0..100 box the radius is 50, the rectangle from
            // 50 to 50 is empty, and the two halves form a full circle.
            int radius = (mBottom - mTop) / 2;

            mRect.top = mTop;
            mRect.bottom = mBottom;
            mRect.left = mLeft + radius;
            mRect.right = mRight - radius;

            mBitmapCanvas.drawRect(mRect, mPaint);

            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mRect.top = mTop;
            mRect.bottom = mBottom;
            mRect.left = mLeft;
            mRect.right = mLeft + radius * 2;
            // Angles run clockwise from three o'clock, so sweeping 180 from 90 covers the left
            // half-disc.
            mBitmapCanvas.drawArc(mRect, 90, 180, true, mPaint);

            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mRect.top = mTop;
            mRect.bottom = mBottom;
            mRect.left = mRight - radius * 2;
            mRect.right = mRight;
            // Sweeping 180 from 270 covers the right half-disc.
            mBitmapCanvas.drawArc(mRect, 270, 180, true, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The overlay is built only once, on the first draw. If the view has no size yet,
        // createBitmap leaves mBitmap null and nothing is drawn until it has one.
        if (mBitmap == null) {
            createBitmap();
            if (mBitmap == null) {
                return;
            }
            // No xfermode is set on the paint yet, so this fill draws normally; the hole has to be
            // cut after it.
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(190);
            mRect.left = 0;
            mRect.right = getWidth();
            mRect.top = 0;
            mRect.bottom = getHeight();
            mBitmapCanvas.drawRect(mRect, mPaint);

            drawPeepHole();
        }

        canvas.drawBitmap(mBitmap, 0, 0, null);
    }
}

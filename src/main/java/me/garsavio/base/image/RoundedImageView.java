package me.garsavio.base.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * WebImageView that shows its image inside a circle, or inside a rounded rectangle once a corner
 * radius is set.
 */
public class RoundedImageView extends WebImageView {

    /**
     * A negative radius means a full circle on the shorter side of the view.
     */
    private float mCornerRadius = -1;

    /**
     * Width in pixels of the ring drawn around the image; 0 draws none.
     */
    private int mBorderWidth = 0;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // CENTER_CROP fills the whole content area, so the clip shape has no empty margins inside
        // it.
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.LTGRAY);
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero; the image is drawn unclipped then instead of being
        // clipped to an empty shape.
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        // The shape fits the content area inside the padding. E.g. a 100x80 view with 10 px
        // padding gives 80x60 bounds, a circle of radius 30 centred at (50, 40).
        mBounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
                height - getPaddingBottom());
        if (mCornerRadius < 0) {
            float radius = Math.min(mBounds.width(), mBounds.height()) / 2f;
            mClipPath.addCircle(mBounds.centerX(), mBounds.centerY(), radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // The clip is undone before the border is drawn, so the clip applies only to the image and
        // does not cut the outer half of the stroke.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // The stroke is centred on the clip outline, so half of it falls inside the image.
            canvas.drawPath(mClipPath, mBorderPaint);
        }
    }
}

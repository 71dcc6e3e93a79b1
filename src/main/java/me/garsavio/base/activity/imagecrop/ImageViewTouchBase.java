/*
 * Builds the shown image matrix as the base fit followed by the user's transform:
 * getImageViewMatrix copies mBaseMatrix into mDisplayMatrix and post-concatenates mSuppMatrix, so
 * zoom and pan act in view coordinates after the fit. fitBase recomputes the fit when a new bitmap
 * arrives or layout changes, and a relayout leaves the user's transform as it was. Scale readings
 * come from the support matrix alone, so a scale of 1 means fitted.
 */
package me.garsavio.base.activity.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows a bitmap fitted into the view (the base matrix) and zoomed and moved by the
 * user on top of that (the support matrix).
 */
public class ImageViewTouchBase extends ImageView {

    static final float MAX_ZOOM = 4f;

    final Handler mHandler = new Handler();
    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];
    protected Bitmap mBitmap;

    public ImageViewTouchBase(Context context) {
        super(context);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted into the view, without zoom.
     */
    public void setImageBitmapResetBase(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // A new bitmap drops any earlier zoom and pan.
        mSuppMatrix.reset();
        fitBase();
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mBitmap != null) {
            fitBase();
            setImageMatrix(getImageViewMatrix());
        }
    }

    protected void fitBase() {
        mBaseMatrix.reset();
        // Before the first layout the view has zero size, so the base stays identity until
        // onLayout fits it.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio and centers the image; a 2000x1000 bitmap in a 1000x1000
        // view scales by 0.5 to 1000x500, with 250 px bands above and below.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the X scale, which matches Y because zoomTo scales both axes by the same
        // factor.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Zooms to the scale (1 is the fitted size) around the point, between 1 and MAX_ZOOM.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(MAX_ZOOM, scale));
        // Scales by the ratio to the current value; zooming to 2 from 1.5 applies a factor of
        // 2/1.5, about 1.33.
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The same, animated over the duration in ms.
     */
    protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        // The change per ms is linear; going from 1 to 3 over 300 ms gives 2/300 per ms.
        float incrementPerMs = (scale - oldScale) / durationMs;
        mHandler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), oldScale,
                incrementPerMs, centerX, centerY));
    }

    protected void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}

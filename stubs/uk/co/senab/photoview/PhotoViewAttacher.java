// Small working replacement for PhotoView's PhotoViewAttacher (uk.co.senab.photoview) under the
// minified names the app's code calls: pinch to zoom, drag a zoomed image, double tap to reset, and
// a tap listener (minified as e.fp(), set through a(e)). The served library
// (com.github.chrisbanes.photoview:library:1.2.4) has a class of this very name without those
// members (no a(e), no interface e), so it cannot be used, nor a thin class handing on to it.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    /** Told of a tap on the photo (OnPhotoTapListener). */
    public interface e {
        void fp();
    }

    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private e mTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                            mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            applyMatrix();
                        }
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (mTapListener != null) {
                    mTapListener.fp();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Double tap always goes straight back to the fitted size here, while PhotoView's
                // attacher first steps through its medium and maximum scales.
                mSuppMatrix.reset();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Nothing keeps the image inside its edges here, unlike PhotoView, which stops
                    // a zoomed image from being dragged past its borders.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
        update();
    }

    /** setOnPhotoTapListener. */
    public void a(e listener) {
        mTapListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != ImageView.ScaleType.MATRIX) {
            mScaleType = scaleType;
            update();
        }
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the drawable into the view the way the scale type says, and drops any zoom.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            if (mScaleType == ImageView.ScaleType.CENTER_INSIDE && src.width() <= dst.width() && src.height() <= dst.height()) {
                mBaseMatrix.setTranslate((dst.width() - src.width()) / 2, (dst.height() - src.height()) / 2);
            } else {
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getWidth() > 0 && mImageView.getImageMatrix().isIdentity() && mImageView.getDrawable() != null) {
            // The view was laid out after this attacher was made.
            update();
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}

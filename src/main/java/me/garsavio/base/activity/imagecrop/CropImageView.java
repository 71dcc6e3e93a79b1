/*
 * Computes a centred crop frame of the mAspectX to mAspectY ratio on each layout, fits the bitmap
 * so it covers that frame, and draws a shade outside the frame with a white outline. One-finger
 * drags pan through panBy, and pinches zoom through zoomTo, both from ImageViewTouchBase.
 * getCropRect maps the frame back to bitmap pixels through the inverse of the current image
 * matrix. The frame is set only in onLayout, so setAspect asks for a new layout.
 */
package me.garsavio.base.activity.imagecrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Shows the photo under a fixed crop frame of the asked aspect ratio; the user moves and zooms the
 * photo to choose what falls inside the frame.
 */
public class CropImageView extends ImageViewTouchBase {

    /**
     * Both are kept positive, so the frame sizing in onLayout never divides by zero.
     */
    private int mAspectX = 1;
    private int mAspectY = 1;
    private final RectF mFrame = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        // Two density-independent pixels in screen pixels; at density 3 the stroke is 6 px.
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x88000000);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale multiplies the current one around the pinch focus; any limits are
                // up to zoomTo.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setAspect(int aspectX, int aspectY) {
        // Zero or negative values become 1, so setAspect(0, 0) gives a square frame.
        mAspectX = aspectX > 0 ? aspectX : 1;
        mAspectY = aspectY > 0 ? aspectY : 1;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The frame takes four fifths of the view in its longer fitting side.
        float width = getWidth() * 0.8f;
        // Example: in a 1000×800 view, aspect 4:3 gives width 800 and height 600, which fits under
        // 640; aspect 1:1 gives height 800, which is over 640, so the frame becomes 640×640.
        float height = width * mAspectY / mAspectX;
        if (height > getHeight() * 0.8f) {
            height = getHeight() * 0.8f;
            width = height * mAspectX / mAspectY;
        }
        // Centres the frame in the view.
        float l = (getWidth() - width) / 2;
        float t = (getHeight() - height) / 2;
        mFrame.set(l, t, l + width, t + height);
        // The photo is fitted to the frame just set.
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The photo at least covers the frame, centred on it, so the crop keeps the frame's aspect.
     */
    @Override
    protected void fitBase() {
        mBaseMatrix.reset();
        // The reset comes first, so with no bitmap, or before the frame is laid out, the base
        // matrix is the identity.
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // Max, not min, so the bitmap covers the frame on both axes; a 640×640 frame and a
        // 1000×500 bitmap give 1.28, and the bitmap overflows the frame's width.
        float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                mFrame.centerY() - mBitmap.getHeight() * scale / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Path path = new Path();
        path.addRect(mFrame, Path.Direction.CW);
        // The DIFFERENCE clip leaves everything but the frame, so only the outside is shaded; save
        // and restore let the outline be drawn without the clip.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mShadePaint);
        canvas.restore();
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the switch, so it can follow the whole pinch.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress, so a pinch does not also
                // drag the photo.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    panBy(event.getX() - mLastX, event.getY() - mLastY);
                }
                // The last point is updated even when no pan happens, so the first drag after a
                // pinch does not jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to the other of the first two pointers: if
                // index 0 leaves, index 1 is used, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Always consumes the event, so the gesture stays with this view.
        return true;
    }

    /**
     * The part of the bitmap inside the frame, in bitmap pixels, kept inside the bitmap; null
     * when nothing of it is inside.
     */
    public Rect getCropRect() {
        if (mBitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // A matrix with no inverse, such as one with zero scale, gives null.
        if (!getImageViewMatrix().invert(inverse)) {
            return null;
        }
        RectF rect = new RectF(mFrame);
        inverse.mapRect(rect);
        // Rounds to whole pixels; intersect then clamps the rectangle to the bitmap in place.
        Rect crop = new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        if (!crop.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
            return null;
        }
        return crop;
    }
}

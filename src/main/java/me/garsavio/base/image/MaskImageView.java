/*
 * Draws its bitmap clipped to the shape of the view's background, and darkens it while the view is
 * pressed. onDraw paints into an offscreen layer: first the background as a mask, then the bitmap
 * with SRC_IN, so only pixels where the background has alpha survive. drawableStateChanged swaps a
 * color filter on the same bitmap paint. Both methods act only when the drawable is a
 * BitmapDrawable, and any other drawable draws as in a plain image view.
 */
package me.garsavio.base.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.StateSet;

public class MaskImageView extends WebImageView {

    /**
     * One mode object, set on the drawable's paint at each draw and left on that paint afterwards.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private final static int[] PRESSES_STATE = {android.R.attr.state_pressed};

    public MaskImageView(Context context) {
        this(context, null);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle, Paint paint) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FIT_XY matches onDraw, which stretches the bitmap to the full view bounds whatever the
        // scale type.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            // The background acts as the mask; the bitmap is drawn only where it is opaque.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            if (getBackground() != null) {
                getBackground().draw(canvas);
            }
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.getPaint().setXfermode(mXfermode);
            drawable.draw(canvas);
            // Restoring composites the layer onto the canvas, so SRC_IN blends only against the
            // background drawn into the layer and not against what lies beneath the view.
            canvas.restore();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (bitmapDrawable != null && bitmapDrawable.getPaint() != null) {
            if (StateSet.stateSetMatches(PRESSES_STATE, getDrawableState())) {
                // MULTIPLY by 0xCC scales each color channel to 204/255, about 80%, so white 255
                // becomes 204.
                bitmapDrawable.getPaint().setColorFilter(new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY));
                invalidate();
            } else {
                bitmapDrawable.getPaint().setColorFilter(null);
                invalidate();
            }
        }
    }
}

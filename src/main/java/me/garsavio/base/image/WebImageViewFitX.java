/*
 * Deprecated image view that takes its height from the measured width and the drawable's aspect
 * ratio, and loads images without Picasso's fit.
 */
package me.garsavio.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

@Deprecated
public class WebImageViewFitX extends WebImageView {
    public WebImageViewFitX(Context context) {
        super(context);
    }

    public WebImageViewFitX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageViewFitX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable d = getDrawable();

        if (d != null) {
            int h = d.getIntrinsicHeight();
            int w = d.getIntrinsicWidth();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight;
            int measureWidth = width;
            // A spec width of 480 with a 200x100 drawable gives 480*100/200 = 240. A zero
            // intrinsic width yields height 0 rather than a division by zero.
            if (w != 0)
                measureHeight = width * h / w;
            else
                measureHeight = 0;
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

    @Override
    protected boolean autoFit() {
        // Turning fit off leaves the bitmap unresized to the view, so its intrinsic size drives
        // onMeasure.
        return false;
    }
}

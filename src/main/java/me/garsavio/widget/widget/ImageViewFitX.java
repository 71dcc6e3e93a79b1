/*
 * Measures like a normal ImageView, then, if a drawable is set, overrides the size. The width
 * becomes the width spec's size and the height follows the drawable's intrinsic aspect ratio.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>Fits the image to the view's width, so the height will be computed
 * from the drawable's aspect ratio.</p>
 */
@Deprecated
public class ImageViewFitX extends ImageView {

    public ImageViewFitX(Context context) {
        super(context);
    }

    public ImageViewFitX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewFitX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        Drawable d = getDrawable();

        if (d != null) {
            int hpic = d.getIntrinsicHeight();
            int wpic = d.getIntrinsicWidth();

            int wview = MeasureSpec.getSize(widthSpec);
            // Integer arithmetic that multiplies before it divides. For example, a 200x100
            // drawable in a 400 px spec gives 100*400/200 = 200. A zero intrinsic width gives a
            // height of 0.
            int h = wpic != 0 ? (hpic * wview / wpic) : 0;

            setMeasuredDimension(wview, h);
        }
    }
}

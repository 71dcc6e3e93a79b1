/*
 * Deprecated image view whose height follows its width at the drawable's aspect ratio, with
 * Picasso's fit turned off.
 */
package me.garsavio.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

@Deprecated
public class NotEnlargedWebImageView extends WebImageView {
    public NotEnlargedWebImageView(Context context) {
        super(context);
    }

    public NotEnlargedWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotEnlargedWebImageView(Context context, AttributeSet attrs, int defStyle) {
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
            // Keeps the drawable's ratio at the spec width: a spec of 300 with an intrinsic
            // 600x400 gives 300*400/600 = 200. A zero intrinsic width sets height 0 instead of
            // dividing by zero.
            if (w != 0) {
                measureHeight = width * h / w;
            } else {
                measureHeight = 0;
            }
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

    @Override
    protected boolean autoFit() {
        // With fit() left out, the intrinsic dimensions used in onMeasure are those of the bitmap
        // as loaded, not of a bitmap resized to the view.
        return false;
    }

}

/*
 * Picasso transformation that shrinks a decoded bitmap by a power-of-two factor until the chosen
 * side fits the adapter's bound. It recycles the source when a new bitmap is made. With both
 * mMaxWidth and mMaxHeight at zero or less, the bitmap passes through unchanged.
 */
package me.garsavio.imageviewer;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

final class ScaleTransformation implements Transformation {

    private final ImageViewPagerAdapter adapter;

    ScaleTransformation(ImageViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Bitmap transform(Bitmap src) {
        if (adapter.mMaxWidth > 0 || adapter.mMaxHeight > 0) {
            Bitmap result = src;

            int sizeToFit, screen;
            // Landscape images, or any image when only mMaxHeight is set, fit their height to
            // mMaxHeight when set; otherwise the width is fitted to mMaxWidth.
            if ((src.getHeight() < src.getWidth() || adapter.mMaxWidth <= 0)
                    && adapter.mMaxHeight > 0) {
                sizeToFit = src.getHeight();
                screen = adapter.mMaxHeight;
            } else {
                sizeToFit = src.getWidth();
                screen = adapter.mMaxWidth;
            }
            // Doubles the factor until the fitted side divided by it fits, or the factor exceeds
            // getMaxScale(). Example: width 3000, mMaxWidth 720, mMaxHeight 0: 3000, 1500 and 750
            // are too large, 375 fits, so scale is 8 and 3000x2000 becomes 375x250.
            int scale = 1;
            while (true) {
                if (sizeToFit / scale <= screen
                        || scale > adapter.getMaxScale()) {
                    break;
                }
                scale *= 2;
            }

            int width = (int) ((float) src.getWidth() / scale);
            int height = (int) ((float) src.getHeight() / scale);
            result = Bitmap.createScaledBitmap(src, width, height,
                    true);

            // createScaledBitmap returns the source itself when the size is unchanged (scale 1),
            // so the source is recycled only when a different bitmap came back.
            if (result != src) {
                src.recycle();
            }
            src = result;
        }

        return src;
    }

    @Override
    public final String key() {
        return "image-viewer";
    }
}

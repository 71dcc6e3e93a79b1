package me.garsavio.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.cyutil.image.ImageUtils;

/**
 * Sizes views to a fixed aspect ratio of their laid-out width, once the layout pass gives them a
 * width. The image helpers the uploader uses are those of ImageUtils.
 */
public final class LayoutAdjuster {

    /**
     * Called with the scale factor used (view width / drawable width).
     */
    public interface OnAdjustListener {
        void onAdjust(float scale);
    }

    /**
     * Heights already computed, by cache key, so a view built again gets its height at once.
     */
    static final Map<String, Integer> adjustHeightHistory = new HashMap<String, Integer>();

    /**
     * Height = width * height / width of the given ratio (plus 2 pixels), e.g. 320:90.
     */
    public static void adjustHeight(View view, int width, int height) {
        // The listener receives height before width.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ScaleHeightListener(view, height, width));
    }

    /**
     * Like adjustHeight(View, int, int); the height found is kept under cacheKey and applied
     * directly the next time.
     */
    public static void adjustHeight(View view, int width, int height, String cacheKey) {
        // A cached height is used only when the view already has layout params; otherwise the
        // height is measured again and stored again.
        Integer cached = adjustHeightHistory.get(cacheKey);
        if (cached != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = cached;
                view.setLayoutParams(params);
                return;
            }
        }
        // Example: ratio 320:90 and a laid-out width of 1080 give 1080 * 90 / 320 + 2 = 305
        // pixels, stored under cacheKey.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ScaleHeightCacheListener(view, height, width, cacheKey));
    }

    /**
     * Gives the view the drawable's aspect ratio at the view's width, then reports the scale.
     */
    public static void adjustHeight(View view, Drawable drawable, OnAdjustListener listener) {
        // Example: a 400x300 drawable in a view 1080 wide gives a height of 810, and the listener
        // is called with 2.7.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(view, drawable, listener));
    }

    public static String imageUri2Path(Context context, Uri uri) {
        return ImageUtils.imageUri2Path(context, uri);
    }

    public static Bitmap getCommonBitmap(Context context, Uri uri) {
        return ImageUtils.getCommonBitmap(context, uri);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return ImageUtils.bitmapToBytes(bitmap);
    }
}

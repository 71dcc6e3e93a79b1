/*
 * Passes a Uri and the requested size straight to ImageUtils.getThumb and returns its bitmap.
 */
package me.garsavio.cyutil.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Thumbnails; see ImageUtils.
 */
public final class ImageHelper {

    public static Bitmap getThumb(Context context, Uri uri, int reqWidth, int reqHeight) {
        // No argument is checked here before forwarding.
        return ImageUtils.getThumb(context, uri, reqWidth, reqHeight);
    }
}

package me.garsavio.cyutil.image;

import android.graphics.Bitmap;

/**
 * Thumbnails of image files; see ImageUtils.
 */
public final class BitmapUtils {

    /**
     * Same as ImageUtils.getThumb(String, int, int); null for an empty path or an unreadable file.
     */
    public static Bitmap getThumb(String path, int reqWidth, int reqHeight) {
        return ImageUtils.getThumb(path, reqWidth, reqHeight);
    }
}

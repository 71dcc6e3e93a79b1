/*
 * Decodes images from content uris or file paths at a reduced size, turns bitmaps and drawables
 * into other forms, and passes view-height adjustment on to LayoutAdjuster. Both getThumb variants
 * decode twice. A bounds-only pass fills outWidth and outHeight, sampleSize turns them into a
 * power-of-two inSampleSize, and a second full decode builds the smaller bitmap. For uris each
 * pass opens its own stream through the content resolver, because the first pass uses up its
 * stream. getCommonBitmap is getThumb with a fixed 1280 bound, and its result can go to
 * bitmapToBytes for JPEG bytes.
 */
package me.garsavio.cyutil.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.garsavio.common.util.LayoutAdjuster;
import me.garsavio.common.util.StorageUtils;

/**
 * Decoding images at the size they are shown or uploaded, and sizing image views.
 */
public final class ImageUtils {
    /** Longest side of an image prepared for upload. */
    private static final int COMMON_MAX_SIDE = 1280;
    /**
     * Quality passed to Bitmap.compress in bitmapToBytes, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    public static void adjustHeight(View view, int width, int height) {
        LayoutAdjuster.adjustHeight(view, width, height);
    }

    public static void adjustHeight(View view, int width, int height, String cacheKey) {
        LayoutAdjuster.adjustHeight(view, width, height, cacheKey);
    }

    /**
     * The file path behind the uri; null when it names no local file.
     */
    public static String imageUri2Path(Context context, Uri uri) {
        return StorageUtils.getPath(context, uri);
    }

    /**
     * The image at uri, scaled down by a power of two until it is no larger than about
     * reqWidth x reqHeight; null when it cannot be read.
     */
    public static Bitmap getThumb(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (context == null || uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass returns false on an unreadable stream or when no size was found, so only
        // images with a known positive size reach the sample computation.
        if (!decode(context, uri, options)) {
            return null;
        }
        // inJustDecodeBounds must be cleared once the sample is set; left true, the second decode
        // would again return no pixels.
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The image file at path (or file:// uri), scaled down like getThumb(Context, Uri, int, int).
     */
    public static Bitmap getThumb(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file cannot be decoded, the bounds pass leaves outWidth or outHeight
        // non-positive, and that becomes null here.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image at uri at upload size (longest side about 1280 pixels).
     */
    public static Bitmap getCommonBitmap(Context context, Uri uri) {
        return getThumb(context, uri, COMMON_MAX_SIDE, COMMON_MAX_SIDE);
    }

    /**
     * JPEG bytes of the bitmap; null for no bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG stores no alpha channel, so transparent pixels of the bitmap do not survive this
        // conversion.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The bitmap held by a BitmapDrawable is returned directly rather than redrawn, so the
        // caller shares it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables report -1 as intrinsic size; clamping to 1 keeps createBitmap
        // from failing on a non-positive size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its previous bounds, which
        // may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
            // With inJustDecodeBounds set, decodeStream allocates no pixels, so success is judged
            // from the size it filled in.
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            close(in);
        }
    }

    /**
     * The smallest power of two that brings both sides to or below the requested size.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A non-positive requested side means no limit, so the image is decoded at full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Each side is divided as an int: a 4000 x 3000 image with a 1280 x 1280 request tries 1
        // (4000 too wide), 2 (2000 too wide), then 4 (1000 x 750) and stops at 4.
        while (options.outWidth / sample > reqWidth || options.outHeight / sample > reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Called from both uri passes so each stream is closed even when opening or decoding threw; a
     * null stream is skipped.
     */
    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // already read
            }
        }
    }
}

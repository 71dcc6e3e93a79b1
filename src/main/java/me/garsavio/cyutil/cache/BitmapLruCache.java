/*
 * LRU bitmap cache that counts entry sizes in kilobytes, so maxSize is a KB budget.
 */
package me.garsavio.cyutil.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/*package*/final class BitmapLruCache extends LruCache {
    final BitmapCache cache;

    /*package*/BitmapLruCache(BitmapCache imageCache, int maxSize) {
        super(maxSize);
        cache = imageCache;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Example: 4000 row bytes × 300 rows = 1,200,000 bytes / 1024 = 1171; integer division
        // makes a bitmap under 1 KB count as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}

/*
 * Keeps downloaded images in one process-wide instance with two tiers: memory is checked first,
 * and the disk tier is opened lazily on first use. addBitmapToCache falls through memory, then
 * disk, then the network, and fills the faster tiers with what a slower one returned. Both tiers
 * share the same lowercase key, so an image found on disk is put back into memory under the key
 * the first check uses.
 */
package me.garsavio.cyutil.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.garsavio.crypto.Md5Hash;

/**
 * Images by URL, kept in memory (BitmapLruCache, sized in KiB) and on disk (DiskLruCache under the
 * app's cache folder, keyed by the MD5 of the URL).
 */
public final class BitmapCache {
    private static final String DISK_CACHE_DIR = "bitmaps";
    private static final int APP_VERSION = 1;
    /**
     * Each entry holds one value (valueCount 1 at open), stream 0, which is the raw downloaded
     * bytes rather than a re-encoded bitmap.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static BitmapCache sInstance;

    private final BitmapLruCache mMemoryCache;
    private final File mDiskCacheDir;
    /**
     * Opened by getDiskCache on first need, so the constructor does no disk I/O and an open
     * failure surfaces as an IOException from addBitmapToCache.
     */
    private DiskLruCache mDiskCache;

    private BitmapCache(Context context) {
        // One eighth of the heap, in KiB like BitmapLruCache.sizeOf.
        int maxKiB = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new BitmapLruCache(this, maxKiB);
        mDiskCacheDir = new File(context.getCacheDir(), DISK_CACHE_DIR);
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is used, so the static instance does not keep an
            // activity alive.
            sInstance = new BitmapCache(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Synchronized so that threads racing on the first call open the directory only once.
     */
    private synchronized DiskLruCache getDiskCache() throws IOException {
        if (mDiskCache == null) {
            mDiskCache = DiskLruCache.open(mDiskCacheDir, APP_VERSION, 1, DISK_CACHE_SIZE);
        }
        return mDiskCache;
    }

    /**
     * Downloads the image at url unless the disk cache already holds it, and keeps it in both
     * caches. Throws when the download fails or the bytes are not an image.
     */
    public void addBitmapToCache(String url) throws IOException {
        String key = Md5Hash.md5(url).toLowerCase();
        if (mMemoryCache.get(key) != null) {
            return;
        }
        DiskLruCache diskCache = getDiskCache();
        DiskLruCache.Snapshot snapshot = diskCache.get(key);
        // The snapshot is closed in finally even on the early return. A stored entry that does not
        // decode falls through to a fresh download, which then writes over it.
        if (snapshot != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                if (bitmap != null) {
                    mMemoryCache.put(key, bitmap);
                    return;
                }
            } finally {
                snapshot.close();
            }
        }

        // The bytes are kept after decoding because these exact bytes, not the bitmap, are what
        // goes to disk.
        byte[] bytes = download(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        mMemoryCache.put(key, bitmap);

        DiskLruCache.Editor editor = diskCache.edit(key);
        if (editor == null) {
            // Another thread is writing the same image.
            return;
        }
        OutputStream out = editor.newOutputStream(0);
        try {
            out.write(bytes);
        } finally {
            // The stream is closed before commit so the entry is complete when it is published.
            Util.closeQuietly(out);
        }
        editor.commit();
        diskCache.flush();
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        InputStream in = null;
        try {
            // Only 200 is accepted; any other status, including 204, fails the whole call.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            Util.closeQuietly(in);
            // Runs on every path, including the HTTP error throw, so the connection is always
            // released.
            conn.disconnect();
        }
    }
}

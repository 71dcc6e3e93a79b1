/*
 * Supplies images to the chat SDK by handing each asynchronous request to Picasso on the main
 * thread; the synchronous path returns null.
 */
package me.garsavio.base.customerservice;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public final class CustomerServiceImageLoader implements UnicornImageLoader {

    /**
     * Strong references to pending Picasso targets, which Picasso itself holds only weakly;
     * ImageLoadTask adds each target and ImageLoadCallback removes it when the load ends.
     */
    final Set<Target> mProtectedFromGarbageCollectorTargets = new HashSet<>();

    public CustomerServiceImageLoader() {
    }

    @Override
    @Nullable
    public final Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public final void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        // Posted to the main looper because Picasso's into(Target) must run on the main thread,
        // whatever thread the SDK calls from.
        new Handler(Looper.getMainLooper()).post(new ImageLoadTask(this, uri, width, height,
                new ImageLoadCallback(this, listener)));
    }
}

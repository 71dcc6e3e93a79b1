/*
 * Picasso target that passes a loaded bitmap or a failure on to the SDK listener, then removes
 * itself from the loader's set of protected targets so it can be collected.
 */
package me.garsavio.base.customerservice;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ImageLoadCallback implements Target {

    final CustomerServiceImageLoader imageLoader;
    final ImageLoaderListener listener;

    ImageLoadCallback(CustomerServiceImageLoader imageLoader, ImageLoaderListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (listener != null) {
            listener.onLoadComplete(bitmap);
            imageLoader.mProtectedFromGarbageCollectorTargets.remove(this);
        }
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        if (this.listener != null) {
            // The failure is reported without a cause; Picasso's error drawable is not passed on.
            this.listener.onLoadFailed(null);
            imageLoader.mProtectedFromGarbageCollectorTargets.remove(this);
        }
    }

    /**
     * No placeholder is passed to the SDK listener.
     */
    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}

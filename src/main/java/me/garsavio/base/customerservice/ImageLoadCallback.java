package me.garsavio.base.customerservice;

import android.graphics.Bitmap;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.squareup.a.aq;

/**
 * Forwards a result to the listener, then drops itself from the loader's set so it is no longer
 * held.
 */
final class ImageLoadCallback implements aq {

    final CustomerServiceImageLoader imageLoader;
    final ImageLoaderListener listener;

    ImageLoadCallback(CustomerServiceImageLoader imageLoader, ImageLoaderListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    /**
     * Removal happens after the listener is notified and only when a listener exists.
     */
    @Override
    public final void e(Bitmap bitmap) {
        if (listener != null) {
            listener.onLoadComplete(bitmap);
            imageLoader.mProtectedFromGarbageCollectorTargets.remove((aq) this);
        }
    }

    /**
     * Failure is passed on with a null argument.
     */
    @Override
    public final void eB() {
        if (this.listener != null) {
            this.listener.onLoadFailed(null);
            imageLoader.mProtectedFromGarbageCollectorTargets.remove((aq) this);
        }
    }

}

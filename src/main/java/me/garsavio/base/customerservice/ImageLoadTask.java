/*
 * Runnable that builds one Picasso request for the url, decodes it as RGB_565, resizes only when
 * both sides are positive (width 0 and height 200 gives no resize), and loads it into the callback
 * target.
 */
package me.garsavio.base.customerservice;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import me.garsavio.model.app.GarsavioApp;

final class ImageLoadTask implements Runnable {
    final CustomerServiceImageLoader imageLoader;
    final String url;
    final int width;
    final int height;
    final Target callback;

    ImageLoadTask(CustomerServiceImageLoader imageLoader, String url, int width, int height, Target callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestCreator requester = Picasso.with(GarsavioApp.getAppContext()).load(url)
                .config(Bitmap.Config.RGB_565);

        // Both sides must be positive; a zero or negative width or height leaves the request
        // without resize.
        if (width > 0 && height > 0) {
            requester = requester.resize(width, height);
        }

        // Added before into(), because Picasso can deliver a memory-cached bitmap synchronously
        // inside into(); the callback's removal must come after this add, or the target would stay
        // in the set.
        imageLoader.mProtectedFromGarbageCollectorTargets.add(callback);
        requester.into(callback);
    }
}
